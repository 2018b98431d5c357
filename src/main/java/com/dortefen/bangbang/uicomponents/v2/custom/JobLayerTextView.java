package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tip layer of text with a close button.
 */
public class JobLayerTextView extends JobLayerView {

    private final TextView mText;

    public JobLayerTextView(Context context) {
        this(context, null);
    }

    public JobLayerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobLayerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mText = new TextView(context);
        // 12 dp, for example 24 px at density 2, giving 24 px left, 12 px top and bottom and 48 px
        // right.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The 24 dp right padding equals the close button's width, so the text stays clear of it.
        mText.setPadding(padding, padding / 2, padding * 2, padding / 2);
        mText.setGravity(Gravity.CENTER_VERTICAL);
        // Index 0 keeps the text under the close button.
        addView(mText, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }
}
