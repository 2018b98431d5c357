/*
 * Submits a phone verification code and returns the server's result and message as an
 * AuthenRespStrVo. The GJBindPhoneVo decides which ZpbbApi endpoint is called: isRebind() picks
 * authenCheckVerityCode, otherwise authenGJAccountBindPhone is used. The request runs on the IO
 * scheduler, a nonzero resultcode becomes an ErrorResult, and delivery happens on the Android main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.ganji.resume.vo.GJBindPhoneVo;
import com.dortefen.bangjob.job.model.vo.AuthenRespStrVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AuthenBindCheckVerifyCodeTask extends RetrofitTask<AuthenRespStrVo> {
    private GJBindPhoneVo mData;


    public AuthenBindCheckVerifyCodeTask(GJBindPhoneVo mData) {
        this.mData = mData;
    }

    @Override
    public Observable<AuthenRespStrVo> exeForObservable() {
        Observable<AuthenRespStrVo> observable = getRequestObserver(mData.isRebind())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, AuthenRespStrVo>() {
                    @Override
                    public AuthenRespStrVo call(Wrapper02 wrapper02) {
                        // Both result and resultmsg are turned into strings below, so a success
                        // reply must carry both as non-null values or the stream ends with an
                        // error.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        AuthenRespStrVo vo = new AuthenRespStrVo();
                        vo.setResult(wrapper02.result.toString());
                        vo.setResultmsg(wrapper02.resultmsg.toString());
                        return vo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Only the rebind branch passes the tag from mData; both branches send the same uid, sscode,
     * phone and verify code.
     */
    private Observable<Wrapper02> getRequestObserver(boolean isRebin) {
        if (isRebin) {
            return api(ZpbbApi.class).authenCheckVerityCode(mData.getmGJUid(),
                    mData.getmSScode(), mData.getmPhone(), mData.getmVerifyCode(), mData.getTag());
        } else {
            return api(ZpbbApi.class).authenGJAccountBindPhone(mData.getmGJUid(),
                    mData.getmSScode(), mData.getmPhone(), mData.getmVerifyCode());
        }
    }
}
