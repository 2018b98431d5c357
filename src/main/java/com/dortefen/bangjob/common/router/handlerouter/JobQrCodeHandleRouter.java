/*
 * Launches the scan-only activity for any packet, without consulting the key or the data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.common.operations.ZcmScanOnlyActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobQrCodeHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        ZcmScanOnlyActivity.launch(context);
    }
}
