package com.dortefen.loginsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dortefen.loginsdk.login.LoginSettings;

import java.util.UUID;

/**
 * The device facts that the passport requests carry (model, OS, screen, ids), the soft keyboard
 * and the window's secure flag. The IMEI is not given to apps by the platform, so it is empty.
 */
public final class DeviceUtils {
    /**
     * Cached after the first getUUID call. It is read and written only inside that synchronized
     * method.
     */
    private static String uuid;

    private DeviceUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The form is "passport-android/" plus the version name, then brand, model and OS release in
     * brackets.
     */
    public static String getPassportUserAgent() {
        return "passport-android/" + LoginSettings.versionName + " (" + getBrand() + " " + getModel()
                + "; Android " + getOsVersion() + ")";
    }

    /**
     * Always empty, as is getmReallyImei.
     */
    public static String getImei(Context context) {
        return "";
    }

    public static String getmReallyImei(Context context) {
        return "";
    }

    /**
     * The ANDROID_ID setting. Callers get an empty string, never null, for a null context or a
     * missing value.
     */
    public static String getUniqueId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    /** A random id made once for this install and kept. */
    public static synchronized String getUUID() {
        if (uuid == null) {
            // LoginSettings.appContext must be set before the first call, or this line throws.
            SharedPreferences sp = LoginSettings.appContext.getSharedPreferences("loginsdk_device", Context.MODE_PRIVATE);
            uuid = sp.getString("uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                // apply writes in the background. The cached field keeps later calls in this
                // process consistent before the write lands. Clearing app data gives a new id.
                sp.edit().putString("uuid", uuid).apply();
            }
        }
        return uuid;
    }

    public static String getSourceID() {
        return getUUID();
    }

    /** The screen size as "height*width" in px. */
    public static String getDisplayHxW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // e.g. a 1080×2400 portrait screen gives "2400*1080".
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenByName(context, "navigation_bar_height");
    }

    private static int dimenByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // Looked up by name among the platform's own dimens. The result is 0 when the device
        // defines none.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable();
    }

    public static void setWindowSecure(Window window) {
        if (window != null) {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the view that receives input.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInputFromWindow(Context context, IBinder token) {
        if (context == null || token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            hideSoftInputFromWindow(activity, focus.getWindowToken());
        }
    }
}
