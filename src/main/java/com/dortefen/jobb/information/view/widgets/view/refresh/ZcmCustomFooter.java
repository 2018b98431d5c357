package com.dortefen.jobb.information.view.widgets.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * The load-more footer of the company-info lists: a centred "loading" line.
 */
public class ZcmCustomFooter extends TextView implements RefreshFooter {

    public ZcmCustomFooter(Context context) {
        super(context);
        // The text is set once here and stays the same in every load state.
        setGravity(Gravity.CENTER);
        setText("加载中...");
    }
}
