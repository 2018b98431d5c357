package com.dortefen.client.module.number.publish.view.widgets.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;

/**
 * The publish dialogs' wheel: the library's wheel under the name the module uses.
 */
public class PublishWheelView extends IMWheelView {

    public PublishWheelView(Context context) {
        super(context);
    }

    public PublishWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors pass straight to IMWheelView, so the wheel inflates from XML with or
     * without a style.
     */
    public PublishWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
