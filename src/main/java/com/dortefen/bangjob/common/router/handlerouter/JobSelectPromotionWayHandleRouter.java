/*
 * Delegates to DynamicUpdateRouter to start the job spread selection screen, without using the
 * packet's key or data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobSelectPromotionWayHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        DynamicUpdateRouter.startJobSelectSpreadActivity(context);
    }
}
