/*
 * Loads one job's item data from the job.getjobitem encrypted interface and parses the nested data
 * object into a JobJobManagerListVo. The parsing function is held in a field and applied in
 * exeForObservable, and results are observed on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetJobItemDataTask extends AbstractEncrptyRetrofitTask<JobJobManagerListVo> {

    private Func1<Wrapper02,JobJobManagerListVo> parse= new Func1<Wrapper02, JobJobManagerListVo>() {
        @Override
        public JobJobManagerListVo call(Wrapper02 wrapper02) {
            try {
                if(wrapper02.resultcode==0){
                    // In org.json, getJSONObject throws JSONException when data is absent or is
                    // not an object, and the catch below rethrows that as a RuntimeException.
                    JSONObject data= ((JSONObject) wrapper02.result).getJSONObject("data");
                    if(data!=null){
                        return JobJobManagerListVo.parse(data);
                    }
                }
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * The jobid is a long here, while the sibling tasks use String ids. The uid is read from the
     * User singleton when the task is built.
     */
    public GetJobItemDataTask(long jobid ) {
        super("job.getjobitem");
        addParams("uid", User.getInstance().getUid());
        addParams("jobid", jobid);
    }
    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<JobJobManagerListVo> exeForObservable() {
        return encrptyExeForObservable().map(parse).observeOn(AndroidSchedulers.mainThread());

    }
}
