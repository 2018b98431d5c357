/*
 * Specializes the business entry route by fixing the promotion type to 21 and leaving the source
 * unchanged, without reading the JSON object.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

import org.json.JSONObject;

public class JobRefreshQualityHandler extends JobBusinessEntryHandleRouter {
    @Override
    void changeBsType(JobPromotionVo vo, JSONObject object) {
        vo.setType(21);
    }

    @Override
    void changeBsSource(JobPromotionVo vo, JSONObject object) {

    }
}
