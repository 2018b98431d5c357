/*
 * Maps an EncryptType to an IEncryption for the concrete URL schemes that extend this class. Each
 * call builds a new instance, so no cipher object is shared between requests. In the combined
 * types the algorithm named first encrypts the plaintext and the second encrypts that output; for
 * example, AESRSA runs AES and then RSA.
 */
package com.zenvelor.encryptscheme;

import com.zenvelor.encryptscheme.encryption.AESAndRSAEncryption;
import com.zenvelor.encryptscheme.encryption.AESEncryption;
import com.zenvelor.encryptscheme.encryption.DESAndRSAEncryption;
import com.zenvelor.encryptscheme.encryption.DESEncryption;
import com.zenvelor.encryptscheme.encryption.IEncryption;
import com.zenvelor.encryptscheme.encryption.RSAAndAESEncryption;
import com.zenvelor.encryptscheme.encryption.RSAAndDESEncryption;
import com.zenvelor.encryptscheme.encryption.RSAEncryption;
import com.dortefen.bangjob.permission.LogProxy;

public class BaseEncryptionScheme {

    private static final String TAG = "BaseEncryptionScheme";

    /**
     * Every one of the seven constants has its own case. A null argument makes the switch throw
     * NullPointerException before any case runs.
     */
    protected IEncryption getEncryption(final EncryptType encryptType) {
        IEncryption encryption;
        switch (encryptType) {
            case RSA:
                encryption = new RSAEncryption();
                break;
            case DES:
                encryption = new DESEncryption();
                break;
            case AES:
                encryption = new AESEncryption();
                break;
            case DESRSA:
                encryption = new DESAndRSAEncryption();
                break;
            case AESRSA:
                encryption = new AESAndRSAEncryption();
                break;
            case RSADES:
                encryption = new RSAAndDESEncryption();
                break;
            case RSAAES:
                encryption = new RSAAndAESEncryption();
                break;
            default:
                // Logs and returns null; both schemes check the result for null.
                LogProxy.e(TAG, "unspport enctption type " + encryptType);
                encryption = null;
                break;
        }
        return encryption;
    }
}
