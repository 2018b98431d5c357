/*
 * Passes the "infoId" from the packet data to BusinessProductHelper's quality refresh entry, then
 * posts a payload-free "job_analysis_refresh" event on the bus.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobRefreshHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        try {
            JSONObject object = new JSONObject(routerPacket.getData());
            // optLong with no fallback gives 0 when the key is missing or not numeric, and that 0
            // is still passed on as the string "0".
            long infoId = object.optLong("infoId");
            BusinessProductHelper.simpleGoQualityRefresh(context, String.valueOf(infoId));
            // The event is posted as soon as the helper call returns.
            sendRefreshAnalysisEvent();
        } catch (JSONException e) {
            // Malformed data skips both the refresh and the event.
            e.printStackTrace();
        }
    }

    private void sendRefreshAnalysisEvent() {
        EmptyEvent event = new EmptyEvent("job_analysis_refresh");
        RxBus.getInstance().postEvent(event);
    }
}
