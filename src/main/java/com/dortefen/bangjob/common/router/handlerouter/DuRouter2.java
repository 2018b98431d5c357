/*
 * Ignores the packet and starts the Dynamic2Activity script through DynamicUpdateRouter, passing
 * its fixed layout XML, script file and name with a null last argument.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class DuRouter2 extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        DynamicUpdateRouter.startJsActivity(context, "dynamic2_activity.xml", "Dynamic2Activity.js", "Dynamic2Activity", null);
    }
}
