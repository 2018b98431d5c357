/*
 * Gives ContractPresenter access to the hosting activity: strings, toasts, WeChat clients, a
 * loading dialog through DialogHelper, a confirm dialog and finishing the screen. User actions on
 * the confirm dialog and the activity's destruction go back to the presenter through the stored
 * ContractCallback.
 */
package com.telnetor.sdk.logic.contract;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.telnetor.sdk.logic.base.DialogHelper;
import com.telnetor.sdk.pay.wechat.WeChatPay;
import com.telnetor.sdk.pay.wechat.WeChatSignModel;
import com.telnetor.sdk.utils.ScreenUtils2;
import com.telnetor.sdk.widget.dialog.CommonDialog;

public class ContractView extends DialogHelper {
    private FragmentActivity activity;
    private CommonDialog commonDialog;
    private ContractCallbacks.ContractCallback callback;

    public ContractView(Activity activity, View fragment_contract_layout) {
        // The activity must be a FragmentActivity or this cast throws.
        this.activity = (FragmentActivity) activity;
    }

    public String getString(int resid) {
        return activity.getString(resid);
    }

    //创建指定签名的支付
    public WeChatPay createWeChatPay(WeChatSignModel trusteeModel) {
        return new WeChatPay(activity, trusteeModel);
    }

    public void setCallback(ContractCallbacks.ContractCallback contractCallback) {
        callback = contractCallback;
    }

    public void showToast(String msg) {
        ShadowToast.show(Toast.makeText(activity, msg, Toast.LENGTH_SHORT));
    }

    //确认弹窗
    public void showConfirmDialog(String message, String buttonText) {
        // A confirm dialog already on screen wins, and the new message is dropped; a hidden one is
        // discarded and rebuilt.
        if (commonDialog != null) {
            if (commonDialog.isShowing()) {
                return;
            }
            commonDialog.dismiss();
            commonDialog = null;
        }
        commonDialog = new CommonDialog.Builder(activity).setMessage(message).setEnterButton(buttonText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //commonDialog不为空
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    commonDialog = null;
                    callback.markFailed();
                    callback.finishFlow();
                }
            }
        }).create();
        commonDialog.show();
        WindowManager.LayoutParams layoutParams = commonDialog.getWindow().getAttributes();
        // Width is set to 70% of the screen width after showing, so a 1080 px wide screen gives
        // 756 px.
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(activity) * 0.7);
        commonDialog.getWindow().setAttributes(layoutParams);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showLoadingMessage(String message) {
        // Without an activity no loading is shown.
        if (null != activity) {
            showLoading(activity, message);
        }
    }

    public Context getContext() {
        return activity;
    }

    public void detachCallback() {
        // Does nothing if no callback was set; otherwise it marks the presenter cancelled.
        if (null != callback) {
            callback.detach();
        }
    }

    public void finishActivity() {
        activity.finish();
    }
}
