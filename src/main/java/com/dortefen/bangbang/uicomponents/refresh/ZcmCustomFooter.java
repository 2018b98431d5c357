package com.dortefen.bangbang.uicomponents.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * The load-more footer of the app's refresh lists: one line that tells a page is loading.
 */
public class ZcmCustomFooter extends LinearLayout implements RefreshFooter {

    public ZcmCustomFooter(Context context) {
        this(context, null);
    }

    public ZcmCustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        // Set once; nothing here changes the text with the load state.
        text.setText(R.string.im_loading_text);
        addView(text);
    }
}
