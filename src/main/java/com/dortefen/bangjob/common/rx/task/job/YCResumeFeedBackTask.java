/*
 * Sends a feedback value for one business id and yields the resulting state as a
 * YCFeedbackStateVo; both values go out unchanged in processParams.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.YCFeedbackStateVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class YCResumeFeedBackTask extends NewBaseEncryptTask<YCFeedbackStateVo> {

    private String bizId = "";
    private int feedback = 0;

    public YCResumeFeedBackTask(String bizId, int feedback){
        super("/chr/feedback");
        this.bizId = bizId;
        this.feedback = feedback;
    }

    @Override
    protected void processParams() {
        addParams("bizId", bizId);
        addParams("feedback", feedback);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }

}
