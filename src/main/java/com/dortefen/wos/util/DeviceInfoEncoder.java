package com.dortefen.wos.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the device fingerprint for its request field: the text's bytes, mixed with the key
 * when there is one, as Base64.
 */
public final class DeviceInfoEncoder {

    private DeviceInfoEncoder() {
    }

    public static String encode(String info, String key) {
        // UTF-8 bytes, so one non-ASCII character can be several bytes, each mixed separately.
        byte[] data = info.getBytes(StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(key)) {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) {
                // The key repeats: with a 3-byte key, data byte 4 is mixed with key byte 1 (4 %
                // 3).
                data[i] ^= k[i % k.length];
            }
        }
        // NO_WRAP keeps the whole field on one line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
