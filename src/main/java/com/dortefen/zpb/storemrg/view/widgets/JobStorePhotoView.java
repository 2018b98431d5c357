/*
 * Extends IMPhotoView without adding behavior; its three constructors pass context, attributes and
 * default style straight to the parent so the view can be created in code or inflated from XML.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMPhotoView;

public class JobStorePhotoView extends IMPhotoView {
    public JobStorePhotoView(Context context) {
        super(context);
    }

    public JobStorePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobStorePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
