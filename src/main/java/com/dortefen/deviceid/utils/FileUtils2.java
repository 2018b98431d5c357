package com.dortefen.deviceid.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads whole files of the app's assets and of the device's file system.
 */
public class FileUtils2 {

    /**
     * @return the asset's bytes, null when it is missing or cannot be read
     */
    public static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * @return the file's text, "" when it is missing or cannot be read
     */
    public static String readText(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            return new String(readAll(in), "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Package-private so GzipUtils can share it.
     */
    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until -1 rather than trusting a size, because /proc and /sys files report length
        // 0.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
