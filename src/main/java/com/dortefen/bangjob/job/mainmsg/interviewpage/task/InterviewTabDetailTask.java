/*
 * Loads the feedback options and reasons shown in the tab dialog for a finished interview, from
 * "/interview/feedbacktype" into JobInterTabVo. All three values come through the constructor, so
 * one instance serves one interview.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.task;

import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterTabVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * 已面试、已拒绝、已取消tab弹框
 */
public class InterviewTabDetailTask extends DemotionNewBaseEncryptTask<JobInterTabVo> {

    private String interviewId;
    private String sourceType;
    private String interviewType;

    /**
     * Arguments run interviewId, interviewType, sourceType, not in field order; swapping the last
     * two compiles yet sends the wrong values.
     */
    public InterviewTabDetailTask(String interviewId, String interviewType, String sourceType) {
        super("/interview/feedbacktype");
        this.interviewId = interviewId;
        this.interviewType = interviewType;
        this.sourceType = sourceType;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("interviewId", interviewId);
        addParams("interviewType", interviewType);
        addParams("sourceType", sourceType);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 25;
    }
}
