/*
 * Sends a hidden IM message through "mes.sendim" from the current user to toUid, with the target
 * source taken from IMSDKMgr.getCurrentSource and "sendHide" set to "1". exeForObservable runs the
 * request on the io scheduler, observes on the main thread, and maps the reply either to success
 * or to an ErrorResult.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Api mes.sendim
 * @description 发送im消息
 */
public class SendIMTask extends AbstractEncrptyRetrofitTask<Void>{

    public SendIMTask(String toUid, int senderSource, String id) {
        super("mes.sendim");
        String fromUid = String.valueOf(User.getInstance().getUid());

        int toSource = IMSDKMgr.getCurrentSource();
        addParams("fromUid", fromUid);
        addParams("toUid", toUid);
        addParams("senderSource", senderSource);
        addParams("toSource", toSource);
        addParams("sendHide", "1");
        addParams("id", id);
    }

    @Override
    public Observable<Void> exeForObservable() {

        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, Void>() {
                    // Success needs the boolean "res" in the result body to be true, and then null
                    // is emitted. A false "res" throws ErrorResult with code -1 and the server
                    // message. A missing or non-boolean "res" raises JSONException, which becomes
                    // ErrorResult -1 with a fixed message.
                    @Override
                    public Void call(Wrapper02 w) {
                        JSONObject resultBody = (JSONObject) w.result;
                        try {
                            if (!resultBody.getBoolean("res")) {
                                throw new ErrorResult(-1, w.resultmsg);
                            }

                            return null;
                        } catch (JSONException e) {
                            throw new ErrorResult(-1, "索要简历失败");
                        }
                    }
                });

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
