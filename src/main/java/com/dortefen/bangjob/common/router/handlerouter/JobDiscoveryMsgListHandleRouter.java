/*
 * Opens the community interaction screen, first recording a click trace when the route arrived as
 * a push.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.App;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.view.activity.CommunityInteractionActivity;

public class JobDiscoveryMsgListHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        // The trace is recorded only for push-originated routes; other route types go straight to
        // the screen.
        if(data.getRouterType() == RouterType.PUSH){
            ZCMTrace.trace(PageInfo.get(context),"zcm_circle_msg_push_click");
        }
        // Launches from the application object rather than the caller's context; the caller's
        // context is used only to look up the page info for the trace.
        CommunityInteractionActivity.start(App.getApp());
    }
}
