/*
 * Encrypts with Triple DES and then encrypts the Base64 result with RSA, using the same key string
 * for both. The key must be a Base64 RSA public key whose first 24 bytes also form the Triple DES
 * key.
 */
package com.zenvelor.encryptscheme.encryption;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

public class DESAndRSAEncryption implements IEncryption {

    private static final String TAG = "DESAndRSAEncryption";

    @Override
    public String encrypt(final String input, final String key) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            LogProxy.e(TAG, "input :" + input);
            return null;
        }
        LogProxy.d(TAG, "input length :" + input.length());
        IEncryption encryption = new DESEncryption();
        String desContent = encryption.encrypt(input, key);

        // A null from either step is passed on as null.
        if (desContent == null) {
            return null;
        }

        encryption = new RSAEncryption();
        String rslt = encryption.encrypt(desContent, key);
        if (rslt == null) {
            return null;
        }
        return rslt;
    }
}
