/*
 * Opens the live pusher screen through the live manager obtained from Docker's global visitor. It
 * uses live id 0 when the route carries no data, or the liveId parsed from the route's JSON data
 * otherwise.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobLiveHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        // Non-activity contexts return immediately, so neither the no-data nor the liveId branch
        // runs for them.
        if (!(context instanceof Activity)) {
            return;
        }

        // A null packet or empty data takes the go-live branch with id 0L.
        if (data == null || StringUtils.isEmpty(data.getData())) {
            // 去开播页面
            Docker.getGlobalVisitor().getLiveManager().toPusherActivity(context, 0L);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data.getData());
                String liveId = jsonObject.optString("liveId");
                // liveId is read as a string and converted with NumberUtils.parseLong before being
                // passed on.
                long id = NumberUtils.parseLong(liveId);
                Docker.getGlobalVisitor().getLiveManager().toPusherActivity(context, id);
            } catch (JSONException e) {
                // Malformed JSON is only printed; no screen opens in that case.
                e.printStackTrace();
            }
        }
    }
}
