/*
 * Computes MD5 digests of files, byte arrays and strings and renders them as lowercase hexadecimal
 * text. Every digest path ends in bytesToHexString, and failures are printed and turned into null
 * rather than thrown.
 */
package com.dortefen.jobb.information.utils;

import com.dortefen.client.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Utils {
    public static String getFileMD5(String libPath) {
        if (StringUtils.isEmpty(libPath)) {
            // An empty or null path gives an empty string, whereas a missing file or a directory
            // gives null from getMD5(File).
            return "";
        }
        return getMD5(new File(libPath));
    }

    public static String getMD5(File f) {
        if (!f.exists()) {
            return null;
        }
        if (f.isFile()) {
            MessageDigest digest = null;
            FileInputStream fis = null;
            byte[] buffer = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                fis = new FileInputStream(f);
                // The file is streamed in 1024-byte chunks, so its size does not bound memory use.
                while ((len = fis.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                return bytesToHexString(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getMD5(byte[] bs) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            if (instance != null) {
                // A null array throws inside the try and comes back as null.
                instance.update(bs, 0, bs.length);
                return bytesToHexString(instance.digest());
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMD5(String str) {
        // The platform default charset is used, so non-ASCII text can hash differently on devices
        // with different defaults.
        byte[] btInput = str.getBytes();
        return getMD5(btInput);
    }

    public static String bytesToHexString(byte[] src) {
        if (src != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < src.length; i++) {
                // Masking turns signed bytes into 0..255: the byte -1 becomes 255 and prints as
                // ff, and 10 prints as a and is padded below to 0a, so a 16-byte digest gives 32
                // characters.
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();
        }
        return null;
    }
}
