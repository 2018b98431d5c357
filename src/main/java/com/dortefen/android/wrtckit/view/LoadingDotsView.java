/*
 * Animates a text label as a cycling row of dots. A handler reposts one message to itself every
 * 500 ms; each tick appends a dot until three are shown, and the next tick clears the text and
 * starts again. The handler holds the view only weakly, so a pending message does not keep the
 * view reachable.
 */
package com.dortefen.android.wrtckit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class LoadingDotsView extends TextView {
    private static final long DURATION = 500;
    private static final int NEXT_DOT = 1;
    private int mIndex;
    private Handler mHandler;

    public LoadingDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndex = 0;
        mHandler = new LoopIncrementHandler(this);
        mHandler.sendEmptyMessageDelayed(NEXT_DOT, DURATION);
    }

    private static class LoopIncrementHandler extends Handler {
        private WeakReference<LoadingDotsView> weakReference;

        LoopIncrementHandler(LoadingDotsView loadingDotsView) {
            weakReference = new WeakReference<>(loadingDotsView);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingDotsView loadingDotsView = weakReference.get();
            if (loadingDotsView != null) {
                // The post-increment compares the old index. Indexes 0, 1 and 2 append dots to
                // make "...", and at 3 the text is cleared and the index reset to 0, so one cycle
                // takes four ticks, or 2 s.
                if (msg.what == NEXT_DOT && loadingDotsView.mIndex++ < 3) {
                    loadingDotsView.append(".");
                } else {
                    loadingDotsView.setText("");
                    loadingDotsView.mIndex = 0;
                }

                if (loadingDotsView.mHandler != null) {
                    loadingDotsView.mHandler.sendEmptyMessageDelayed(NEXT_DOT, DURATION);
                }
            }
            super.handleMessage(msg);
        }
    }
}
