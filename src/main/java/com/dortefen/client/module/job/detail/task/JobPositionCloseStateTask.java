/*
 * Queries the close state of one position through job.positionclosestate with the current uid and
 * the job id. It returns the raw JSON result on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class JobPositionCloseStateTask extends AbstractEncrptyRetrofitTask<JSONObject> {

    private String jobinfoId;

    public JobPositionCloseStateTask(String jobinfoId) {
        super("job.positionclosestate");
        this.jobinfoId = jobinfoId;

        addParams("uid", mUid);
        addParams("jobid", jobinfoId);
    }

    @Override
    public Observable<JSONObject> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JSONObject>() {
                    @Override
                    public JSONObject call(Wrapper02 wrapper02) {
                        // Codes 0 and -1 both return the result object, and the code itself is not
                        // emitted, so the caller must tell the two apart from the object's
                        // contents. Any other code, for example 2, becomes ErrorResult(2,
                        // resultmsg).
                        if (wrapper02.resultcode == 0 || wrapper02.resultcode == -1) {
                            JSONObject jsonResuult=(JSONObject) wrapper02.result;
                            return jsonResuult;
                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
