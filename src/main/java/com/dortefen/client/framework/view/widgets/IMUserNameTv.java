/*
 * Shows a user's nickname as text, or, when a background image URL is given, shows that image
 * instead, sized from a three-character sample measured with the view's paint. The size is worked
 * out once per view and cached in bgWidth and bgHeight. The image is then downloaded through
 * FrescoUtils and set as the background on the UI thread.
 */
package com.dortefen.client.framework.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;

/**
 * 用户昵称
 */

public class IMUserNameTv extends IMTextView {

    /**
     * -1 means not yet computed. autoCountBgBounds fills both fields once, so later text-size
     * changes do not resize the background.
     */
    private int bgWidth = -1;
    private int bgHeight = -1;

    public IMUserNameTv(Context context) {
        super(context);
    }

    public IMUserNameTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMUserNameTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置用户名or用户名背景
     *
     * @param name
     * @param bgUrl
     */
    public void setNameOrBg(String name, String bgUrl) {

        // Sizes must be ready before updateBg starts, because the download callback reads bgWidth
        // and bgHeight.
        autoCountBgBounds();

        if (!TextUtils.isEmpty(bgUrl)) {
            // Three spaces replace the name so no nickname is drawn over the image. If the
            // download fails, the view keeps showing only these spaces.
            setText("   ");
            updateBg(bgUrl);
        } else {
            setText(name == null ? "" : name);
        }
    }

    /**
     * 拿到当前设备的屏幕分辨率然后计算出背景图的宽高
     */
    private void autoCountBgBounds() {
        if (bgHeight < 0 || bgWidth < 0) {
            Rect rect = new Rect();
            // Measures a three-character sample and multiplies by screen density, e.g. bounds of
            // 60x20 px at density 2.0 give a 120x40 background.
            getPaint().getTextBounds("王麻子", 0, 3, rect);

            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getContext());

            bgWidth = (int) (rect.width() * metrics.density);
            bgHeight = (int) (rect.height() * metrics.density);
        }
    }

    /**
     * 加载昵称背景
     *
     * @param bgUrl
     */
    private void updateBg(String bgUrl) {

        FrescoUtils.download(bgUrl, new FrescoUtils.DownloadListener() {
            @Override
            public void onSuccess(String url, final Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // View setters must run on the UI thread, and post queues the work there
                    // whatever thread delivered the bitmap.
                    post(new Runnable() {
                        public void run() {
                            setBackground(new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, bgWidth, bgHeight, false)));
                            setText("   ");
                        }
                    });
                }
            }

            @Override
            public void onFail(String url) {

            }
        });
    }


}
