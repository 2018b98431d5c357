/*
 * Shows a non-cancelable kick-out alert whose two buttons both dismiss it and start logout through
 * the user component. The shared KickOutOrPPUInstance state makes show ignore repeat calls while a
 * kick alert is marked as showing. The stored key_user_kickout_flag records a kick-out that
 * arrived with no activity, and it stays set until close(true) clears it.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.sp.SpManager;

public class KickOutDialog {

    /**
     * Holds the alert built on the main thread. It is null until the posted task runs and again
     * after close.
     */
    private IMAlert dialog = null;

    public KickOutDialog() {

    }

    /**
     * 被踢后弹框展示；activity为空时只记录被踢标记
     */
    public void show(Activity activity) {

        if (activity == null) {
            SpManager.getSP().setBoolean("key_user_kickout_flag", true);
            return;
        }

        // Only a kick alert blocks a new one, so a PPU state does not stop this call.
        if (KickOutOrPPUInstance.INSTANCE.isKickShowing()) {
            return;
        }

        try {
            // showInner only posts the work, so the flag below is set before the alert is on
            // screen. If posting throws, the flag stays unset.
            showInner(activity);
            //被踢后立即标记为弹框中，防止反复弹框
            KickOutOrPPUInstance.INSTANCE.setKickShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭弹框
     */
    public void close(boolean resetFlag) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        //标记为非弹框中，初始化
        KickOutOrPPUInstance.INSTANCE.clearShowing();

        // Passing false keeps the stored kick-out flag set while still clearing the in-memory
        // showing state.
        if (resetFlag) {
            SpManager.getSP().setBoolean("key_user_kickout_flag", false);
        }

    }

    private void close() {
        // Both buttons go through this, so closing from the alert always clears the stored flag.
        close(true);
    }

    private void showInner(final Activity activity) {

        // The alert is built and shown inside this posted task, so the UI work runs on the main
        // thread whatever thread show was called from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IMAlert.Builder builder = new IMAlert.Builder(activity);
                builder.setEditable(false);
                builder.setTitle(R.string.client_framework_login_kickout_alert_titie);
                builder.setMessage(R.string.client_framework_login_kickout_alert_msg);

                builder.setPositiveButton(R.string.client_framework_login_kickout_relogin_label, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        KickOutDialog.this.close();
                        Docker.getComponent(UserComponent.class).onLogoutFromFramework();
                    }
                });

                builder.setNegativeButton(R.string.client_framework_login_kickout_console_label, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        KickOutDialog.this.close();
                        Docker.getComponent(UserComponent.class).onLogoutFromFramework();
                    }
                });

                dialog = builder.create();
                // Back presses and outside taps cannot dismiss it. Only the two buttons end it,
                // each through close and then logout.
                dialog.setCancelable(false);
                dialog.show();
            }
        });

    }
}
