package com.dortefen.job.dynamicupdate.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES file decryption of a downloaded script update, with the key the update's info gives.
 */
public final class DESUtils {

    private DESUtils() {
    }

    public static void decrypt(String inPath, String outPath, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key's UTF-8 form and throws when there are
        // fewer than 8.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(Charset.forName("UTF-8")))));
        // The output file is created before any byte is decrypted, so a failure part way leaves it
        // partial or empty.
        try (InputStream in = new CipherInputStream(new FileInputStream(inPath), cipher);
             OutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
