package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView of the component library.
 */
public class IMCustomerVideoView extends VideoView {
    public IMCustomerVideoView(Context context) {
        super(context);
    }

    public IMCustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
