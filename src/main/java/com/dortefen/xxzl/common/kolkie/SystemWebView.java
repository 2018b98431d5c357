/*
 * A WebView that passes the application context, rather than the context it is given, to every
 * WebView constructor. The view therefore doesn't hold on to the activity or other caller context
 * it was inflated with.
 */
package com.dortefen.xxzl.common.kolkie;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {

    public SystemWebView(Context context) {
        super(context.getApplicationContext());
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
    }


}
