/*
 * Opens JobMainInterfaceActivity on the page URI that MsgPageCodeHelper returns for code 100; the
 * packet is ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;

public class JobMainMessageHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        // The page string is resolved by the helper, not hard-coded as in the other main-page
        // routes.
        JobMainInterfaceActivity.startActivity(context, MsgPageCodeHelper.getPageUri(100));
    }
}
