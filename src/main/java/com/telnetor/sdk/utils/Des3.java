package com.telnetor.sdk.utils;

import android.util.Base64;

import com.telnetor.sdk.core.dispatch.ConfigHolder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES of the pay protocol: request fields are sent encrypted and answers come back so.
 * The key is the SDK's key setting, ConfigHolder.value (set by the pay screens), as 24 bytes.
 */
public class Des3 {
    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

    public static String encode(String plain) {
        // Null plain text gives null rather than an error.
        if (plain == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the text on one line; decode's DEFAULT flag accepts it, with or
            // without line breaks.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure comes out unchecked, so callers such as getEncodedPackageName
            // need no try.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key());
        // Throws on bad Base64 or on text that was not encrypted with the current key.
        byte[] out = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() {
        String value = ConfigHolder.value == null ? "" : ConfigHolder.value;
        // A null setting counts as empty; the UTF-8 bytes are cut or padded to the 24 bytes that
        // DESede takes.
        return new SecretKeySpec(Arrays.copyOf(value.getBytes(StandardCharsets.UTF_8), 24), "DESede");
    }
}
