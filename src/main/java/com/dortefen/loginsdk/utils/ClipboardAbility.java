package com.dortefen.loginsdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.loginsdk.login.LoginSettings;

/** Puts a text on the clipboard; says whether it did. */
public final class ClipboardAbility {
    private ClipboardAbility() {
    }

    /**
     * False, with the clipboard left untouched, for null or empty text or while the SDK has no app
     * context. True once the clip is set.
     */
    public static boolean copyContent(String content) {
        if (TextUtils.isEmpty(content) || LoginSettings.appContext == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) LoginSettings.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("content", content));
        return true;
    }
}
