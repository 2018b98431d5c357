package com.dortefen.client.framework.hybrid.protocol;

import android.view.View;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * toggle_title_panel: the page shows or hides its head bar.
 */
public class SetWebHeaderVisibleFunc extends AbstractWebInvokeParser<SetWebHeaderVisibleFunc.Params> {

    public SetWebHeaderVisibleFunc(WebContext context) {
        super(context);
    }

    @Override
    public Params parse(String json) {
        return JsonUtils.getDataFromJson(json, Params.class);
    }

    @Override
    public boolean invoke(WebContext context, Params data) {
        // Without a web view or head bar the command does nothing.
        RichWebView.ChangePageInfoInterface bar = context.getWebView() == null ? null : context.getWebView().getChangePageInfoInterface();
        if (data != null && bar != null) {
            // GONE rather than INVISIBLE, so the hidden bar frees its space. A missing show field
            // leaves it false.
            bar.setHeaderBarVisible(data.show ? View.VISIBLE : View.GONE);
        }
        // True even when nothing changed, so HybridMgr counts the command as handled.
        return true;
    }

    public static class Params {
        public boolean show;
    }
}
