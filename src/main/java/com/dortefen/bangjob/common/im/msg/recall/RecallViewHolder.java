/*
 * Holds the views of one recalled-message row and the countdown timer that returns its text to
 * plain form. The generator cancels any old timer, starts a new one, and registers the holder and
 * message with it. When the timer finishes it writes the message's plain notice into
 * textMessageText, which removes the re-edit link.
 */
package com.dortefen.bangjob.common.im.msg.recall;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;

import java.lang.ref.WeakReference;

public class RecallViewHolder implements ItemViewGeneator.ViewHolder {
    /**
     * At most one timer is kept per holder; the generator cancels the previous one before
     * replacing it.
     */
    public RecallCountDownTimer mRecallCountDownTimer;
    public SimpleDraweeView headPortrait;
    public ViewGroup background;
    public View isSendFailView;
    public IMTextView textMessageText;
    public TextView timeText;

    public View clickArea;

    /**
     * 对方发送表示已读的文本
     */
    public TextView otherShowedStatus;

    @Override
    public TextView getTimeTextView() {
        return this.timeText;
    }

    @Override
    public SimpleDraweeView getHeadPortrait() {
        return this.headPortrait;
    }

    @Override
    public ViewGroup getBackground() {
        return this.background;
    }

    @Override
    public View getIsSendFailView() {
        return null;
    }

    @Override
    public TextView getOtherShowedStatus() {
        return null;
    }

    /**
     * Both references are weak, so a pending timer keeps neither the row nor the message alive.
     */
    public static class RecallCountDownTimer extends CountDownTimer {

        WeakReference<RecallViewHolder> holderWeakReference;

        WeakReference<RecallEditMessage> msgWeakReference;

        public RecallCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Must be called before start, since onFinish dereferences both references without
         * checking them for null.
         */
        public void setHolderWeakReference(RecallViewHolder holderWeakReference, RecallEditMessage msg) {
            this.holderWeakReference = new WeakReference<>(holderWeakReference);
            this.msgWeakReference = new WeakReference<>(msg);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Reverts only if the holder and message still exist and the plain text is non-empty;
            // otherwise the styled text stays as it is.
            RecallViewHolder recallViewHolder = holderWeakReference.get();
            RecallEditMessage msg = msgWeakReference.get();
            if (recallViewHolder != null && msg != null && !TextUtils.isEmpty(msg.getWithNoEditText())) {
                recallViewHolder.textMessageText.setText(msg.getWithNoEditText());
            }
        }
    }
}
