/*
 * Hosts the new-contract screen: onCreate builds a ContractNewSession, hands it to a
 * ContractNewFlow started with the launching Intent, then creates the Handler. Each resume
 * compares inherited timing fields to either queue a delayed message or report result 5
 * (entrust_finish) at once. onDestroy releases the session.
 */
package com.telnetor.sdk.logic.contractnew;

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

public class ContractNewActivity extends BaseActivity {

    private ContractNewFlow flow;
    private ContractNewSession session;
    private ContractNewHandler handler;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation on every finish().
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay58sdk_contract_new_layout, null);
        session = new ContractNewSession(this);
        flow = new ContractNewFlow(session);
        flow.start(getIntent());
        setContentView(contentView);
        // Created on the main thread in onCreate, so its messages are handled there.
        handler = new ContractNewHandler();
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
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumeTime > startTime) {
            // Cancels only message 1, and only when resumeTime is after startTime; a queued
            // message 2 is kept.
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flow == null) {
            return;
        }
        // Example: pauseTime 5000, resumeTime 4500 gives 500 < 1000; with currentTime 7000, 7000 -
        // 5000 = 2000 > 1000, so message 1 fires one second later.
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

    public class ContractNewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayOutcome outcome = new PayOutcome();
                outcome.result = 5;
                outcome.message = getString(R.string.entrust_finish);
                outcome.payType = 2;
                flow.pay58ResultCallback(outcome);
            } else if (msg.what == 2) {
                // Message 2 reports result -2 (cancel) only when the flow's state is non-zero and
                // its pay type is exactly "wechat"; TextUtils.equals treats a null pay type as no
                // match.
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
