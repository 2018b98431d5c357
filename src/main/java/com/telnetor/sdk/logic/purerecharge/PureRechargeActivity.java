/*
 * Hosts the pure-recharge screen with the same session, flow and Handler setup as the contract
 * screens, but timeouts go to flow.onTimeout() instead of a result-5 outcome. Each resume compares
 * inherited timing fields to queue delayed message 1 or 2, or to call onTimeout at once; onDestroy
 * releases the session.
 */
package com.telnetor.sdk.logic.purerecharge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;
import com.telnetor.sdk.base.model.PayOutcome;
import com.telnetor.sdk.logic.base.BaseActivity;

public class PureRechargeActivity extends BaseActivity {

    private PureRechargeFlow flow;
    private PureRechargeSession session;
    private PureRechargeHandler handler;

    @Override
    public void finish() {
        super.finish();
        // No exit animation on finish().
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(R.layout.pay58sdk_contract_layout, null);
        session = new PureRechargeSession(this);
        flow = new PureRechargeFlow(session);
        flow.start(getIntent());
        setContentView(contentView);
        // Built after flow.start, on the main thread, so messages are handled there.
        handler = new PureRechargeHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (session != null) {
            session.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Swallows the back key so default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only message 1 is cancelled, and only when resumeTime exceeds startTime.
        if (resumeTime > startTime) {
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flow == null) {
            return;
        }
        if (pauseTime - resumeTime < 1000) {
            if (currentTime - pauseTime > 1000) {
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (pauseTime == 0 && resumeTime != 0) {
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        } else if (System.currentTimeMillis() - pauseTime > 1000) {
            flow.onTimeout();
        }
    }

    public class PureRechargeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                flow.onTimeout();
            } else if (msg.what == 2) {
                if (flow.getState() == 0) {
                    return;
                }
                if (!TextUtils.equals(flow.getPayType(), "wechat")) {
                    return;
                }
                // A cancel outcome with result -2 is sent only for a non-zero flow state and a
                // "wechat" pay type; payType on this outcome is left unset.
                PayOutcome outcome = new PayOutcome();
                outcome.result = -2;
                outcome.message = getString(R.string.pay58sdk_rec_cancel);
                flow.pay58ResultCallback(outcome);
            }
        }
    }
}
