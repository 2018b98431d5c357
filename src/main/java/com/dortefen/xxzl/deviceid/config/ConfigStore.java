package com.dortefen.xxzl.deviceid.config;

import android.content.Context;

import com.dortefen.deviceid.utils.FileUtils2;
import com.dortefen.deviceid.utils.PackageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

/**
 * Keeps the cloud config on the device (a file in the app's files dir) across starts; its MD5
 * tells the server which config the device has.
 */
public class ConfigStore {

    private static final String FILE = "xxzl_deviceid_conf.json";

    private static ConfigStore instance;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    private File file() {
        Context context = PackageUtils.getAppContext();
        // Without an app context there is no file: read gives "", save and clearConfig do nothing.
        return context == null ? null : new File(context.getFilesDir(), FILE);
    }

    private String read() {
        File file = file();
        // No file gives "", which loadConfig takes as "{}" and md5 as "".
        return file == null || !file.exists() ? "" : FileUtils2.readText(file.getPath());
    }

    /**
     * Puts the stored config in force; without one (or with a broken one), the defaults.
     */
    public void loadConfig() {
        String text = read();
        try {
            // A stored text that does not parse deletes the file so the next start does not try it
            // again; the config in force stays.
            ConfigManager.getInstance().loadJson(text.isEmpty() ? "{}" : text);
        } catch (Exception e) {
            clearConfig();
        }
    }

    public void save(String json) {
        File file = file();
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes("UTF-8"));
        } catch (Exception e) {
            // A partly written file is deleted rather than left for the next load.
            file.delete();
        }
    }

    public void clearConfig() {
        File file = file();
        if (file != null) {
            file.delete();
        }
    }

    /**
     * @return the MD5 (hex) of the stored config, "" when there is none
     */
    public String getFileDigest() {
        return md5(read());
    }

    public static String md5(String text) {
        // No config gives "" instead of the MD5 of empty text, so "none" stays distinct.
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Two lowercase hex digits per byte, 32 in all; a negative byte such as -1 gives
                // "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
