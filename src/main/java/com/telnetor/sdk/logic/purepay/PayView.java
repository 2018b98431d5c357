/*
 * Screen side of the pure payment flow: wraps the activity for loading messages, toasts, strings,
 * the finish call and creation of the WeChat and Alipay clients. It forwards its one confirm
 * dialog's button and the activity's destruction to the listener, which PayController sets in its
 * constructor.
 */
package com.telnetor.sdk.logic.purepay;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.telnetor.sdk.logic.base.DialogHelper;
import com.telnetor.sdk.pay.ali.Alipay;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.utils.ScreenUtils2;
import com.telnetor.sdk.widget.dialog.CommonDialog;

public class PayView extends DialogHelper {
    private PurePayActivity activity;
    /**
     * Set by PayController's constructor; the dialog button calls it without a null check.
     */
    private PayCallbacks.Listener listener;
    private CommonDialog dialog;

    public PayView(PurePayActivity activity) {
        this.activity = activity;
    }

    public void setListener(PayCallbacks.Listener listener) {
        this.listener = listener;
    }

    public void showMessage(String message) {
        if (activity != null) {
            showLoading(activity, message);
        }
    }

    /**
     * While a dialog is showing, a new request is dropped, so only the first message is seen.
     */
    public void showDialog(String message, String button) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
            dialog = null;
        }
        CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(activity);
        dialog = dialogBuilder.setMessage(message).setEnterButton(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check and reset make a second tap do nothing; dismissal is reported
                // before onPayComplete so the failure result is stored before it is delivered.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    listener.onDialogDismissed();
                    listener.onPayComplete();
                }
            }
        }).create();
        dialog.show();
        // The width is set after show, to 70% of the screen width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        dialog.getWindow().setAttributes(params);
    }

    public void showToast(String message) {
        ShadowToast.show(Toast.makeText(activity, message, Toast.LENGTH_SHORT));
    }

    public void finishActivity() {
        activity.finish();
    }

    /**
     * Called from the activity's onDestroy so the controller ignores responses arriving
     * afterwards.
     */
    public void notifyListenerClosed() {
        if (listener != null) {
            listener.onViewDestroyed();
        }
    }

    public WeChatPay createWeChatPay(WeChatSignModel model) {
        return new WeChatPay(activity, model);
    }

    public Alipay createAlipay() {
        return new Alipay(activity, 0);
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }
}
