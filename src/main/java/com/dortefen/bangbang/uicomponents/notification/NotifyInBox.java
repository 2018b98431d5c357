/*
 * Adds an inbox style that lists each string in inBoxMsgs as a line, from Jelly Bean on.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.app.Notification;
import android.os.Build;

/**
 * 显示的消息栏的类型
 */
class NotifyInBox extends NotifyX {

    NotifyInBox(NotifyConfig config) {
        super(config);
    }

    @Override
    protected void configNotify() {
        /**
         * 收集箱的设置
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.InboxStyle inboxStyle = new Notification.InboxStyle();
            if (mConfig.inBoxMsgs != null && !mConfig.inBoxMsgs.isEmpty()) {
                for (String inBoxMsg : mConfig.inBoxMsgs) {
                    inboxStyle.addLine(inBoxMsg);
                }
                // The summary puts the line count before the title, so three messages and title
                // Chat give [3条]Chat. A null or empty list gets no lines and no summary.
                inboxStyle.setSummaryText("[" + mConfig.inBoxMsgs.size() + "条]" + mConfig.title);
            }
            mBuilder.setStyle(inboxStyle);
        }
    }
}
