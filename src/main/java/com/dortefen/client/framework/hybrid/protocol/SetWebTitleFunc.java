package com.dortefen.client.framework.hybrid.protocol;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * set_title: the page sets the title of its head bar.
 */
public class SetWebTitleFunc extends AbstractWebInvokeParser<SetWebTitleFunc.Params> {

    public SetWebTitleFunc(WebContext context) {
        super(context);
    }

    @Override
    public Params parse(String json) {
        return JsonUtils.getDataFromJson(json, Params.class);
    }

    @Override
    public boolean invoke(WebContext context, Params data) {
        RichWebView.ChangePageInfoInterface bar = context.getWebView() == null ? null : context.getWebView().getChangePageInfoInterface();
        // A missing title keeps the current one; an empty title is still set.
        if (data != null && data.title != null && bar != null) {
            bar.changeTitle(data.title);
        }
        // True even when nothing changed.
        return true;
    }

    public static class Params {
        public String title;
    }
}
