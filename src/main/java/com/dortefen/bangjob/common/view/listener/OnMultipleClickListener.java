package com.dortefen.bangjob.common.view.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that acts only on a run of clicks: {@link #onMultipleClick(View)} is called when
 * the view is clicked the given number of times, each click within the interval of the one before.
 */
public abstract class OnMultipleClickListener implements View.OnClickListener {

    private final int mCount;
    private final long mInterval;
    private int mClicks;
    private long mLastClick;

    public OnMultipleClickListener(int count, long interval) {
        this.mCount = count;
        this.mInterval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example with count 3 and interval 500: clicks at 0, 400 and 800 ms fire, while clicks at
        // 0 and 600 ms start the run over at 1.
        mClicks = now - mLastClick <= mInterval ? mClicks + 1 : 1;
        mLastClick = now;
        if (mClicks >= mCount) {
            // Reset so the next action needs the full count of clicks again.
            mClicks = 0;
            onMultipleClick(v);
        }
    }

    public abstract void onMultipleClick(View v);
}
