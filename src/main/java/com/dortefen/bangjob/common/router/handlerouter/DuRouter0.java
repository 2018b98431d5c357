/*
 * Ignores the packet and starts the Dynamic0Activity script through DynamicUpdateRouter, passing
 * its fixed layout XML, script file and name with a null last argument.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class DuRouter0 extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        DynamicUpdateRouter.startJsActivity(context, "dynamic0_activity.xml", "Dynamic0Activity.js", "Dynamic0Activity", null);
    }
}
