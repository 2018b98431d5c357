/*
 * Adds the expanded big-picture style to the inherited builder, using the config's large icon and
 * big picture. Before Jelly Bean, configNotify leaves the builder unchanged.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.app.Notification;
import android.os.Build;

/**
 * 大图片类型的通知
 */
class NotifyBigPicture extends NotifyX {

    NotifyBigPicture(NotifyConfig config) {
        super(config);
    }

    @Override
    protected void configNotify() {
        /**
         * 添加大图样式
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.BigPictureStyle pictureStyle = new Notification.BigPictureStyle();
            pictureStyle.bigLargeIcon(mConfig.getLargeIcon());
            pictureStyle.bigPicture(mConfig.getBigPicture());
            mBuilder.setStyle(pictureStyle);
        }
    }
}
