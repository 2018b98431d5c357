/*
 * Navigates through ARouter to the my-live route, without a context or extras; the packet is
 * ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobMyLiveHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket data) {
        ARouter.getInstance().build("/live/my_live")
                .navigation();

    }
}
