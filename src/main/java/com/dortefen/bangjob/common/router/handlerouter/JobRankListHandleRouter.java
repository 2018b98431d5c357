/*
 * Opens the job ranking list route, and when the route came from a push it records a trace event
 * first.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobRankListHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        // Other sources navigate without the trace, so the event counts push clicks only.
        if (routerPacket.getRouterType() == RouterType.PUSH) {
            ZCMTrace.trace(PageInfo.get(context), "zcm_rank_push_click");
        }
        ARouter.getInstance().build("/jobranking/job_ranking_list_activity")
            .navigation();
    }
}
