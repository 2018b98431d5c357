/*
 * Sets up WLog with the app Context and a user id, turns off console output, and sends info
 * messages with "Sauron" and 13.
 */
package com.dortefen.xxzl.sauron.util;

import com.dortefen.wblog.WLog;

public class WLogUtil {
    public static void init(String bzUserId) {
        WLog.init(AppInfo.getContext());
        WLog.saveUserInfo(bzUserId);
        WLog.setConsoleLogEnable(false);
    }

    public static void LogI(String msg) {
        WLog.i("Sauron", 13, msg);
    }
}
