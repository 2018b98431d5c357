package com.dortefen.bangjob.common.im.conf.event;

import android.os.Handler;
import android.os.Looper;

import com.dortefen.client.framework.base.ProxyEntity;

/**
 * A chat page event that fetches data off the page and hands the result back with callback;
 * onResponse then runs on the main thread.
 */
public abstract class ProxyOnChatPageEvent extends BaseOnChatPageEvent {

    /**
     * Bound to the main looper when the event is constructed, so the event can be made on any
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected void callback(final ProxyEntity entity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread onResponse runs before callback returns; from any other thread it
            // runs later, after the post.
            onResponse(entity);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(entity);
                }
            });
        }
    }

    protected abstract void onResponse(ProxyEntity entity);
}
