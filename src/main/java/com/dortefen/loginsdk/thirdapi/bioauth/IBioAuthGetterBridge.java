package com.dortefen.loginsdk.thirdapi.bioauth;

/**
 * Supplies the endpoint URLs; the instance in BioAuth reads each one from ApiUrls on every call.
 */
public interface IBioAuthGetterBridge {
    /**
     * get the url used on biometricConstants
     */
    String getSupportUrl();

    String getASKUrl();

    String getAuthkeyUrl();

    String getOpenUrl();

    String getVerifyUrl();
}
