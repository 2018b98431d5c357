/*
 * Requests a verification code for a phone number, using the rebind flag to pick between two
 * endpoints. The raw reply becomes a response object. The request runs on an io thread, and a
 * non-zero result code becomes an ErrorResult error. Results are delivered on the Android main
 * thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiAuthenSendCodeRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiAuthenBindSendCodeTask extends RetrofitTask<GanjiAuthenSendCodeRespVo> {

    private String mSscode;
    private String mGJUid;
    private String mPhone;
    private boolean isRebind;

    public GanjiAuthenBindSendCodeTask(String guid, String sscode, String phoneNum, boolean isRebind) {
        mGJUid = guid;
        mSscode = sscode;
        mPhone = phoneNum;
        this.isRebind = isRebind;
    }

    @Override
    public Observable<GanjiAuthenSendCodeRespVo> exeForObservable() {
        return getRequestObserver(isRebind)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GanjiAuthenSendCodeRespVo>() {
                    @Override
                    public GanjiAuthenSendCodeRespVo call(Wrapper02 wrapper) {
                        // Any non-zero code stops the stream with an ErrorResult that carries the
                        // server's code and message. Zero continues on to build the value object.
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        GanjiAuthenSendCodeRespVo vo = new GanjiAuthenSendCodeRespVo();
                        // The payload is stored as its string form, not parsed, alongside the
                        // server message.
                        vo.setResult(wrapper.result.toString());
                        vo.setRespMsg(wrapper.resultmsg);
                        return vo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * true selects the rebind endpoint and false the first-bind endpoint. Both receive the same
     * mGJUid, mSscode and mPhone values.
     */
    private Observable<Wrapper02> getRequestObserver(boolean isRebind) {
        if (isRebind) {
            return api(ZpbbApi.class).authenGetVerityCode(mGJUid, mSscode, mPhone);
        } else {
            return api(ZpbbApi.class).authenGJAccountSendVerifyCode(mGJUid, mSscode, mPhone);
        }
    }
}
