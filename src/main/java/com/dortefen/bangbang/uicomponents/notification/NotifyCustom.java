/*
 * Applies the caller-supplied custom views from the config's INotifyCustom to the inherited
 * builder; with no INotifyCustom, nothing is set.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.os.Build;
import android.widget.RemoteViews;

/**
 * 自定义通知样式
 */
class NotifyCustom extends NotifyX {

    NotifyCustom(NotifyConfig config) {
        super(config);
    }

    @Override
    protected void configNotify() {
        if (mConfig.getNotifyCustom() != null) {
            /**
             * 设置内容
             */
            RemoteViews content = mConfig.getNotifyCustom().getCustomContentView();
            if (content != null) {
                mBuilder.setContent(content);
            }
            /**
             * Android 7.0 = 24
             * 展开视图
             */
            RemoteViews bigContent = mConfig.getNotifyCustom().getCustomBigContentView();
            // The expanded view is applied only from Android 7.0 (API 24); on older versions it is
            // ignored, while the collapsed content is still set.
            if (bigContent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBuilder.setCustomBigContentView(bigContent);
            }
        }
    }
}
