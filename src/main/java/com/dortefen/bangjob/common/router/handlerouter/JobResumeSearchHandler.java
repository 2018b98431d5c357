/*
 * Opens resume search prefilled with the city, local area and category taken from the packet's
 * JSON data, then posts "job_analysis_refresh". Each field is copied into a new
 * JobSearchResumeConditionVo only when it is present, so absent fields keep the object's defaults.
 * The search screen receives the object as "start_filter_data", with "request_show_label" set to
 * false.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobResumeSearchHandler extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        try {
            JSONObject object = new JSONObject(routerPacket.getData());
            // Missing ids default to -1 and missing names to an empty string. The checks below use
            // these defaults to skip a field.
            int cityId = object.optInt("cityId", -1);
            String cityName = object.optString("cityName", "");
            int localId = object.optInt("localId", -1);
            String localName = object.optString("localName", "");
            int cateId = object.optInt("cateId", -1);
            String cateName = object.optString("cateName", "");

            final JobSearchResumeConditionVo defaultConditionVo = new JobSearchResumeConditionVo();
            // Zero is accepted as an id and only negative values are skipped, so {"cityId":0} sets
            // city 0 while {"cityId":-3} leaves the default.
            if (cityId >= 0) {
                defaultConditionVo.setCityId(cityId);
            }
            if (!TextUtils.isEmpty(cityName)) {
                defaultConditionVo.setCityName(cityName);
            }
            if (localId >= 0) {
                defaultConditionVo.setLocalId(localId);
            }
            if (!TextUtils.isEmpty(localName)) {
                defaultConditionVo.setLocalName(localName);
            }
            if (cateId >= 0) {
                // The category id is stored as a string, so 7 becomes "7".
                defaultConditionVo.setCateId(String.valueOf(cateId));
            }
            if (!TextUtils.isEmpty(cateName)) {
                defaultConditionVo.setCateName(cateName);
            }
            ARouter.getInstance()
                .build("/bangjob/job_resume_search_activity")
                .withSerializable("start_filter_data", defaultConditionVo)
                .withBoolean("request_show_label", false)
                .navigation();
            // The event is posted after navigation is requested, and invalid JSON skips both the
            // navigation and the event.
            sendRefreshAnalysisEvent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendRefreshAnalysisEvent() {
        EmptyEvent event = new EmptyEvent("job_analysis_refresh");
        RxBus.getInstance().postEvent(event);
    }
}
