package com.telnetor.sdk.logic.purerecharge;

import android.app.Activity;

import com.telnetor.sdk.logic.base.DialogHelper;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;

/**
 * The pure recharge screen's side of its flow: loading, messages, the pay apps and closing.
 */
public class PureRechargeSession extends DialogHelper {
    private Activity activity;

    public PureRechargeSession(Activity activity) {
        this.activity = activity;
    }

    public boolean isReleased() {
        // Released once release() clears the activity; nothing sets it again.
        return activity == null;
    }

    public String getString(int id) {
        // Needs the activity: call only before release.
        return activity.getString(id);
    }

    public void showLoading(String message) {
        // After release, showing is skipped without error.
        if (activity != null) {
            showLoading(activity, message);
        }
    }

    public void showToast(String message) {
        if (activity != null) {
            showToast(activity, message);
        }
    }

    public WeChatPay createWeChatPay(WeChatSignModel sign) {
        return new WeChatPay(activity, sign);
    }

    public Alipay createAlipay() {
        return new Alipay(activity, 1);
    }

    public void finish() {
        dismissLoading();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The screen is going: the flow handles no later reply. */
    public void release() {
        // Loading is dismissed before the activity is dropped, while the activity can still be
        // reached.
        dismissLoading();
        activity = null;
    }
}
