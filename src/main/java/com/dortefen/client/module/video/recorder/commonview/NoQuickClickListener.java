/*
 * Click listener that passes a click on to the abstract callback only after more than
 * MIN_CLICK_DELAY_TIME (1000 ms) has passed since the last accepted click.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.view.View;

import java.util.Calendar;

public abstract class NoQuickClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            NoQuickClickListener(view);
        }
    }

    protected abstract void NoQuickClickListener(View v);
}
