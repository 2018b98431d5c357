/*
 * Computes MD5 digests as lower-case, two-digit-per-byte hex. md5Hex returns an empty string when
 * the digest cannot be computed.
 */
package com.dortefen.xxzl.ianus.fastlogin.util;

import java.security.MessageDigest;

public class HashUtil {

    /**
     * Values below 0x10 get a leading zero, so {0x05, 0xAB} gives "05ab".
     */
    public static String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (byte value : b) {
            int i = value & 0xFF;
            if (i < 0x10) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    /**
     * A successful result is always 32 hex characters, because MD5 digests are 16 bytes.
     */
    public static String md5Hex(byte[] value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(value);
            return toHexString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
