/*
 * Runs the AI-hosting pre-check before a posting is published by calling /checkInfo on base-URL
 * selector 20 with only the current uid, and yields an AIReplyPublishJobInfo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.AIReplyPublishJobInfo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

/**
 * ai智能托管，发布招聘信息：预检
 */
public class GetAIReplyPublishJobInfoTask extends NewBaseEncryptTask<AIReplyPublishJobInfo> {

    public GetAIReplyPublishJobInfoTask() {
        super("/checkInfo");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }
}
