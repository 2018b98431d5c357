package com.zenvelor.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a finished video to where the caller saves it.
 */
public class MediaSaveUtil {

    /**
     * Creates missing parent folders, without checking the result; a folder that cannot be made
     * shows up as an IOException and false. On false, dst may hold part of the copy.
     */
    public static boolean copyVideoFile(File src, File dst) {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e("MediaSaveUtil", "copyVideoFile: " + e.getMessage());
            return false;
        }
    }
}
