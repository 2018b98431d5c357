/*
 * Fetches the guide-auth state for the current user, sending the operate value given at
 * construction. The call runs on an IO thread, and a non-zero resultcode is turned into an
 * ErrorResult. Otherwise the result JSON object is parsed by JobAuthParseHelper into a
 * JobGuideAuthVo, delivered on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobGuideAuthTask extends RetrofitTask<JobGuideAuthVo> {

    /**
     * Sent unchanged alongside the uid; this class does not check its value.
     */
    private int jobGuideAuthOperate;

    public JobGuideAuthTask(int jobGuideAuthOperate) {
        this.jobGuideAuthOperate = jobGuideAuthOperate;
    }

    private Func1<Wrapper02, JobGuideAuthVo> mFunc1 = new Func1<Wrapper02, JobGuideAuthVo>() {
        @Override
        public JobGuideAuthVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // The cast expects result to be a JSONObject. Any other type throws ClassCastException
            // inside map, which subscribers receive as onError.
            return JobAuthParseHelper.parse((JSONObject) wrapper02.result);
        }
    };

    @Override
    public Observable<JobGuideAuthVo> exeForObservable() {
        // The uid is read from User when the observable is built, not when the task is
        // constructed.
        return api(ZpbbApi.class).getMyGuideAuth(User.getInstance().getUid(), jobGuideAuthOperate)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
