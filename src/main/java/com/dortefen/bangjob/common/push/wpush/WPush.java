package com.dortefen.bangjob.common.push.wpush;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.wbpush.Push;

/**
 * The app's listener of the push SDK: keeps the device id that the push server gives, which the
 * login's business behaviours upload and bind.
 */
public class WPush implements Push.WPushListener {

    private static final String TAG = "WPush";
    /**
     * Created eagerly when the class loads; every caller and the push SDK share this one listener.
     */
    private static final WPush instance = new WPush();

    /**
     * Written on the SDK's thread and read elsewhere, hence volatile. It is "" until the push
     * server gives an id, and never null.
     */
    private volatile String deviceId = "";

    public static WPush getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void onDeviceIDAvailable(String deviceId) {
        // A null id is kept as "", so callers only need to check for empty.
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    @Override
    public void onError(int errorCode, String errorString) {
        Logger.td(TAG, "push error " + errorCode + ": " + errorString);
    }

    /**
     * Arriving messages, notification clicks, permission requests and notification status are
     * ignored here.
     */
    @Override
    public void onMessageArrived(Push.PushMessage pushMessage) {
    }

    @Override
    public void onNotificationClicked(Push.PushMessage pushMessage) {
    }

    @Override
    public void onRequiredPermissions(String[] permissions) {
    }

    @Override
    public void onNotificationStatus(int status) {
    }
}
