/*
 * Opens the rewards activity page in the shared web view with a fixed title and address, without
 * reading the packet.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobRewardActiveHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        CommonWebViewActivity.startActivity(context, "有奖活动", "https://rewards.example/invite/main");
    }
}
