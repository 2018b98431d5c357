/*
 * Base queue item that logs its show and dismiss, always reports itself as showable at the default
 * priority, and on dismiss tells its listener whether a new page was opened, so the queue either
 * advances or pauses.
 */
package com.dortefen.client.framework.roll;

import android.content.Context;
import android.util.Log;

import com.dortefen.client.framework.roll.inter.IRollHolder;
import com.dortefen.client.framework.roll.inter.OnDismissListener;

public class RollHolder implements IRollHolder {
    public static final String TAG = "RollHolder";
    OnDismissListener mDismissListener;
    public boolean hasSkipAction = false;

    @Override
    public int priority() {
        return DEFAULT_PRIORITY;
    }

    @Override
    public void show(Context context) {
        Log.d(TAG, "show: " + priority());
    }

    @Override
    public boolean isShow() {
        return true;
    }

    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        Log.d(TAG, "dismiss: " + priority());
        // A pending skip flag goes to onActionDismiss(true), which pauses the queue; otherwise the
        // queue moves on to its next item, and without a listener nothing happens.
        if (hasSkipAction && mDismissListener != null) {
            mDismissListener.onActionDismiss(true);
        } else if (mDismissListener != null) {
            mDismissListener.onNoActionDismiss();
        }
        // Clearing the flag lets a later dismiss of the same holder advance the queue normally.
        hasSkipAction = false;
    }

    /**
     * 标记关闭时打开了新页面，关闭后队列暂停，直到调用RollManager#resume
     */
    public void needOpenNewPage() {
        hasSkipAction = true;
    }
}
