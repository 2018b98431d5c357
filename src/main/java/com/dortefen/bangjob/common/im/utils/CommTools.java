package com.dortefen.bangjob.common.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.docker.Docker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

/**
 * Small helpers of the IM part: the kinds of user id, the app's foreground state, joining ids
 * and the busy state of a page.
 *
 * The ids come in three forms: plain numeric ids, the IM's encrypted "mb" ids (letters and
 * digits, at least one letter) and the business side's old encrypted "eb" ids (any other form).
 * "0" and the empty string mean no user.
 */
public final class CommTools {

    /**
     * The customer-service robot's IM user, whose talk is no chat with a candidate.
     */
    public static final String SMART_SERVICE_UID = "smart_service";

    private CommTools() {
    }

    /**
     * "0" and the empty string both mean no user.
     */
    public static boolean isUidEmpty(String uid) {
        return TextUtils.isEmpty(uid) || "0".equals(uid);
    }

    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumbers(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for ASCII letters and digits with at least one letter, since all-digit ids are excluded
     * first: "a1B2" is true, "123" and "a_1" are false.
     */
    public static boolean isMbUid(String uid) {
        if (isUidEmpty(uid) || isNumbers(uid)) {
            return false;
        }
        for (int i = 0; i < uid.length(); i++) {
            char c = uid.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * What is left once empty, numeric and mb ids are excluded, for example "a_1".
     */
    public static boolean isOldEb(String uid) {
        return !isUidEmpty(uid) && !isNumbers(uid) && !isMbUid(uid);
    }

    /**
     * Whether a talk's peer id is one the chat list shows (numeric or IM id).
     */
    public static boolean doCheckTalkMB(String uid) {
        return isNumbers(uid) || isMbUid(uid);
    }

    public static boolean isSmartServiceUid(String uid) {
        return SMART_SERVICE_UID.equals(uid);
    }

    /**
     * False while there is no application.
     */
    public static boolean isAppOnForeground() {
        Context context = Docker.getApplication();
        return context != null && !AndroidUtil.isBackground(context);
    }

    /**
     * A null context counts as being in the background.
     */
    public static boolean isApplicationInBackground(Context context) {
        return context == null || AndroidUtil.isBackground(context);
    }

    /**
     * The items joined with commas.
     */
    public static String listToString(Iterator<String> iterator) {
        StringBuilder sb = new StringBuilder();
        while (iterator != null && iterator.hasNext()) {
            String item = iterator.next();
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Shows or hides the busy state when the context is one of the app's pages.
     */
    public static void setBusy(Context context, boolean busy) {
        // Contexts other than the app's pages are ignored.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(busy);
        }
    }

    /**
     * The SHA-1 of the UTF-8 text as lower-case hex.
     */
    public static String sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // A null text is hashed as the empty string.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask keeps negative bytes from printing as ffffff..; each byte gives two
                // digits, 40 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An empty result when the platform lacks SHA-1.
            return "";
        }
    }
}
