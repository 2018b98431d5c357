/*
 * Animates a trailing run of dots: every 500 ms it adds a dot until three are shown, then clears
 * the text and starts over. The loop starts in the constructor and reschedules itself from a
 * static handler that keeps only a weak reference to the view, so pending messages do not keep the
 * view alive. Once the view is collected, the handler returns without rescheduling and the loop
 * ends.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

public class LoopIncrementsTextView extends AppCompatTextView {

    private Handler mHandler;
    private long mDuration = 500;
    private static final int SHOW_NEXT_CHAR = 1;
    private int mIndex = 0;

    public LoopIncrementsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new LoopIncrementsHandler(this);
        // The first dot appears one mDuration after construction.
        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_CHAR, mDuration);
    }

    private static class LoopIncrementsHandler extends Handler {
        private WeakReference<LoopIncrementsTextView> textViewWeakReference;

        LoopIncrementsHandler(LoopIncrementsTextView loopIncrementsTextView) {
            textViewWeakReference = new WeakReference<LoopIncrementsTextView>(loopIncrementsTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            LoopIncrementsTextView loopIncrementsTextView = textViewWeakReference.get();
            if (loopIncrementsTextView == null) {
                return;
            }
            if (msg.what == SHOW_NEXT_CHAR) {
                // With post-increment, mIndex values 0, 1 and 2 pass the test and append a dot
                // (".", "..", "..."). At 3 the test fails, the text is cleared and the index is
                // reset, which gives a four-tick cycle of 2 s.
                if (loopIncrementsTextView.mIndex++ < 3) {
                    loopIncrementsTextView.append(".");
                } else {
                    loopIncrementsTextView.setText("");
                    loopIncrementsTextView.mIndex = 0;
                }
            } else {
                loopIncrementsTextView.setText("");
                loopIncrementsTextView.mIndex = 0;
            }
            // Every handled message schedules the next tick, which is what keeps the loop running.
            if (loopIncrementsTextView.mHandler != null) {
                loopIncrementsTextView.mHandler.sendEmptyMessageDelayed(SHOW_NEXT_CHAR, loopIncrementsTextView.mDuration);
            }
            super.handleMessage(msg);
        }
    }
}
