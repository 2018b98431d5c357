/*
 * Closes the hosting Activity after a login. The constructor captures that Activity weakly,
 * together with the loading view, the request and the result bean. One dismiss call then resets
 * the view, may launch a follow-up Activity named in the request params, and finishes the host.
 */
package com.dortefen.loginsdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

import java.lang.ref.WeakReference;

/**
 * 登录成功后的跳转处理器：恢复加载视图状态，按请求参数跳转到指定页面，最后关闭当前页面
 */
@Deprecated
public class LoginFinishJumper {

    /**
     * Held weakly so this object does not keep a finished Activity alive; once the Activity has
     * been collected, dismiss does nothing.
     */
    WeakReference<Activity> mActivity;

    RequestLoadingView mLoadingView;

    Request mRequest;

    LoginSDKBean loginSdkBean;

    public LoginFinishJumper(Activity activity, RequestLoadingView loadingView, Request request, LoginSDKBean bean) {
        mActivity = new WeakReference<>(activity);
        mLoadingView = loadingView;
        mRequest = request;
        loginSdkBean = bean;
    }

    public void dismiss() {

        if (mActivity.get() != null) {
            // A strong local reference keeps the Activity reachable while the jump and finish
            // below run.
            final Activity hostActivity = mActivity.get();
            LOGGER.log("dismiss ui components");

            if (mLoadingView != null) {
                mLoadingView.stateToNormal();
            }

            // 登录成功之后执行的跳转操作，由使用sdk的使用者提供
            String finishJumpProtocol = mRequest.getParams().getString("com.dortefen:loginsdk:login_finish_jump");
            LOGGER.log("finishJumpProtocol:" + finishJumpProtocol);
            // An empty or missing param skips the jump, but the host is still finished below.
            if (!TextUtils.isEmpty(finishJumpProtocol)) {
                try {
                    Intent jumpIntent = new Intent();
                    // The param is used as a fully qualified Activity class name inside the host's
                    // own package, and the login bean is attached under the same key.
                    jumpIntent.setClassName(hostActivity.getPackageName(), finishJumpProtocol);
                    jumpIntent.putExtra("com.dortefen:loginsdk:login_finish_jump", loginSdkBean);
                    hostActivity.startActivity(jumpIntent);
                    LOGGER.log("login success jump:" + finishJumpProtocol);
                } catch (Exception e) {
                    LOGGER.log("login success jump with exception", e);
                }
            }
            // Runs whether or not the jump happened.
            hostActivity.finish();
        }
    }
}
