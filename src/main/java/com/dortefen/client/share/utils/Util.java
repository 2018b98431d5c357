package com.dortefen.client.share.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Helpers of the share platforms.
 */
public class Util {

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG at 100 is lossless, so these bytes can be far larger than a JPEG of the same bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycled only after compress, which still needs the pixels.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra info. Only whether the package is found matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Deletes the files of the folder, and the folder.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // listFiles returns null for a missing path or a plain file. Then only the delete at the
        // end runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recurses so that each folder is empty before its own delete, which fails on
                    // a non-empty folder.
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * The bytes of a base64 image, with or without its "data:image/...;base64," head.
     */
    public static byte[] getImageDataWithBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        // The part after the first comma is taken only when the text starts with "data:". Any
        // other text is decoded whole.
        String data = base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
        try {
            // Malformed base64 throws IllegalArgumentException, which ends in null like empty
            // input.
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A file name for an image to share, taken from its address so that two images do not
     * overwrite each other; defaultName when there is no address.
     */
    public static String getShareImageName(String url, String defaultName) {
        if (TextUtils.isEmpty(url)) {
            return defaultName;
        }
        // Format "<hex of hashCode>_<defaultName>". A negative hash prints as eight hex digits
        // with no minus sign. Different addresses can still collide.
        return Integer.toHexString(url.hashCode()) + "_" + defaultName;
    }
}
