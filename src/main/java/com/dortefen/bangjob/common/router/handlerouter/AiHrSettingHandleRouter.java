/*
 * Opens the AI HR settings page and passes the packet's JSON type and infoid as extras. When the
 * packet came from chat, it also records a click trace chosen by type.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

/**
 * AI HR设置页
 */
public class AiHrSettingHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        // If the data is missing or is not JSON, the catch leaves type null and infoid 0. If the
        // JSON parses, a missing infoid becomes -1 and a missing type becomes "".
        String type = null;
        long infoid = 0;
        try {
            JSONObject jsonObject = new JSONObject(routerPacket.getData());
            type = jsonObject.optString("type");
            infoid = jsonObject.optLong("infoid", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only packets from chat are traced: type "1" and type "2" each map to their own trace
        // key, and any other type records nothing.
        if (routerPacket.getRouterType() == RouterType.CHAT) {
            if ("1".equals(type)) {
                ZCMTrace.trace(PageInfo.get(context), "job_im_aihr_zdhf_tip_click");
            } else if ("2".equals(type)) {
                ZCMTrace.trace(PageInfo.get(context), "job_im_aihr_zdwx_tip_click");
            }
        }

        ARouter.getInstance().build("/bangjob/ai_hr_setting_activity")
                .withLong("infoid", infoid)
                .withString("type", type)
                .navigation();

    }
}
