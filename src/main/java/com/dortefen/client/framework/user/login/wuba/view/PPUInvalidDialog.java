/*
 * Warns that the login identity has expired through a non-cancelable alert whose single relogin
 * button closes it and passes the logout to UserComponent. Showing state is shared through
 * KickOutOrPPUInstance, so this alert is skipped while a kick-out alert or another copy of itself
 * is up, and that state is cleared on close.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class PPUInvalidDialog {

    private IMAlert dialog = null;

    public PPUInvalidDialog() {

    }

    public void show(final Activity activity) {

        if (activity == null) {
            return;
        }

        // Both guards read the shared state, so at most one of the kick-out and expired alerts is
        // up at a time.
        if (KickOutOrPPUInstance.INSTANCE.isKickShowing()) return;

        if (KickOutOrPPUInstance.INSTANCE.isPPUShowing()) return;

        showInner(activity);
        // The flag is set as soon as the build is posted, before the alert exists on the main
        // thread, so a second show() in that gap is already refused.
        KickOutOrPPUInstance.INSTANCE.setPPUShowing();
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // The shared flag is cleared even when no dialog is held, which keeps later show() calls
        // from being blocked.
        KickOutOrPPUInstance.INSTANCE.clearShowing();
    }

    private void showInner(final Activity activity) {
        // Building on the main looper lets show() be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IMAlert.Builder builder = new IMAlert.Builder(activity);
                builder.setEditable(false);
                builder.setTitle("身份信息失效，请重新登录后使用");
                builder.setPositiveButton(R.string.client_framework_login_kickout_relogin_label, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        close();
                        Docker.getComponent(UserComponent.class).onLogoutFromFramework();
                        ZCMTrace.trace(PageInfo.get(activity), "zcm_im_chat_imtokenfail_registerclick");

                    }
                });
                dialog = builder.create();
                // With cancel turned off, only the relogin button dismisses the alert and clears
                // the shared flag.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

}
