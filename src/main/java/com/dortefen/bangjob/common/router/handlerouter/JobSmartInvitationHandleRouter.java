/*
 * Starts the smart invitation flow for a type that comes from the route key or, failing that, from
 * the JSON data, and then records a trace event. The key is split on "&type=", and the text after
 * the first marker is used. When that text is empty, a "type" field in the data is tried instead.
 * Contexts that are not an RxActivity do nothing.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.smartinvite.SmartInviteGuide;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能人才推荐
 */
public class JobSmartInvitationHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        if (context instanceof RxActivity) {
            // For a key like "x&type=3" the split yields ["x","3"], so the type is "3". A key
            // without the marker yields one element, and the type stays empty.
            String[] str = routerPacket.getKey().split("&type=");
            String type = "";
            if (str != null && str.length > 1) {
                type = str[1];
            }
            if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(routerPacket.getData())) {
                try {
                    JSONObject object = new JSONObject(routerPacket.getData());
                    if (object.has("type")) {
                        // The data field only fills in a type the key did not supply, so a type
                        // found in the key always takes precedence.
                        type = object.optString("type");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SmartInviteGuide.startSmartInvitation((RxActivity) context, type);
            // The trace is recorded even when the type ends up empty.
            ZCMTrace.trace(PageInfo.get(context), "bangjob_smartInvite_click_from_assistant");
        }
    }
}
