package com.dortefen.client.module.video.view.holder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The player row's timer messages on the main thread: MSG_UPDATE refreshes the time and progress,
 * MSG_COMPLETION shows the finished state. The row is held weakly, so a recycled row is not kept.
 */
public class AIVideoPlayerHandle extends Handler {
    public static final int MSG_COMPLETION = 16;
    public static final int MSG_UPDATE = 17;

    public interface ProgressBarChangeListener {
        void updateView();

        void completionCurrentTime();
    }

    /**
     * Held weakly, so the caller must keep its own strong reference to the listener. Otherwise
     * messages stop silently.
     */
    private final WeakReference<ProgressBarChangeListener> listener;

    public AIVideoPlayerHandle(ProgressBarChangeListener listener) {
        // The listener always runs on the main thread, whichever thread sends the message.
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressBarChangeListener target = listener.get();
        // Once the listener is collected, messages are dropped.
        if (target == null) {
            return;
        }
        // Any other message code is ignored.
        if (msg.what == MSG_UPDATE) {
            target.updateView();
        } else if (msg.what == MSG_COMPLETION) {
            target.completionCurrentTime();
        }
    }
}
