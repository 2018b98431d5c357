package com.dortefen.jobb.information.common;

import android.Manifest;

/**
 * The permission groups that the company-info screens ask for before they open the camera, the
 * recorder or the picture and video pickers.
 */
public class BInfoPermissionScene {

    /**
     * The arrays are public and mutable; callers must not change their entries.
     */
    public static final String[] ALL_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    /**
     * CAMERA plus both ALL_STORAGE entries; keep them in step.
     */
    public static final String[] ALL_CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_AUDIO = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
