/*
 * Hosts the payment screen. onCreate inflates the layout, wraps it in a PaymentPage and hands that
 * page to a PayPresenter, which reads the launch intent and starts loading. The back key asks the
 * page to show its abandon dialog instead of closing. onResume and onPause compare the pause, stop
 * and restart timestamps to decide when the presenter should query the order after the user
 * returns from WeChat.
 */
package com.telnetor.sdk.logic.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;
import com.telnetor.sdk.logic.base.BaseActivity;

public class PayActivity extends BaseActivity {
    private PaymentPage payView;
    private PayPresenter presenter;
    private ResumeHandler resumeHandler;

    /**
     * Receives delayed message 1 posted from onResume; onPause removes that message if it has not
     * run yet.
     */
    private class ResumeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            presenter.checkWeChatReturn();//从微信返回后查询订单结果
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=LayoutInflater.from(this).inflate(R.layout.pay58sdk_payment_layout,null);
        payView=new PaymentPage(this,view);
        presenter=new PayPresenter(payView);
        presenter.initFromIntent(getIntent());
        setContentView(view);
        resumeHandler = new ResumeHandler();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            payView.showAbandonDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void  onPause() {
        super.onPause();
        // Drops a pending delayed query when the screen pauses again before the query runs.
        if (pauseTime > resumeTime) {
            resumeHandler.removeMessages(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != presenter) {
            // If the screen stopped within 1000 ms of pausing and restarted more than 1000 ms
            // later, the query waits a further 1000 ms. If it stopped 1000 ms or more after
            // pausing and over 1000 ms have passed since the pause, the query runs at once. Every
            // other case triggers nothing.
            if (stopTime - pauseTime < 1000) {
                if (restartTime - stopTime > 1000) {
                    resumeHandler.sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                if (System.currentTimeMillis() - pauseTime > 1000) {
                    presenter.checkWeChatReturn();
                }
            }
        }

    }


}
