package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of a list that has no data: a line of tips, which can be tapped (e.g. to load
 * again).
 */
public class IMNoDataView extends LinearLayout {

    private final TextView mTips;

    public IMNoDataView(Context context) {
        this(context, null);
    }

    public IMNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTips = new TextView(context);
        // The default tips text, im_loading_none_data_text.
        mTips.setText(R.string.im_loading_none_data_text);
        mTips.setTextColor(0xFF999999);
        addView(mTips);
    }

    public void setTipsClickListener(OnClickListener listener) {
        // The listener goes on the tips text only, so taps elsewhere in the view do nothing.
        mTips.setOnClickListener(listener);
    }
}
