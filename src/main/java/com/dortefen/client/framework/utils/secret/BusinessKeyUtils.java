package com.dortefen.client.framework.utils.secret;

/**
 * The keys that the app shares with its servers: the AES keys of IM and trace data and of phone
 * numbers, and the passport's RSA public key. The operator's keys are not part of this source:
 * these are placeholders, in the form of the other keys of the project (DefXLogWorkerConfig),
 * to be replaced by the deployment's own.
 */
public class BusinessKeyUtils {

    /**
     * These must match the servers' keys, or data encrypted with them cannot be read on the other
     * side.
     */
    private static final String IM_AES_KEY = "YOUR_IM_AES_KEY";
    private static final String PHONE_AES_KEY = "YOUR_PHONE_AES_KEY";
    private static final String PASSPORT_RSA_PUBLIC_KEY = "YOUR_PASSPORT_RSA_PUBLIC_KEY";

    public static String getIMAESKeyFromJava() {
        return IM_AES_KEY;
    }

    public static String getPhoneAESKey() {
        return PHONE_AES_KEY;
    }

    public static String getPassPortRPublicKey() {
        return PASSPORT_RSA_PUBLIC_KEY;
    }
}
