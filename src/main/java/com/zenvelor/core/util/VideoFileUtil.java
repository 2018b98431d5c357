package com.zenvelor.core.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names, folders and clean-up of the recorder's and editor's video files.
 */
public class VideoFileUtil {

    /** A file name from a time, e.g. "VID_20240102_030405_678". */
    public static String createName(long timeMillis) {
        // Locale.US keeps the digits ASCII on every device. The time is in the device's time zone.
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(timeMillis));
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Children are removed first, since File.delete fails on a folder that is not empty. The
     * result only tells whether dir itself is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Deletes a file or folder on a background thread. */
    public static void cleanupFileAsync(final String path) {
        if (path == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }, "VideoFileCleanup").start();
    }
}
