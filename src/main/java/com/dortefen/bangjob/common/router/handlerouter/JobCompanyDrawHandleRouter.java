/*
 * Opens the company home screen through DynamicUpdateRouter for any context, then posts a
 * "job_analysis_refresh" event on RxBus. The packet is ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobCompanyDrawHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket packet) {
        DynamicUpdateRouter.startJobCompanyHomeActivity(context);
        sendRefreshAnalysisEvent();
    }

    private void sendRefreshAnalysisEvent() {
        // Only the event name is set, so subscribers to this name receive a bare refresh signal.
        EmptyEvent event = new EmptyEvent("job_analysis_refresh");
        RxBus.getInstance().postEvent(event);
    }
}
