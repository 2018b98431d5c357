package com.dortefen.bangjob.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The floating window (overlay) permission: whether the app has it, and the screen of each ROM
 * where the user grants it. A ROM screen that can't be opened falls back to the app's details in
 * the system settings.
 */
public class CheckFloatWindowPermissionUtil {

    /**
     * The class holds only static helpers, so it is never instantiated.
     */
    private CheckFloatWindowPermissionUtil() {
    }

    /**
     * Below M the platform has no runtime overlay check, so true is returned there.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /** The system's overlay permission screen of the app (Android M and later). */
    public static void applyCommonPermission(Context context) {
        // This action needs M or later. On an older device nothing resolves it, and start opens
        // the app's details instead.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    public static void applyHuaweiPermission(Context context) {
        start(context, component("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
    }

    public static void applyMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        start(context, intent);
    }

    public static void applyMeizuPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    public static void apply360Permission(Context context) {
        start(context, component("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity"));
    }

    public static void applyLetvPermission(Context context) {
        start(context, component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AppActivity"));
    }

    public static void applyVivoPermission(Context context) {
        Intent intent = component("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager");
        intent.putExtra("packagename", context.getPackageName());
        start(context, intent);
    }

    public static void applyLenovoPermission(Context context) {
        start(context, component("com.lenovo.safecenter", "com.lenovo.safecenter.MainTab.LeSafeMainActivity"));
    }

    public static void applyCoolpadPermission(Context context) {
        start(context, component("com.yulong.android.seccenter",
                "com.yulong.android.seccenter.dataprotection.ui.AppListActivity"));
    }

    /**
     * No package is passed, so this screen is not opened on the app.
     */
    public static void applyZTEPermission(Context context) {
        Intent intent = new Intent("com.zte.heartyservice.intent.action.startActivity.PERMISSION_SCANNER");
        start(context, intent);
    }

    /**
     * An explicit component resolves only where that package and activity exist.
     */
    private static Intent component(String pkg, String cls) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a non-activity context, such as the application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When nothing on this device handles the intent, the app's details page in the system
        // settings opens instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A resolved activity can still refuse to start, for example one not exported. The error
        // is logged and nothing opens.
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
