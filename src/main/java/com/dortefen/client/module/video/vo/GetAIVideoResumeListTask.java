package com.dortefen.client.module.video.vo;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * Pages through the deliveries that carry an AI interview video.
 */
public class GetAIVideoResumeListTask extends DemotionNewBaseEncryptTask<AIVideoListResultVo> {

    public GetAIVideoResumeListTask() {
        // The path is joined to the base url that getRetrofitBaseUrl selects.
        super("/aiinter/deliverlistv2");
    }

    @Override
    protected void processParams() {
        // mUid, getPageIndex and getPageSize come from the base task. All three go with every page
        // request.
        addParams("uid", mUid);
        addParams("pageIndex", getPageIndex());
        addParams("pageSize", getPageSize());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
