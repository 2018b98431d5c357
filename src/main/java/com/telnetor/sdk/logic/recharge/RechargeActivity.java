/*
 * Hosts the recharge screen: it inflates the layout, joins a RechargeView to a RechargePresenter
 * that reads the launching intent, and turns the back key into an abandon prompt. On each resume,
 * lifecycle timestamps inherited from BaseActivity decide whether a pending WeChat order query
 * runs at once or one second later through ResumeHandler.
 */
package com.telnetor.sdk.logic.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;
import com.telnetor.sdk.logic.base.BaseActivity;

public class RechargeActivity extends BaseActivity {
    private RechargeView rechargeView;
    private RechargePresenter presenter;
    private ResumeHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.pay58sdk_recharge_layout, null);
        rechargeView = new RechargeView(this, view);
        presenter = new RechargePresenter(rechargeView);
        // Reads the intent extras and starts the recharge-info request before the view is
        // attached.
        presenter.initFromIntent(getIntent());
        setContentView(view);

        handler = new ResumeHandler();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            rechargeView.showAbandonDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removes a delayed query (message 1) still queued from an earlier resume so it does not
        // fire while paused.
        if (pauseTime > resumeTime) {
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            // Stopped within 1000 ms of pausing and restarted more than 1000 ms after stopping:
            // the query is posted one second later. In any other case it runs now, but only when
            // over a second has passed since the pause.
            if (stopTime - pauseTime < 1000) {
                if (restartTime - stopTime > 1000) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                if (System.currentTimeMillis() - pauseTime > 1000) {
                    presenter.retryWechatQuery();
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates it, the main thread in onCreate; every
     * message, whatever its what value, re-queries the order.
     */
    private class ResumeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            presenter.retryWechatQuery();
        }
    }

}
