/*
 * Starts the personal score screen, passing an optional integer "target" read from the packet's
 * JSON data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.JobPersonalScoreActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobPersonalScoreHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        // Stays -1 when the data is empty, lacks "target" or is not valid JSON, and the screen is
        // still opened with that value.
        int target = -1;
        if (!TextUtils.isEmpty(routerPacket.getData())) {
            JSONObject data = null;
            try {
                data = new JSONObject(routerPacket.getData());
                target = data.optInt("target", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JobPersonalScoreActivity.startPersonalScoreActivity(context, target);
    }
}
