/*
 * Opens the interest-me info screen through DynamicUpdateRouter with a false flag; the packet's
 * data is ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobInterestMeHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket data) {
        DynamicUpdateRouter.startGZInterestMeInfoActivity(context, false);
    }
}
