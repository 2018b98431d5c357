package com.dortefen.bangbang.uicomponents.v2.webviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with a progress line.
 */
public class ZCMProgressWebView extends WebView {
    public ZCMProgressWebView(Context context) {
        super(context);
    }

    public ZCMProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZCMProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
