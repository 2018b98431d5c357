package com.dortefen.client.framework.utils;

import android.Manifest;

import com.dortefen.client.core.xmpermission.PermissionState;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The words for permissions that were refused, e.g. "请在设置中开启相机、存储权限".
 */
public class ZCMPermissionTextUtils {

    /**
     * permissions: names (String) or PermissionState.
     */
    public static String getPermissionStr(List<?> permissions) {
        // A linked set keeps the order of first mention and drops repeats. For example, fine and
        // coarse location give "定位" only once.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (Object p : permissions) {
                // Anything else is turned into text. A null element becomes "null" and falls to
                // the default name.
                String permission = p instanceof PermissionState ? ((PermissionState) p).getName() : String.valueOf(p);
                names.add(nameOf(permission));
            }
        }
        if (names.isEmpty()) {
            // Also reached for a null list.
            return "请在设置中开启所需权限";
        }
        return "请在设置中开启" + String.join("、", names) + "权限";
    }

    private static String nameOf(String permission) {
        if (permission == null) {
            return "所需";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录";
            // Every unlisted permission shares this word, so several of them appear only once in
            // the text.
            default:
                return "所需";
        }
    }
}
