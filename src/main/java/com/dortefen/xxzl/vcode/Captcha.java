package com.dortefen.xxzl.vcode;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 验证入口
 * <p>
 * 使用方法:
 * <pre>
 *     Captcha.showCode(getActivity(), SESSION_ID, new CaptchaListener() {
 *             @Override
 *             public void onFinish(int resultCode, String responseId, String successToken) {
 *                 Toast.makeText(getContext(), resultCode == Captcha.STATE_OK ? "Validation succeeded" : "Validation failed", Toast.LENGTH_SHORT).show();
 *             }
 *         });
 * </pre>
 */
public class Captcha {

    /**
     * Result codes for CaptchaListener.onFinish; the dialog starts at STATE_CANCEL and keeps it
     * when closed before any result.
     */
    public static final int STATE_OK = 1;
    public static final int STATE_CANCEL = -1;
    public static final int STATE_FAILED = -2;

    /**
     * Where the captcha service and its images are; a setting, so that a test or another
     * environment points them at its own server.
     */
    public static String serviceHost = "https://captcha.example";
    public static String imageHost = "https://verifycode.example";

    private static Context appContext;

    /**
     * Only valid after showCode has set the application context; before that getContext is null
     * and this throws.
     */
    public static boolean checkPermission(String permission) {
        PackageManager packageManager = Captcha.getContext().getPackageManager();
        int checkResult = packageManager.checkPermission(permission, Captcha.getContext().getPackageName());
        return checkResult == PackageManager.PERMISSION_GRANTED;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Keeps the application context, not the Activity, so the static field does not hold the
     * Activity alive.
     */
    public static void showCode(Context context, String sessionId, CaptchaListener listener) {
        appContext = context.getApplicationContext();
        CaptchaDialog dialog = new CaptchaDialog(context);
        dialog.setSessionId(sessionId);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * The dialog's texts are in Chinese, the one language it has, so the language asked for
     * changes nothing.
     */
    public static void showCode(Context context, String sessionId, CaptchaListener listener, String language) {
        showCode(context, sessionId, listener);
    }
}
