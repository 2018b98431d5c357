package com.dortefen.client.core.utils;

import com.dortefen.client.core.utils.encrypt.EncryptCoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Lower-case hex md5 of a text or of a file's content; null when the file cannot be read.
 */
public class MD5Utils {

    /**
     * Null text gives null.
     */
    public static String getMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 bytes, so the same text hashes the same on every device.
            return EncryptCoder.hexEncode(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Read in 8 KB pieces, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return EncryptCoder.hexEncode(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
