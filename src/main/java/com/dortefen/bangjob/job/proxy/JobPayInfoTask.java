/*
 * Requests pay information for the current user's uid and a source string. The request runs on the
 * io scheduler and switches to the main thread before mapping, so parsing also happens on the main
 * thread. A nonzero result code becomes an ErrorResult thrown from the mapping function, which
 * ends the Observable with an error. Otherwise the wrapper's result is parsed as a JSONObject into
 * a JobOrderInfo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobOrderInfo;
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

public class JobPayInfoTask extends RetrofitTask<JobOrderInfo> {

    /**
     * Source values callers can pass to the constructor.
     */
    public static final String ZS = "zs";
    public static final String TC = "tc";

    private String source;

    public JobPayInfoTask(String source) {
        this.source = source;
    }

    @Override
    public Observable<JobOrderInfo> exeForObservable() {
        return api(ZpbbApi.class).getJobPayInfo(User.getInstance().getUid(), source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(mFunc1);
    }

    private Func1<Wrapper02, JobOrderInfo> mFunc1 = new Func1<Wrapper02, JobOrderInfo>() {
        @Override
        public JobOrderInfo call(Wrapper02 wrapper02) {

            // Zero is the only code treated as success; the code and message reach the subscriber
            // inside the ErrorResult.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return JobOrderInfo.parse((JSONObject) wrapper02.result);
        }
    };
}
