/*
 * Opens CommunityHotFeedActivity with the packet's "cateid" and the fixed arguments "" and "0".
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.module.boss.community.view.activity.CommunityHotFeedActivity;

import org.json.JSONObject;

public class JobCommunityFeedByPageHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        String cateId = null;
        // Any parse failure is logged and leaves cateId null, yet the screen still opens. A
        // missing key gives "".
        try {
            JSONObject data = new JSONObject(packet.getData());
            cateId = data.optString("cateid");
        }catch (Exception e) {
            e.printStackTrace();
        }
        CommunityHotFeedActivity.start(context,"","0",cateId);
    }
}
