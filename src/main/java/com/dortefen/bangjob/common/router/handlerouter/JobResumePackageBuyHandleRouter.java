/*
 * Opens the resume package purchase screen and passes the configured resume download address under
 * the "buy_page_url" extra, without reading the packet.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.content.Intent;

import com.dortefen.bangjob.job.activity.JobBuyResumePackageActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;

public class JobResumePackageBuyHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        Intent intent = new Intent(context, JobBuyResumePackageActivity.class);
        intent.putExtra("buy_page_url", JobInterfaceConfig.RESUME_RESUMEDOWNLOAD);
        // The intent sets no new-task flag, so the context must be one that can start activities
        // directly, such as an Activity.
        context.startActivity(intent);
    }
}
