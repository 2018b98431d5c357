package com.dortefen.bangbang.uicomponents.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * The pull-down header of the app's refresh lists: one line that tells the list is loading.
 */
public class ZcmCustomHeader extends LinearLayout implements RefreshHeader {

    public ZcmCustomHeader(Context context) {
        this(context, null);
    }

    public ZcmCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        // Set once; nothing here changes the text with the refresh state.
        text.setText(R.string.im_loading_text);
        addView(text);
    }
}
