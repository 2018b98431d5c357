/*
 * Hands the route straight to NobleGuide to show the privilege instruction page, without reading
 * the packet.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.noble.NobleGuide;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobPrivilegeInstructionHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        NobleGuide.skipToPrivilegeInstruction(context);
    }
}
