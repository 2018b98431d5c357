/*
 * Adjusts the shared business-entry routing by setting the promotion type to 1. In place of
 * changing the source, its source hook posts an analysis refresh event on RxBus.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

import org.json.JSONObject;

public class QualityShelvesHandleRouter extends JobBusinessEntryHandleRouter {

    private void sendRefreshAnalysisEvent(){
        EmptyEvent analysisEvent = new EmptyEvent("job_analysis_refresh");
        RxBus.getInstance().postEvent(analysisEvent);
    }

    @Override
    void changeBsSource(JobPromotionVo jobPromotionVo, JSONObject jsonObject) {
        sendRefreshAnalysisEvent();
    }

    @Override
    void changeBsType(JobPromotionVo jobPromotionVo, JSONObject jsonObject) {
        jobPromotionVo.setType(1);
    }
}
