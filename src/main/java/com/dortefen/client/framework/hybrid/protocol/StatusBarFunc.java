package com.dortefen.client.framework.hybrid.protocol;

import android.content.res.Resources;

import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;

/**
 * get_status_bar: answers the height of the status bar, in dp ({"height":24}).
 */
public class StatusBarFunc extends AbstractWebInvokeParser<Object> {

    public StatusBarFunc(WebContext context) {
        super(context);
    }

    @Override
    public Object parse(String json) {
        // The arguments are not used.
        return json;
    }

    @Override
    public boolean invoke(WebContext context, Object data) {
        // Without a screen, the system's resources are used.
        Resources res = context.getContext() == null ? Resources.getSystem() : context.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimension gives 0. Example: 72 px at density 3.0 answers 24.
        int px = id > 0 ? res.getDimensionPixelSize(id) : 0;
        int dp = Math.round(px / res.getDisplayMetrics().density);
        callbackWeb("{\"height\":" + dp + "}");
        return true;
    }
}
