/*
 * Fetches the current user's JobAuthTypeVO from ZpbbApi's getUserAuthInfo, passing mUid and 1. The
 * request runs on the IO scheduler, and a non-zero resultcode becomes an ErrorResult. Otherwise
 * JobAuthTypeVO.parse reads the result JSON, and the value is delivered on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobAuthTypeVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetUserAuthInfo extends RetrofitTask<JobAuthTypeVO> {


    public GetUserAuthInfo() {

    }

    private Func1<Wrapper02, JobAuthTypeVO> getUserAuthInfoParser = new Func1<Wrapper02, JobAuthTypeVO>() {

        @Override
        public JobAuthTypeVO call(Wrapper02 wrapper02) {
            // Checking resultcode first means the result is never cast or parsed on a failed
            // reply.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // Any parse failure, including a result that is not a JSONObject, is rethrown as a
            // RuntimeException so that it reaches the subscriber's onError.
            try {
                JSONObject result = (JSONObject) wrapper02.result;
                return JobAuthTypeVO.parse(result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    @Override
    public Observable<JobAuthTypeVO> exeForObservable() {
        return api(ZpbbApi.class).getUserAuthInfo(mUid, 1)
                .subscribeOn(Schedulers.io())
                .map(getUserAuthInfoParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
