/*
 * Encrypts with AES and then encrypts the Base64 AES output with RSA, using the same key string
 * for both steps. The key must therefore be a Base64 RSA public key whose first 24 characters also
 * serve as the AES key.
 */
package com.zenvelor.encryptscheme.encryption;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

public class AESAndRSAEncryption implements IEncryption {

    private static final String TAG = "AESAndRSAEncryption";

    @Override
    public String encrypt(final String input, final String key) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            LogProxy.e(TAG, "input :" + input);
            return null;
        }
        LogProxy.d(TAG, "input length :" + input.length());
        IEncryption encryption = new AESEncryption();
        String aesContent = encryption.encrypt(input, key);

        // A null from either step is passed on as null.
        if (aesContent == null) {
            return null;
        }

        encryption = new RSAEncryption();
        String rslt = encryption.encrypt(aesContent, key);
        if (rslt == null) {
            return null;
        }
        return rslt;
    }
}
