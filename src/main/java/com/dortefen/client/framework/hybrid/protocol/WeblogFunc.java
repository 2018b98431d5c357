package com.dortefen.client.framework.hybrid.protocol;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser;
import com.dortefen.client.framework.hybrid.core.WebContext;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * job_weblog: the page records a trace event (its action type and an extra value).
 */
public class WeblogFunc extends AbstractWebInvokeParser<WeblogFunc.Params> {

    public WeblogFunc(WebContext context) {
        super(context);
    }

    @Override
    public Params parse(String json) {
        return JsonUtils.getDataFromJson(json, Params.class);
    }

    @Override
    public boolean invoke(WebContext context, Params data) {
        // Without actiontype no event is recorded; a missing params value is sent as an empty
        // string.
        if (data != null && !TextUtils.isEmpty(data.actiontype) && context.getContext() != null) {
            ZCMTrace.trace(PageInfo.get(context.getContext()), data.actiontype, data.params == null ? "" : data.params);
        }
        return true;
    }

    public static class Params {
        public String actiontype;
        public String params;
    }
}
