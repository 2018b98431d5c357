/*
 * Specializes the business entry route with promotion type 2 and leaves the source unchanged,
 * without using the JSON object.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

import org.json.JSONObject;

public class JobResumeToTopHandler extends JobBusinessEntryHandleRouter {
    @Override
    void changeBsType(JobPromotionVo vo, JSONObject object) {
        vo.setType(2);
    }

    @Override
    void changeBsSource(JobPromotionVo vo, JSONObject object) {

    }
}
