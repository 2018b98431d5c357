/*
 * Hosts the pure payment flow with no visible choices: onCreate links PayView and PayController
 * and reads the intent, which starts the requests. On resume, after the user has been away, it
 * asks the controller to recheck payment, either at once or after a one-second delay, based on the
 * pause, stop and restart times.
 */
package com.telnetor.sdk.logic.purepay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;
import com.telnetor.sdk.logic.base.BaseActivity;

/**
 * 纯净支付
 */
public class PurePayActivity extends BaseActivity {
    private static final int MESSAGE_PAUSE_RESUME_DELAY = 1;

    private PayController payController;
    private PayView payView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.pay58sdk_contract_layout, null);
        payView = new PayView(this);
        payController = new PayController(payView);
        payController.readIntent(getIntent());
        setContentView(view);

        // Created after readIntent but before any onResume, which uses it.
        delayHandler = new DelayHandler();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payView != null) {
            payView.notifyListenerClosed();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed, so the user cannot leave until the controller finishes the
            // activity.
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending delayed recheck when leaving again before it fires.
        if (pauseTime > resumeTime) {
            delayHandler.removeMessages(MESSAGE_PAUSE_RESUME_DELAY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payController == null) {
            return;
        }
        // If stop followed pause within a second and restart came more than a second after stop,
        // the recheck is posted after one second; otherwise it runs at once when more than a
        // second has passed since pause.
        if (stopTime - pauseTime < 1 * 1000) {
            if (restartTime - stopTime > 1 * 1000) {
                delayHandler.sendEmptyMessageDelayed(MESSAGE_PAUSE_RESUME_DELAY, 1 * 1000);
            }
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - pauseTime) > DateUtils.SECOND_IN_MILLIS) {
                payController.recheckPayment();
            }
        }
    }

    private DelayHandler delayHandler;
    /**
     * Runs on the looper of the thread that created it in onCreate, so the recheck runs on that
     * thread.
     */
    private class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            payController.recheckPayment();
        }
    }
}
