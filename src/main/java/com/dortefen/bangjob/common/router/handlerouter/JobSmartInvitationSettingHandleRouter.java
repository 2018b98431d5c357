/*
 * Opens the smart invitation settings page through DynamicUpdateRouter with a type string. The
 * type is taken from the text after "&type=" in the router key or, when that is absent, from a
 * "type" field in the packet's JSON data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobSmartInvitationSettingHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        // Only the segment after the first "&type=" is used. For "x&type=5", strs is ["x", "5"]
        // and type is "5". With no marker the length is 1 and type stays empty.
        String[] strs = routerPacket.getKey().split("&type=");
        String type = "";
        if (strs != null && strs.length > 1){
            type = strs[1];
        }
        // The key wins when it carries a type. A JSONException here is logged, and navigation
        // below still runs, possibly with an empty type.
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(routerPacket.getData())) {
            try {
                JSONObject jsonObject = new JSONObject(routerPacket.getData());
                if (jsonObject.has("type")) {
                    type = jsonObject.optString("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DynamicUpdateRouter.startJobSmartInvitationSettingActivity(context,type);
    }

}
