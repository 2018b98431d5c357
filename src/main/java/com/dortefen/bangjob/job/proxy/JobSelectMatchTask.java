/*
 * Fetches match data for one job for the current user and parses it into a JobMatchTimeVo. The
 * request and the mapping run on the io thread, and only the result is delivered on the main
 * thread. A non-zero result code ends the stream with an ErrorResult; otherwise the result object
 * and the job id are handed to the value object's own parser.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobMatchTimeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobSelectMatchTask extends RetrofitTask<JobMatchTimeVo> {

    /**
     * Public and read again inside mFunc1 when the reply arrives, so changing it while a request
     * is in flight changes the id passed to the parser.
     */
    public String jobId;

    public JobSelectMatchTask(String jobId) {
        this.jobId = jobId;
    }

    @Override
    public Observable<JobMatchTimeVo> exeForObservable() {
        return api(ZpbbApi.class)
                .getSelectMatchPage(User.getInstance().getUid(), jobId)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, JobMatchTimeVo> mFunc1 = new Func1<Wrapper02, JobMatchTimeVo>() {
        @Override
        public JobMatchTimeVo call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else {
                JobMatchTimeVo vo = new JobMatchTimeVo();
                // The object returned by parseJson is what gets emitted, replacing the one created
                // above; the result is cast to JSONObject, so another payload type throws
                // ClassCastException.
                vo = vo.parseJson((JSONObject) wrapper.result, jobId);
                return vo;
            }
        }
    };
}
