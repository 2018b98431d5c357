/*
 * Encrypts with RSA first and then Triple-DES-encrypts the Base64 RSA output, using one key string
 * for both. The key must be a Base64 RSA public key whose first 24 bytes also form the Triple DES
 * key.
 */
package com.zenvelor.encryptscheme.encryption;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

public class RSAAndDESEncryption implements IEncryption {
    
    private static final String TAG = "RSAAndDESEncryption";
    
    @Override
    public String encrypt(final String input, final String key) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            LogProxy.e(TAG, "input :" + input);
            return null;
        }
        LogProxy.d(TAG, "input length :" + input.length());
        IEncryption encryption = new RSAEncryption();
        String aesContent = encryption.encrypt(input, key);
        
        // Input that does not fit in one RSA block makes the RSA step return null, and this method
        // then returns null as well.
        if (aesContent == null) {
            return null;
        }
        
        encryption = new DESEncryption();
        String rslt = encryption.encrypt(aesContent, key);
        if (rslt == null) {
            return null;
        }
        return rslt;
    }
}
