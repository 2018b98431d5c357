package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dortefen.bangbang.uicomponents.photoview.PhotoViewAttacher;

/**
 * ImageView showing a whole photo, telling a tap on it to its OnViewTapListener.
 */
public class IMPhotoView extends ImageView {

    private final PhotoViewAttacher mAttacher;

    public IMPhotoView(Context context) {
        this(context, null);
    }

    public IMPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        // Taps reach the caller through this attacher, made once per view after the scale type is
        // set.
        mAttacher = new PhotoViewAttacher(this);
    }

    /**
     * The listener is kept by the attacher, not by the view.
     */
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }
}
