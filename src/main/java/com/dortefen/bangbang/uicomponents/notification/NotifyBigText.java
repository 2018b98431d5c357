/*
 * Adds the expanded big-text style showing the config's msg to the inherited builder; before Jelly
 * Bean, configNotify sets no style.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.app.Notification;
import android.os.Build;

/**
 * 大文本类型通知
 */
class NotifyBigText extends NotifyX {

    NotifyBigText(NotifyConfig config) {
        super(config);
    }

    @Override
    protected void configNotify() {
        /**
         * 添加大文本
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.bigText(mConfig.msg);
            mBuilder.setStyle(bigTextStyle);
        }
    }
}
