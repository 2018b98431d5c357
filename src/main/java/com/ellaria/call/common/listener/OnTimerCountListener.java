package com.ellaria.call.common.listener;

/**
 * Ticks of the meeting's timer.
 */
public interface OnTimerCountListener {
    /**
     * Gets the milliseconds still left, not those passed.
     */
    void onTick(long millisUntilFinished);

    void onFinish();
}
