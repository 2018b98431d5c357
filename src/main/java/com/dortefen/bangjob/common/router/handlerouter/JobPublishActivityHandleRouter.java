/*
 * Opens the job publishing flow through the publish module. When the route arrived as a push, it
 * first stores a fixed int under a preference key.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobPublishActivityHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        // Only push routes write the preference, so other router types leave the stored value
        // unchanged.
        if (routerPacket.getRouterType() == RouterType.PUSH) {
            SpManager.getSP().setInt("publish_button_click_reprot", 0x00000080);
        }

        JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (null != jobPublishService) {
            // The context is cast directly, so this route expects to be dispatched with an
            // Activity.
            jobPublishService.openJobPublish((Activity) context);
        }
    }
}
