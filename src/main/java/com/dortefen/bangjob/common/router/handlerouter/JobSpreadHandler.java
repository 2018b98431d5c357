/*
 * Adjusts the shared business-entry routing for this entry by forcing the promotion type to 8 and
 * leaving the promotion source hook empty.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

import org.json.JSONObject;

public class JobSpreadHandler extends JobBusinessEntryHandleRouter {

    @Override
    void changeBsType(JobPromotionVo jobPromotionVo, JSONObject jsonObject) {
        jobPromotionVo.setType(8);
    }

    @Override
    void changeBsSource(JobPromotionVo jobPromotionVo, JSONObject jsonObject) {
    }
}
