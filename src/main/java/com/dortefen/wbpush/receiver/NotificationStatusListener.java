/*
 * Single-method callback that delivers a notification status as an int.
 */
package com.dortefen.wbpush.receiver;

public interface NotificationStatusListener {
    /**
     * 通知状态回调
     */
    void onNotificationStatus(int status);
}
