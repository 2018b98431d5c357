/*
 * Hands the caller's context to NobleGuide.skipToPrivilege, which picks the screen; the packet is
 * ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.noble.NobleGuide;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobMyPrivilegeHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        NobleGuide.skipToPrivilege(context);
    }
}
