package com.dortefen.bangbang.uicomponents.custom.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that scrolls its text as a marquee.
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
