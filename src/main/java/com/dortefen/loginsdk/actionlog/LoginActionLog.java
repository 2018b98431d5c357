/*
 * Static entry point over ActionLogManager: writes are queued there, and the setter installs the
 * delegate that receives all later entries.
 */
package com.dortefen.loginsdk.actionlog;

import android.content.Context;

import com.dortefen.loginsdk.external.ILoginAction;
import com.dortefen.loginsdk.log.LOGGER;

public class LoginActionLog {

    private static String TAG = "LoginActionLog";

    /**
     * The context is unused; the call forwards to the overload below.
     */
    public static void writeClientLog(Context context, String pageType, String action, String... params) {
        writeClientLog(pageType, action, params);
    }

    public static void writeClientLog(String pageType, String action, String... params) {
        // Exceptions raised while queueing are logged, not thrown to the caller.
        try {
            ActionLogManager.getInstance().writeActionLog(pageType, action, params);
        } catch (Exception e) {
            LOGGER.d(TAG, "writeClientLog:", e);
        }
    }

    public static void setLoginActionLog(ILoginAction iLoginAction) {
        ActionLogManager.getInstance().setDelegate(iLoginAction);
    }
}
