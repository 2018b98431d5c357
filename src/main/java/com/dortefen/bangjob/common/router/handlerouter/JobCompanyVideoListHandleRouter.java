/*
 * Traces a click when the packet comes from a system message, then opens the company home screen
 * if the context is an Activity. The trace is still recorded when the context is not an Activity
 * and nothing opens.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobCompanyVideoListHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        // Other router types record no trace.
        if (packet.getRouterType() == RouterType.SYSMSG) {
            ZCMTrace.trace(PageInfo.get(context), "zcm_sys_msg_cvideo_fail_click");
        }
        if (context instanceof Activity) {
            DynamicUpdateRouter.startJobCompanyHomeActivity(context);
        }
    }
}
