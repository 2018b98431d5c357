/*
 * Reversible byte encoding. encrypt prepends a random header, lowers each payload byte by its
 * index and appends a check byte. decrypt reads the header length, undoes the shift, and returns
 * null when the check byte disagrees.
 */
package com.dortefen.xxzl.fingerprint.decrypt;

import com.fort.andJni.JniLib1682500762;

import java.util.Random;

public class IndexEncryptor implements EncryptFactory.Encryptor {
    private static final String TAG = "IndexEncryptor";

    @Override
    public byte[] encrypt(byte[] raw_data) {
        Random random = new Random();
        // The header is 3 to 22 bytes: byte 0 is 10 to 19, byte 1 is the header length minus 2,
        // and the check byte is their sum.
        int random_bytes_len = random.nextInt(20) + 3;
        byte[] random_bytes = new byte[random_bytes_len];
        random.nextBytes(random_bytes);
        random_bytes[0] = (byte) (10 + random.nextInt(10));
        random_bytes[1] = (byte) (random_bytes_len - 2 - 0);
        byte[] check_bytes = {
                (byte) (random_bytes[0] + random_bytes[1]),
        };
        int new_len = random_bytes_len + raw_data.length + check_bytes.length;
        byte[] result = new byte[new_len];
        System.arraycopy(random_bytes, 0, result, 0, random_bytes.length);
        for (int i = 0; i < raw_data.length; i++) {
            result[random_bytes.length + i] = (byte) (raw_data[i] - i);
        }
        result[result.length - 1] = check_bytes[0];
        return result;
    }

    @Override
    public byte[] decrypt(byte[] enc_data) {
        // For an 8-byte header, byte 1 is 6, so the payload starts at index 8 and its length is
        // total minus 9.
        int length = enc_data[1];
        int retLen = enc_data.length - length - 3;
        byte[] ret = new byte[retLen];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) (enc_data[2 + length + i] + i);
        }
        // The XOR is zero only when the last byte equals byte 0 plus byte 1.
        int passed = enc_data[enc_data.length - 1] ^ (enc_data[0] + enc_data[1]);
        if (passed != 0) {
            return null;
        }
        return ret;
    }

    public IndexEncryptor() {
        JniLib1682500762.cV(this, 52);
    }
}
