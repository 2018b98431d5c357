/*
 * A PhotoView subclass that adds no behavior. Its three constructors pass their arguments
 * unchanged to the matching superclass constructors.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.jobb.information.view.widgets.photoview.PhotoView;

public class IMPhotoView extends PhotoView {

    public IMPhotoView(Context context) {
        super(context);
    }

    public IMPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
}
