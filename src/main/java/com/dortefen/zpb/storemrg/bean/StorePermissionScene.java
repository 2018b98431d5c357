/*
 * Groups Android permission names into arrays for storage, camera and location needs, and adds one
 * shared map.
 */
package com.dortefen.zpb.storemrg.bean;

import android.Manifest;

import java.util.concurrent.ConcurrentHashMap;

public class StorePermissionScene {

    /**
     * A shared static map that is safe for threads and starts empty; nothing in this class fills
     * it.
     */
    public static ConcurrentHashMap<String, String[]> stringMap = new ConcurrentHashMap<String, String[]>();

    /**
     * final fixes only the array reference; any caller can still overwrite its elements.
     */
    public static final String[] ALL_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] READ_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] WRITE_STORAGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    public static final String[] ALL_LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Camera together with both storage permissions, for a request that asks for all three at
     * once.
     */
    public static final String[] ALL_CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
