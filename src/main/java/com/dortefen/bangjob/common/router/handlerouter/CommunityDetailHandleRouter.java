/*
 * Opens a community post and passes the post id as INFO_ID. It uses the detail page in most cases
 * and the community main page for push packets.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import org.json.JSONObject;

public class CommunityDetailHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        String url = "/community/detail";
        if (routerPacket.getRouterType() == RouterType.PUSH) {
            url = "/community/main";
        }
        // The id is the text after "?id=" in the key, so "x?id=42" gives "42", and anything after
        // it such as "&a=1" stays part of the id.
        String key = routerPacket.getKey();
        String[] str = key.split("\\?id=");
        String id = "";
        if (str != null && str.length > 1) {
            id = str[1];
        }
        // Falls back to "id" in the JSON data. If both lookups fail, navigation still happens with
        // an empty id.
        if (TextUtils.isEmpty(id)) {
            try {
                JSONObject jsonObject = new JSONObject(routerPacket.getData());
                id = jsonObject.optString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ARouter.getInstance().build(url).withString("INFO_ID", id).navigation();

    }
}
