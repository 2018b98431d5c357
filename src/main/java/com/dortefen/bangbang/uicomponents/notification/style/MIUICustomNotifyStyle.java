package com.dortefen.bangbang.uicomponents.notification.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.dortefen.bangbang.uicomponents.R;

/**
 * Picture notification for the brands whose system big-picture style shows badly: the title and
 * message, and, expanded, the picture under them.
 */
public class MIUICustomNotifyStyle implements INotifyCustom {

    private final Context mContext;
    private Bitmap mImage;
    private String mTitle;
    private String mMsg;

    public MIUICustomNotifyStyle(Context context) {
        mContext = context;
    }

    public MIUICustomNotifyStyle setImage(Bitmap image) {
        mImage = image;
        return this;
    }

    public MIUICustomNotifyStyle setTitle(String title) {
        mTitle = title;
        return this;
    }

    public MIUICustomNotifyStyle setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    @Override
    public RemoteViews getCustomContentView() {
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.im_notify_custom);
        views.setTextViewText(R.id.im_notify_title, mTitle);
        views.setTextViewText(R.id.im_notify_msg, mMsg);
        // The normal view never shows the picture; only the expanded one does.
        views.setViewVisibility(R.id.im_notify_image, View.GONE);
        return views;
    }

    @Override
    public RemoteViews getCustomBigContentView() {
        // Builds a new RemoteViews each time, so this leaves the normal view untouched.
        RemoteViews views = getCustomContentView();
        // A missing or recycled bitmap keeps the picture hidden, making the expanded view the same
        // as the normal one.
        if (mImage != null && !mImage.isRecycled()) {
            views.setImageViewBitmap(R.id.im_notify_image, mImage);
            views.setViewVisibility(R.id.im_notify_image, View.VISIBLE);
        }
        return views;
    }
}
