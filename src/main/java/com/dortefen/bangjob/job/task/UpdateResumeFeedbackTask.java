package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * Sends the recruiter's feedback on one resume; all four values are fixed at construction and sent
 * unchanged.
 */
public class UpdateResumeFeedbackTask extends DemotionNewBaseEncryptTask<ResumeFeedbackStateVo> {
    private int feedbackType;
    private int feedbackFlag;
    private String resumeId;
    private int improperCode;

    public UpdateResumeFeedbackTask(int type, int flag, String resumeId, int improperCode) {
        super("/feedback");
        feedbackType = type;
        feedbackFlag = flag;
        this.resumeId = resumeId;
        this.improperCode = improperCode;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // The keys differ in case ("feedbacktype" and "resumeid" beside "feedbackFlag" and
        // "improperCode"), and each is sent exactly as written.
        addParams("feedbacktype", feedbackType);
        addParams("feedbackFlag", feedbackFlag);
        addParams("resumeid", resumeId);
        addParams("improperCode", improperCode);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
