package com.dortefen.bangbang.uicomponents.imselectpicture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of pictures to select.
 */
public class IMSelectPictureGridView extends GridView {
    public IMSelectPictureGridView(Context context) {
        super(context);
    }

    public IMSelectPictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMSelectPictureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
