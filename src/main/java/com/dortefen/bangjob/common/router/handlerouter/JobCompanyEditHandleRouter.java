/*
 * Opens the company home screen through DynamicUpdateRouter for any context, ignoring the packet
 * entirely.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobCompanyEditHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        DynamicUpdateRouter.startJobCompanyHomeActivity(context);
    }
}
