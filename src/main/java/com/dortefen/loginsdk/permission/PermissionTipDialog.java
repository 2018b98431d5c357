package com.dortefen.loginsdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a refused permission can now be granted only in the system settings, and
 * offers to open them. The listener hears whether the user cancelled.
 */
public final class PermissionTipDialog {
    private PermissionTipDialog() {
    }

    /**
     * permissionList may be null, and the message then names no permission. The listener gets
     * false only after the settings button.
     */
    public static void show(final Activity activity, String[] permissionList, final OnDismissListener listener) {
        StringBuilder names = new StringBuilder();
        if (permissionList != null) {
            for (String permission : permissionList) {
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(label(permission));
            }
        }
        // An array so that the button lambda can change it. It stays true for the cancel button,
        // the back key or a tap outside, since the dismiss listener runs after each of them.
        final boolean[] cancelled = {true};
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("请在系统设置中允许" + names + "权限后重试")
                .setPositiveButton("去设置", (dialog, which) -> {
                    cancelled[0] = false;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> {
                    if (listener != null) {
                        listener.onDismiss(cancelled[0]);
                    }
                })
                .show();
    }

    private static String label(String permission) {
        switch (permission) {
            case "android.permission.CAMERA":
                return "相机";
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                return "存储";
            default:
                // Unknown permissions show the part after the last dot:
                // android.permission.RECORD_AUDIO gives RECORD_AUDIO.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public interface OnDismissListener {
        void onDismiss(boolean isCancel);
    }
}
