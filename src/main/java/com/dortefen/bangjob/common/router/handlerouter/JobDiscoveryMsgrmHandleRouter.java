/*
 * Opens another community route through ARouter, with a push-click trace recorded first when the
 * route type is push.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobDiscoveryMsgrmHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        // Other route types skip the trace and navigate straight away.
        if(data.getRouterType() == RouterType.PUSH){
            ZCMTrace.trace(PageInfo.get(context),"zcm_circle_rm_push_click");
        }
        // Navigates with the caller's context and no extras, ignoring the packet's data.
        ARouter.getInstance().build("/community/friend_apply").navigation(context);
    }
}
