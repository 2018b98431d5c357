package com.dortefen.client.framework.autoverify.callback;

/**
 * What the verify code detector reports: whether it may read the text messages, and the code
 * that it found.
 */
public class SmsCallBack {

    /**
     * The app may not read text messages: the code has to be typed.
     */
    public void onNoPermission() {
    }

    /**
     * The app may read text messages: the detector waits for the code.
     */
    public void onPermissionGuarantee() {
    }

    /**
     * Called at most once per start(), on the main thread, after the code field was filled.
     */
    public void onGetCode(String code) {
    }
}
