package com.dortefen.bangbang.uicomponents.notification;

import android.content.Context;

/**
 * 通知点击的listener
 */
public interface NotificationClickListener {
    /**
     * 点击监听
     *
     * @param context   - 上下文对象
     * @param msgEntity - 通知对象
     */
    void onNotificationClicked(Context context, NotifyMsg msgEntity);
}
