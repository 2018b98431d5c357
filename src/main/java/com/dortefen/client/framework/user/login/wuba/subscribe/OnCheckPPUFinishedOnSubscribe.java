/*
 * Turns one PPU-check result from the login SDK into an RxJava Observable. On subscribe, call
 * registers a callback with LoginHelper. When the SDK reports onCheckPPUFinished, the callback
 * emits a single Data holding the success flag, message and bean, then completes. The Subscription
 * added to the subscriber unregisters the callback when the subscriber unsubscribes, so the
 * callback stays registered only while the subscription lasts.
 */
package com.dortefen.client.framework.user.login.wuba.subscribe;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.model.LoginSDKBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class OnCheckPPUFinishedOnSubscribe implements Observable.OnSubscribe<OnCheckPPUFinishedOnSubscribe.Data>{
    @Override
    public void call(final Subscriber<? super Data> subscriber) {
        final LoginCallback loginCallback = new SimpleLoginCallback(){
            @Override
            public void onCheckPPUFinished(boolean isSuccess, String msg, LoginSDKBean bean) {
                super.onCheckPPUFinished(isSuccess, msg, bean);
                Logger.td("BJ_LOGIN", "[onCheckPPUFinished] isSuccess : " + isSuccess + ";" + "msg : " + msg);
                // Once the subscriber has unsubscribed, a late SDK result is logged but not
                // emitted.
                if (!subscriber.isUnsubscribed()) {
                    Data data = new Data();
                    data.isSuccess = isSuccess;
                    data.msg =msg;
                    data.loginSDKBean = bean;
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                }
            }
        };
        LoginHelper.registerCallback(loginCallback);
        // Its unsubscribe runs when the subscriber unsubscribes, removing the callback from
        // LoginHelper.
        subscriber.add(new Subscription() {
            @Override
            public void unsubscribe() {
                Logger.td("BJ_LOGIN", "[onCheckPPUFinished] unsubscribe");
                LoginHelper.unregisterCallback(loginCallback);
            }

            @Override
            public boolean isUnsubscribed() {
                return false;
            }
        });
    }
    /**
     * Carries one check's outcome exactly as the SDK reported it.
     */
    public  static class Data{
        public boolean isSuccess;
        public  String msg;
        public LoginSDKBean loginSDKBean;
    }
}
