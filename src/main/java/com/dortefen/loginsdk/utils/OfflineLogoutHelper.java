/*
 * Handles a forced logout after the PPU ticket is rejected. An explicit broadcast carries the
 * error message and code to OfflineAlertReceiver, and then the user session is cleared and
 * LoginClient is told that the ticket is no longer valid.
 */
package com.dortefen.loginsdk.utils;

import com.dortefen.loginsdk.external.LoginClient;
import android.content.Context;
import android.content.Intent;

import com.dortefen.loginsdk.internal.OfflineAlertReceiver;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.UserCenter;

public class OfflineLogoutHelper {

    public OfflineLogoutHelper() {
    }

    /**
     * 由于ppu过期导致的自动退出
     */
    public static void logoutOnInvalidPpu(Context context, int errorCode, String errorString) {
        // The broadcast is sent before the session is cleared, with confirm_to_login set to false.
        sendOfflineBroadcast(context, errorCode, errorString, false);
        LOGGER.log("auto logout for invalid ppu, error code=" + errorCode);
        UserCenter.getUserInstance().userLogout();
        LoginClient.notifyTicketInvalidated();
    }

    private static void sendOfflineBroadcast(Context context, int errorCode, String errorString, boolean confirmLogin) {
        // The explicit component means the intent reaches only OfflineAlertReceiver, under the
        // three extra keys it reads.
        Intent receiver = new Intent(context, OfflineAlertReceiver.class);
        receiver.putExtra("offline_msg", errorString);
        receiver.putExtra("error_code", errorCode);
        receiver.putExtra("confirm_to_login", confirmLogin);

        context.sendBroadcast(receiver);
    }

}
