/*
 * Opens the "/compdtl/company_main_detail" ARouter route when the context is an Activity, and
 * ignores the packet.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobCompanyAddressHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        if (context instanceof Activity){
            // navigation() is called without the context, so the activity only serves as a gate
            // here.
            ARouter.getInstance()
                    .build("/compdtl/company_main_detail")
                    .navigation();
        }
    }
}
