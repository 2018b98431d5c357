package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Floating tip picture with a close button.
 */
public class FloatTipImageView extends JobLayerView {

    private ImageView mTipImage;

    public FloatTipImageView(Context context) {
        super(context);
    }

    public FloatTipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatTipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tip's picture, under the close button.
     */
    public void setImageViewResource(int resId) {
        // Made on the first call and reused; index 0 keeps it under the close button.
        if (mTipImage == null) {
            mTipImage = new ImageView(getContext());
            addView(mTipImage, 0);
        }
        mTipImage.setImageResource(resId);
    }
}
