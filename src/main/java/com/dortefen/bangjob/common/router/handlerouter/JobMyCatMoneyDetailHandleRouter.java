/*
 * Opens JobMyCatMoneyDetailsActivity with the caller's context; the packet's key and data are
 * ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.JobMyCatMoneyDetailsActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobMyCatMoneyDetailHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        JobMyCatMoneyDetailsActivity.startActivity(context);
    }
}
