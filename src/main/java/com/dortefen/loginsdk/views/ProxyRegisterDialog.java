package com.dortefen.loginsdk.views;

import android.content.Context;
import android.content.DialogInterface;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.views.base.AnimatedDialog;

/**
 * 代理注册：登录的手机号还没有账号时，问用户是否用服务端给的注册令牌注册并登录。
 * The answer goes to UserCenter as the end of the login that asked for it, so the login listeners
 * that are still registered hear it.
 */
public class ProxyRegisterDialog {
    private static final String TAG = "ProxyRegisterDialog";
    private final AnimatedDialog dialog;

    public ProxyRegisterDialog(Context context, final String regToken, final ProxyRegisterCallback callback) {
        dialog = new AnimatedDialog.Builder(context)
                .setTitle("提示")
                .setMessage("该手机号尚未注册，是否注册并登录？")
                .setPositiveButton("注册并登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Dismiss comes first, then the caller's confirm, and only then is the
                        // request sent.
                        d.dismiss();
                        if (callback != null) {
                            callback.confirm();
                        }
                        // The outcome reaches the login listeners later through UserCenter, not
                        // through the callback.
                        register(regToken);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // No request is sent, so UserCenter hears nothing more from this dialog.
                        d.dismiss();
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .create();
    }

    /**
     * Package-visible so RegisterConfirmPresenter registers the same way. Each path ends the
     * login: success, failure or exception.
     */
    static void register(String regToken) {
        RequestManager.registerWithToken(regToken, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean bean) {
                // A null bean counts as a failure and is passed on as null.
                if (bean != null && bean.isSucc()) {
                    UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
                } else {
                    UserCenter.getUserInstance().setJumpToOtherFail(bean);
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "registerWithToken", e);
                UserCenter.getUserInstance().setJumpToOtherException(e);
            }
        }).start();
    }

    public void show() {
        dialog.show();
    }

    public interface ProxyRegisterCallback {
        void confirm();

        void cancel();
    }
}
