/*
 * Sends an IM message from the logged-in user to another user about one info id and turns the
 * server reply into success or an error. The sender's uid and source are read when the task
 * executes. The reply's result is treated as a JSON object, and its boolean res field decides the
 * outcome.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendIM extends RetrofitTask<Void> {
    private String toUid;
    private int toSource;
    private String infoId;

    public SendIM(String toUid, int toSource, String infoId) {
        this.toUid = toUid;
        this.toSource = toSource;
        this.infoId = infoId;
    }

    @Override
    public Observable<Void> exeForObservable() {
        // Concatenating with an empty string turns the uid into a String, whatever type getUid
        // returns.
        String fromUid = "" + User.getInstance().getUid();
        int fromSource = IMSDKMgr.getCurrentSource();
        ZpbbApi api = api(ZpbbApi.class);
        return api.sendIm(fromUid, toUid, toSource, fromSource, 1, infoId).subscribeOn(Schedulers.io()).flatMap(new Func1<Wrapper02, Observable<Void>>() {
            @Override
            public Observable<Void> call(Wrapper02 wrapper02) {

                // Only JSONException is caught below, so a result that is not a JSONObject fails
                // here with ClassCastException instead of ErrorResult.
                JSONObject jsonObject = (JSONObject) wrapper02.result;
                try {
                    // getBoolean throws JSONException when res is missing or not a boolean, and
                    // that case gets a fixed message with code -1. A false res instead carries the
                    // server's resultmsg.
                    if (jsonObject.getBoolean("res")) {
                        // Observable.just(null) emits a single null item and then completes, so
                        // subscribers see exactly one onNext.
                        return Observable.just(null);
                    } else {
                        throw new ErrorResult(-1, wrapper02.resultmsg);
                    }
                } catch (JSONException e) {
                    throw new ErrorResult(-1, "索要简历失败");
                }
            }
        });
    }
}
