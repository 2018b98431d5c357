/*
 * Hosts the contract-signing flow. It inflates the layout, wires a ContractView to a
 * ContractPresenter and starts the presenter from the launching intent. When the user comes back
 * after the screen was hidden for more than 100 ms, a delayed handler message asks the presenter
 * to check the contract status. Pausing again cancels that pending check. Back presses are
 * swallowed, so the screen closes only when the presenter finishes the flow.
 */
package com.telnetor.sdk.logic.contract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;
import com.telnetor.sdk.logic.base.BaseActivity;

public class ContractActivity extends BaseActivity {
    private ContractPresenter presenter;
    private ContractView view;
    private ContractHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View activity_contract = LayoutInflater.from(this).inflate(R.layout.pay58sdk_contract_layout, null);
        view = new ContractView(this, activity_contract);

        presenter = new ContractPresenter(view);
        // Starts the network flow before the content view is set; the presenter reads the order
        // from this intent at once.
        presenter.start(getIntent());

        setContentView(activity_contract);
        // The handler is created after start, but its only message is sent from onResume, which
        // runs after onCreate, so it exists by then.
        handler = new ContractHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the presenter as cancelled so network callbacks that arrive after destruction are
        // ignored.
        if (null != view)
            view.detachCallback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击返回按钮时
                // Returning true consumes the key, so the user cannot leave mid-signing; the flow
                // ends only through the presenter.
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTime is set just before this check in super.onPause, so the pending status check is
        // removed whenever the screen pauses.
        if (pauseTime > resumeTime) {
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != view) {
            // On a first resume both times are 0, so no check runs; after a return from another
            // app, for example a stop at 1400 and a restart at 9000, the gap is 7600 ms, above
            // 100, and the check runs one second later.
            if (restartTime - stopTime > 100) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    private class ContractHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            presenter.checkContractStatus();
        }
    }

}
