/*
 * Opens a community route through ARouter, first recording a push-click trace when the route came
 * from a push.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobDiscoveryMsgplHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        // The trace is recorded only for push routes; any other route type skips the trace and
        // navigates.
        if(data.getRouterType() == RouterType.PUSH){
            ZCMTrace.trace(PageInfo.get(context),"zcm_circle_comment_push_click");
        }
        // No extras are attached, so the target route gets nothing from the packet's data.
        ARouter.getInstance().build("/community/recent_comment").navigation(context);
    }
}
