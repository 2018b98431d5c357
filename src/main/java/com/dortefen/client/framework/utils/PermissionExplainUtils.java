package com.dortefen.client.framework.utils;

import android.Manifest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Why the app asks for a permission: the title and text that the explain dialog and bar show
 * before the system asks (texts of PermissionAllowDialog).
 */
public class PermissionExplainUtils {

    public static class PermissionExplainBean {
        private final String title;
        private final String content;

        public PermissionExplainBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One explanation for each kind of permission among these (storage read and write give one).
     */
    public static List<PermissionExplainBean> getShowPermission(List<String> permissions) {
        Map<String, PermissionExplainBean> beans = new LinkedHashMap<>();
        // A null list gives an empty list.
        if (permissions != null) {
            for (String permission : permissions) {
                PermissionExplainBean bean = explainOf(permission);
                if (bean != null) {
                    // Keyed by title, so permissions sharing an explanation give one entry, in
                    // order of first appearance. Example: [WRITE_EXTERNAL_STORAGE, CAMERA,
                    // READ_EXTERNAL_STORAGE] gives storage, then camera.
                    beans.put(bean.getTitle(), bean);
                }
            }
        }
        return new ArrayList<>(beans.values());
    }

    private static PermissionExplainBean explainOf(String permission) {
        if (permission == null) {
            return null;
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return new PermissionExplainBean("相机权限", PermissionAllowDialog.CAMERA_PERMISSION);
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return new PermissionExplainBean("定位权限", PermissionAllowDialog.LOCATION_PERMISSION);
            case Manifest.permission.RECORD_AUDIO:
                return new PermissionExplainBean("录音权限", PermissionAllowDialog.RECORD_AUDIO_PERMISSION);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return new PermissionExplainBean("存储权限", PermissionAllowDialog.STORAGE_PERMISSION);
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return new PermissionExplainBean("电话权限", PermissionAllowDialog.PHONE_PERMISSION);
            // Permissions not listed here get no explanation and drop out of the result.
            default:
                return null;
        }
    }
}
