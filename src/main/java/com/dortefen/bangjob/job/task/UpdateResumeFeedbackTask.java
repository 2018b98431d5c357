/*
 * Sends a user's feedback on a resume to "/feedback", with feedback type, flag, resume id and
 * improper code, plus an optional bizId. The four-argument constructor leaves bizId at 0, so such
 * tasks never send it.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class UpdateResumeFeedbackTask extends DemotionNewBaseEncryptTask<ResumeFeedbackStateVo> {
    private int feedbackType;
    private int feedbackFlag;
    private String resumeId;
    private int improperCode;
    private long bizId;

    public UpdateResumeFeedbackTask(int type, int flag, String resumeId, int improperCode) {
        super("/feedback");
        feedbackType = type;
        feedbackFlag = flag;
        this.resumeId = resumeId;
        this.improperCode = improperCode;
    }

    /**
     * bizId tells which delivery or download of the resume the feedback is about; 0 sends none.
     */
    public UpdateResumeFeedbackTask(int type, int flag, String resumeId, int improperCode, long bizId) {
        // Chaining sets the four shared fields first, so only bizId is set here.
        this(type, flag, resumeId, improperCode);
        this.bizId = bizId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("feedbacktype", feedbackType);
        addParams("feedbackFlag", feedbackFlag);
        addParams("resumeid", resumeId);
        addParams("improperCode", improperCode);
        // Only positive ids are sent; for example bizId 0 or -1 gives a request with just the five
        // other parameters.
        if (bizId > 0) {
            addParams("bizId", bizId);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }
}
