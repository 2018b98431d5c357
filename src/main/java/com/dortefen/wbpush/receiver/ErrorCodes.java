/*
 * Maps the push library's integer result codes to localized message strings, and turns MiPush
 * result codes into these codes. A lazily created singleton fills a static code-to-resource map in
 * its private constructor. getMessage is an instance method reachable only through getInstance, so
 * it always sees the filled map, while the static toErrorCode needs no instance.
 */
package com.dortefen.wbpush.receiver;

import android.content.Context;

import com.dortefen.wbpush.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {
    public static int registerOk = 0;
    public static int bindUserIdOk = 1;
    public static int bindAliasOk = 2;
    public static int networkError = 1001;
    public static int noLocation = 1002;
    public static int permissionDenied = 1003;
    public static int userIdBound = 1007;
    public static int userIdEmpty = 1008;
    public static int messageIdEmpty = 1009;
    public static int unbound = 1010;
    public static int authenticateError = 1011;
    public static int internalError = 1012;
    public static int bindUserIdDenied = 1013;
    public static int appIdEmpty = 1014;
    public static int customContentEmpty = 1015;

    private static ErrorCodes instance;
    /**
     * Keys are the int codes above and values are string resource ids passed to Context.getString.
     */
    private static Map<Integer, Integer> codeMessages = new HashMap<Integer, Integer>();

    private ErrorCodes() {
        codeMessages.put(registerOk, R.string.wpush_register_push_ok);
        codeMessages.put(bindUserIdOk, R.string.wpush_bind_user_id_ok);
        codeMessages.put(bindAliasOk, R.string.wpush_bind_alias_ok);
        codeMessages.put(networkError, R.string.wpush_network_error);
        codeMessages.put(noLocation, R.string.wpush_no_location);
        codeMessages.put(permissionDenied, R.string.wpush_permission_deny);
        codeMessages.put(userIdBound, R.string.wpush_userid_had_binder);
        codeMessages.put(userIdEmpty, R.string.wpush_userid_empty);
        codeMessages.put(messageIdEmpty, R.string.wpush_messageid_empty);
        codeMessages.put(unbound, R.string.wpush_unbinder);
        codeMessages.put(authenticateError, R.string.wpush_authenticate_error);
        codeMessages.put(internalError, R.string.wpush_internal_error);
        codeMessages.put(bindUserIdDenied, R.string.wpush_bind_user_id_deny);
        codeMessages.put(appIdEmpty, R.string.wpush_appid_empty);
        codeMessages.put(customContentEmpty, R.string.wpush_customer_content_empty);

    }

    /**
     * Synchronized so that two threads calling this first cannot both build an instance and refill
     * the map.
     */
    public static synchronized ErrorCodes getInstance() {
        if (instance == null) {
            instance = new ErrorCodes();
        }
        return instance;
    }

    public String getMessage(Context context, int code) {
        if (context == null) {
            return null;
        }
        // A code with no entry, such as 1004, makes get return null, and unboxing that to the int
        // resource id throws NullPointerException. A null context returns null before any lookup.
        return context.getString(codeMessages.get(code));
    }

    /**
     * 将小米推送的结果码转换为内部错误码
     */
    public static int toErrorCode(long errorCode) {
        int code;
        // Only these two MiPush codes get their own mapping: 70000004 becomes networkError (1001),
        // 70000002 becomes authenticateError (1011), and any other value, 0 included, becomes
        // internalError (1012).
        if (errorCode == 70000004L) {
            code = networkError;
        } else if (errorCode == 70000002L) {
            code = authenticateError;
        } else {
            code = internalError;
        }
        return code;
    }
}
