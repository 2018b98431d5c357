package com.dortefen.bangjob.hotfix.util;

import com.dortefen.bangjob.AppLike;

public class Utils {

    /** No activity of the app is started: a patched process may be restarted quietly. */
    public static boolean isBackground() {
        // AppLike's foreground flag alone decides this.
        return !AppLike.isAppInForeground();
    }
}
