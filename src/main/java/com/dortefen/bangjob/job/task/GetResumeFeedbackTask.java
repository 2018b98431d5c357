package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * @Description: 获取简历反馈状态
 */
public class GetResumeFeedbackTask extends DemotionNewBaseEncryptTask<ResumeFeedbackStateVo> {

    private String resumeId;

    /**
     * resumeId may be null; it is passed to addParams as given.
     */
    public GetResumeFeedbackTask(String resumeId) {
        super("/getfeedback");
        this.resumeId = resumeId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // This endpoint names the parameter "resumeid" in lowercase.
        addParams("resumeid", resumeId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
