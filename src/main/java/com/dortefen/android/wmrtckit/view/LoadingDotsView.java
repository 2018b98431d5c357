/*
 * Animates trailing dots after a TextView's text. The constructor captures the current text and
 * starts a 500 ms loop in a handler that holds the view only weakly. Each tick appends a dot until
 * three are shown, and the next tick restores the captured text. Detaching from the window removes
 * all pending messages, which ends the loop for good, since only the constructor starts it.
 */
package com.dortefen.android.wmrtckit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class LoadingDotsView extends TextView {
    private int mIndex = 0;
    private Handler mHandler;
    private final static int NEXT_DOT = 1;
    private final static long DURATION = 500;

    public LoadingDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new LoopIncrementHandler(this, getText());
        mHandler.sendEmptyMessageDelayed(NEXT_DOT, DURATION);
    }

    private static class LoopIncrementHandler extends Handler {
        private CharSequence mText;
        private WeakReference<LoadingDotsView> weakReference;

        LoopIncrementHandler(LoadingDotsView dotsView, CharSequence text) {
            weakReference = new WeakReference<>(dotsView);
            mText = text;
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingDotsView dotsView = weakReference.get();
            if (dotsView != null) {
                // mIndex is compared before it is incremented: values 0, 1 and 2 append dots, and
                // at 3 the text is reset and mIndex set back to 0, giving a four-tick cycle.
                if (msg.what == NEXT_DOT && dotsView.mIndex++ < 3) {
                    dotsView.append(".");
                } else {
                    dotsView.setText(mText);
                    dotsView.mIndex = 0;
                }
                if(dotsView.mHandler!= null) {
                    dotsView.mHandler.sendEmptyMessageDelayed(NEXT_DOT, DURATION);
                }
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
