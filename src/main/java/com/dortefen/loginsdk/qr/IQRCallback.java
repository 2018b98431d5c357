/*
 * Callback through which the QR login screen reports its progress: onQRProcessUpdate carries one
 * of the step constants below, and onQRProcessFinished carries the final result code and message.
 */
package com.dortefen.loginsdk.qr;

public interface IQRCallback {
    public static final int START_INIT = 0;
    public static final int INIT_ERROR = 1;
    public static final int AUTH_SHOW = 2;
    public static final int COMMIT_AUTH = 3;
    public static final int AUTH_ERROR = 4;
    public static final int ACCOUNT_DISACCORD_SHOW = 5;
    public static final int SWITCH_ACCOUNT = 6;

    void onQRProcessUpdate(int type, QRAuthBean authBean);

    void onQRProcessFinished(int code, String message);
}
