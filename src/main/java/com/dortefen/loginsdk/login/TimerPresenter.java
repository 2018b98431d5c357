/*
 * Runs a countdown and sends the remaining whole seconds to listeners under ACTION_KEY_TIMER_TICK,
 * ending with 0.
 */
package com.dortefen.loginsdk.login;

import android.os.CountDownTimer;

import com.dortefen.loginsdk.mvp.UIAction;

/**
 * 定时器
 */

public class TimerPresenter extends LoginRxBasePresenter {
    final int ACTION_KEY_TIMER_TICK = 11;
    private CountDownTimer mCountDownTimer;

    /**
     * 注册定时器
     *
     * @param action 监听
     */
    public void addTimerCountDownAction(UIAction<Integer> action) {
        addActionWith(ACTION_KEY_TIMER_TICK, action);
    }

    /**
     * 开始计时
     */
    public void startCounting(long millisInFuture) {
        // Any earlier timer is cancelled so only one countdown sends ticks.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms remaining is reported as 59.
                int seconds = (int) (millisUntilFinished / 1000);
                callActionWith(ACTION_KEY_TIMER_TICK, seconds);
            }

            @Override
            public void onFinish() {
                // The final 0 is sent from onFinish.
                callActionWith(ACTION_KEY_TIMER_TICK, 0);
            }
        }.start();
    }

    @Override
    public void detach() {
        super.detach();
        // Cancelled on detach so no ticks arrive after the view is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void cancelCounting() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
