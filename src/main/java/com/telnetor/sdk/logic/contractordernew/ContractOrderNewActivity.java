/*
 * Drives the contract-order screen: onCreate creates a ContractOrderNewSession, wraps it in a
 * ContractOrderNewFlow started from the launching Intent, and builds the Handler last. On resume,
 * inherited timing fields decide between posting delayed message 1 or 2 and reporting result 5
 * (entrust_finish, payType 2) immediately; message 1 produces that same outcome. The session is
 * released in onDestroy.
 */
package com.telnetor.sdk.logic.contractordernew;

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

public class ContractOrderNewActivity extends BaseActivity {

    private ContractOrderNewFlow flow;
    private ContractOrderNewSession session;
    private ContractOrderNewHandler handler;

    @Override
    public void finish() {
        super.finish();
        // Zero resources mean no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay58sdk_contract_order_new_layout, null);
        session = new ContractOrderNewSession(this);
        flow = new ContractOrderNewFlow(session);
        flow.start(getIntent());
        setContentView(contentView);
        handler = new ContractOrderNewHandler();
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
            // Back presses are swallowed here and never passed to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Message 2 is never removed; message 1 is dropped only when resumeTime is later than
        // startTime.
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
        } else if (System.currentTimeMillis() - resumeTime > 1000) {
            PayOutcome outcome = new PayOutcome();
            outcome.result = 5;
            outcome.message = getString(R.string.entrust_finish);
            outcome.payType = 2;
            flow.pay58ResultCallback(outcome);
        }
    }

    public class ContractOrderNewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayOutcome outcome = new PayOutcome();
                outcome.result = 5;
                outcome.message = getString(R.string.entrust_finish);
                outcome.payType = 2;
                flow.pay58ResultCallback(outcome);
            } else if (msg.what == 2) {
                // A zero state or a pay type other than "wechat" (null included) ends message 2
                // without reporting anything.
                if (flow.getState() == 0) {
                    return;
                }
                if (!TextUtils.equals(flow.getPayType(), "wechat")) {
                    return;
                }
                PayOutcome outcome1 = new PayOutcome();
                outcome1.result = -2;
                outcome1.message = getString(R.string.pay58sdk_rec_cancel);
                outcome1.payType = 2;
                flow.pay58ResultCallback(outcome1);
            }
        }
    }
}
