/*
 * Fetches the smart-invitation judgement for the current user. The request runs on the IO
 * scheduler, a non-zero result code is turned into an ErrorResult, otherwise the result object is
 * parsed into JobInvalidPostionVO, and delivery happens on the Android main thread.
 */
package com.dortefen.bangjob.job.smartinvite.task;

import com.dortefen.bangjob.job.model.vo.JobInvalidPostionVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * 获取智能邀约入口展示判断
 */

public class GetSmartInviteJudgementTask extends RetrofitTask<JobInvalidPostionVO> {
    @Override
    public Observable<JobInvalidPostionVO> exeForObservable() {

        return api(ZpbbApi.class).getSmartInviteJudgement(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, JobInvalidPostionVO>() {
                    @Override
                    public JobInvalidPostionVO call(Wrapper02 wrapper02) {
                        // Throwing inside map sends the server's code and message to the
                        // subscriber's onError instead of onNext.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        return JobInvalidPostionVO.parse((JSONObject)wrapper02.result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
