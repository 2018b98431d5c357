/*
 * Opens JobCateringPayWebActivity with the catering purchase URL under "buy_page_url". It starts
 * from whatever context it is given, without an activity check, and ignores the packet's key and
 * data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.content.Intent;

import com.dortefen.bangjob.job.activity.JobCateringPayWebActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;

public class JobCateringPayHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket packet) {
        Intent intent = new Intent(context, JobCateringPayWebActivity.class);
        intent.putExtra("buy_page_url", JobInterfaceConfig.JOB_CATERING_URL);
        context.startActivity(intent);
    }
}
