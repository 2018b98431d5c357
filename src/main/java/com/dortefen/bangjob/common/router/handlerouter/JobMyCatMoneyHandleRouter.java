/*
 * Opens the screen reached through JobMyCatMoneyActivity.skipMyCatCoinView; the packet is not
 * read.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.JobMyCatMoneyActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobMyCatMoneyHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket data) {
        JobMyCatMoneyActivity.skipMyCatCoinView(context);
    }
}
