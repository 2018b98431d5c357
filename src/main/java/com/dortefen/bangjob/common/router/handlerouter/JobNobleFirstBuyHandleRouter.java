/*
 * Starts the first-buy activity through DynamicUpdateRouter with the caller's context, ignoring
 * the packet's key and data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobNobleFirstBuyHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        DynamicUpdateRouter.startJobFirstBuyActivity(context);
    }
}
