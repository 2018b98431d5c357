/*
 * Shows the payment-success screen. It builds the view holder and presenter, fills them from the
 * launching intent, then reports a page view. The back key and the finish button both send the
 * same success result through ResultManager before the screen closes.
 */
package com.telnetor.sdk.logic.success;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telnetor.sdk.R;
import com.telnetor.sdk.api.ResultManager;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.utils.AppContext;

/**
 * @description 支付成功页面
 */
public class SuccessActivity extends FragmentActivity {

    private SuccessPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.setContext(getApplicationContext());
        View successView = LayoutInflater.from(this).inflate(R.layout.pay58sdk_success_layout, null);
        presenter = new SuccessPresenter(new SuccessViewHolder(this, successView));
        // Must run before reportAction below, because reporting sends nothing until bindIntent has
        // stored the order.
        presenter.bindIntent(getIntent());
        setContentView(successView);
        //上报页面展示
        presenter.reportAction("1", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the setContext call in onCreate.
        AppContext.clearContext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键回调
            PayResult result = new PayResult();
            result.result = 0;
            result.message = getString(R.string.dialog_pay_success);
            ResultManager.getIstance().resultCallback(result);
            finish();
            // Returning true consumes the key, so the default back handling does not run on top of
            // finish().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
