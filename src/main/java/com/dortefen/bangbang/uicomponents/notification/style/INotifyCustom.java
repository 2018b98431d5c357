package com.dortefen.bangbang.uicomponents.notification.style;

import android.widget.RemoteViews;

/**
 * A notification drawn by the app's own layouts: the normal and the expanded one.
 */
public interface INotifyCustom {

    RemoteViews getCustomContentView();

    /**
     * Layout used when the notification is expanded.
     */
    RemoteViews getCustomBigContentView();
}
