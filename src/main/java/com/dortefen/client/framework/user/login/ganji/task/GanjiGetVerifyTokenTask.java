/*
 * Exchanges a token for the uid and sscode pair whose SSCodeVO type GanjiCheckSSCodeTask and
 * GanjiGetUserJobInfoTask take. The request subscribes on the io scheduler. A resultcode of 0 is
 * parsed into an SSCodeVO and any other code becomes an ErrorResult.
 */
package com.dortefen.client.framework.user.login.ganji.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.login.ganji.vo.SSCodeVO;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetVerifyTokenTask extends RetrofitTask<SSCodeVO> {
    private String mToken;

    public GanjiGetVerifyTokenTask(String token) {
        mToken = token;
    }

    @Override
    public Observable<SSCodeVO> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .gjGetUserSSCode(mToken)
                .subscribeOn(Schedulers.io())
                .map(wrapper02ToSSCodeVO);
    }

    private Func1<Wrapper02, SSCodeVO> wrapper02ToSSCodeVO = new Func1<Wrapper02, SSCodeVO>() {
        @Override
        public SSCodeVO call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                // A result that is not a JSONObject fails this cast and reaches the subscriber as
                // an error.
                return ssCodeVOParse((JSONObject) wrapper02.result);
            } else {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
        }
    };

    /**
     * 获取UID和sscode
     */
    private SSCodeVO ssCodeVOParse(JSONObject object) {
        // Missing keys give an empty sscode and a uid of 0 rather than an error. A null object
        // makes optString throw, which is caught and turned into a null return.
        try {
            SSCodeVO uidcode = new SSCodeVO();
            uidcode.sscode = object.optString("sscode");
            uidcode.uid = object.optLong("uid");
            return uidcode;
        } catch (Exception e) {
            return null;
        }
    }
}
