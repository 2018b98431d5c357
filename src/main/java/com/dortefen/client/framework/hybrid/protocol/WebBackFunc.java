package com.dortefen.client.framework.hybrid.protocol;

import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;

/**
 * goback: the page goes back, to its previous page or out of the screen.
 */
public class WebBackFunc extends AbstractWebInvokeParser<Object> {

    public WebBackFunc(WebContext context) {
        super(context);
    }

    @Override
    public Object parse(String json) {
        return json;
    }

    @Override
    public boolean invoke(WebContext context, Object data) {
        // Web history comes first. The screen closes only when there is no history or no web view.
        if (context.getWebView() != null && context.getWebView().canGoBack()) {
            context.getWebView().goBack();
        } else if (context.getActivity() != null) {
            context.getActivity().finish();
        }
        return true;
    }
}
