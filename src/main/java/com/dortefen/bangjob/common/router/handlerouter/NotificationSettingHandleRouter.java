/*
 * Opens the notification settings through NotifyManager, passing the application object from
 * App.getApp(). Both the given context and the packet are ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangjob.App;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class NotificationSettingHandleRouter extends AbstractHandleRouter {

    public NotificationSettingHandleRouter() {
    }

    /**
     * 唤起App自己的通知设置页面
     */
    @Override
    protected void hand(Context ctx, RouterPacket data) {
        NotifyManager.startSystemNotificationSetting(App.getApp());
    }
}
