package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Floating tip layer with a close button.
 */
public class FloatTipLayerView extends JobLayerView {

    private TextView mTipText;

    public FloatTipLayerView(Context context) {
        super(context);
    }

    public FloatTipLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatTipLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tip's text, under the close button.
     */
    public void setText(CharSequence text) {
        // Made on the first call and reused; index 0 keeps it under the close button.
        if (mTipText == null) {
            mTipText = new TextView(getContext());
            addView(mTipText, 0);
        }
        mTipText.setText(text);
    }
}
