package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows the time left, in a format such as "hh:mm:ss", ticking each second: by default the time
 * left of the day, or of a count started with startCountDown.
 */
public class CountDownView extends TextView {

    private String mFormat = "hh:mm:ss";
    /**
     * -1 means no count was started, so the tick counts to the end of the day.
     */
    private long mEndElapsed = -1;
    private boolean mFlash;
    private boolean mFlashOn = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime is not moved by changes to the wall clock, so a started count keeps
            // its length.
            long left = mEndElapsed >= 0 ? mEndElapsed - SystemClock.elapsedRealtime() : leftOfDay();
            setText(format(Math.max(0, left)));
            // Toggled after the text is set, so the blink shows from the next tick.
            mFlashOn = !mFlashOn;
            // Stops at zero or once detached; onAttachedToWindow starts it again.
            if (left > 0 && isAttachedToWindow()) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeFormat(String format) {
        mFormat = format;
        restart();
    }

    /**
     * Whether the separators blink each second.
     */
    public void setFlash(boolean flash) {
        mFlash = flash;
    }

    public void startCountDown(long millisecond) {
        // For example 90000 ms shows "00:01:30" and ends 90 s from now.
        mEndElapsed = SystemClock.elapsedRealtime() + millisecond;
        restart();
    }

    private void restart() {
        // Drops any pending tick, so two ticks are never queued.
        removeCallbacks(mTick);
        mTick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    /**
     * Only hour, minute and second are set, so the end keeps the current milliseconds.
     */
    private static long leftOfDay() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return end.getTimeInMillis() - System.currentTimeMillis();
    }

    String format(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped: 100 hours show as "100". For example 3725000 ms is 3725 s, shown
        // as "01:02:05".
        String text = mFormat.replace("hh", two(seconds / 3600))
                .replace("mm", two(seconds / 60 % 60))
                .replace("ss", two(seconds % 60));
        return mFlash && !mFlashOn ? text.replace(':', ' ') : text;
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
