/*
 * Opens JobMyCatMoneyGetActivity with a fixed address string as its only argument; the packet's
 * key and data are ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.JobMyCatMoneyGetActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobMyCatMoneyGetHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        JobMyCatMoneyGetActivity.startActivity(context, "https://api.example/zcm/api/v2/getmissionlist");
    }
}
