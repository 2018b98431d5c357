package com.dortefen.client.framework.hybrid.protocol;

import android.text.TextUtils;
import android.widget.Toast;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;

/**
 * toast: the page shows a short message.
 */
public class ToastFunc extends AbstractWebInvokeParser<ToastFunc.Params> {

    public ToastFunc(WebContext context) {
        super(context);
    }

    @Override
    public Params parse(String json) {
        return JsonUtils.getDataFromJson(json, Params.class);
    }

    @Override
    public boolean invoke(WebContext context, Params data) {
        // An empty message or no screen shows nothing, but the command still counts as handled.
        if (data != null && !TextUtils.isEmpty(data.msg) && context.getContext() != null) {
            Toast.makeText(context.getContext(), data.msg, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public static class Params {
        public String msg;
    }
}
