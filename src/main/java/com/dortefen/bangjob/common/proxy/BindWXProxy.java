package com.dortefen.bangjob.common.proxy;

import android.os.Handler;

import com.dortefen.bangjob.common.rx.task.job.GetWXBindCode;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseProxy;
import com.dortefen.client.framework.base.ProxyEntity;

/**
 * Binds the user's WeChat account (GetWXBindCode); the answer comes back as the action
 * {@link #ACTION_SUCCESS} or {@link #ACTION_ERROR}.
 */
public class BindWXProxy extends BaseProxy {

    public static final String ACTION_SUCCESS = "BIND_WX_SUCCESS";
    public static final String ACTION_ERROR = "BIND_WX_ERROR";

    public BindWXProxy(Handler handler) {
        super(handler);
    }

    /**
     * Every call makes a new request and gives exactly one callback: success or error.
     */
    public void bindWXOAuth(String openId, String unionId) {
        new GetWXBindCode(openId, unionId).exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String result) {
                // Only a result equal to GetWXBindCode.BIND_WX_SUCCESS counts as bound; any other
                // string, and null, gives ACTION_ERROR.
                callback(new ProxyEntity(GetWXBindCode.BIND_WX_SUCCESS.equals(result) ? ACTION_SUCCESS : ACTION_ERROR));
            }

            @Override
            public void onError(Throwable e) {
                // A failed request gives the same action as a refusal, with no code, so the two
                // cannot be told apart.
                callback(new ProxyEntity(ACTION_ERROR));
            }
        });
    }
}
