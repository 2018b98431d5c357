/*
 * Dialog that joins RollManager queues through an embedded RollHolder: the queue's show call opens
 * the dialog, the priority field sets its place in the order, and closing the dialog reports the
 * dismissal so the queue advances or pauses.
 */
package com.dortefen.client.framework.roll;

import android.content.Context;

import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.roll.inter.IRollHolder;

public class RollRxDialog extends RxDialog {
    public static final String TAG = "RollRxDialog";
    /**
     * Subclasses can change this before enqueueing; the comparator reads it whenever the queue is
     * sorted.
     */
    protected int priority = IRollHolder.DEFAULT_PRIORITY;

    public RollHolder mRollHolder = new RollHolder() {
        @Override
        public void show(Context context) {
            super.show(context);
            RollRxDialog.this.show();
        }

        @Override
        public int priority() {
            return RollRxDialog.this.priority;
        }

        @Override
        public boolean isShow() {
            return true;
        }
    };

    public RollRxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RollHolder getRollHolder() {
        return mRollHolder;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The holder is notified after the dialog closes, which makes the queue show its next
        // holder or pause.
        mRollHolder.dismiss();
    }

    /**
     * 标记关闭时打开了新页面，关闭后队列暂停，直到调用RollManager#resume
     */
    protected final void needOpenNewPage() {
        mRollHolder.needOpenNewPage();
    }
}
