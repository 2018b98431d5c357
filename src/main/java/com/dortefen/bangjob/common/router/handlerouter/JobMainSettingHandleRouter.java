/*
 * Opens JobMainInterfaceActivity on its "setting" page, ignoring the packet's key and data
 * entirely.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobMainSettingHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        JobMainInterfaceActivity.startActivity(context, "setting");
    }
}
