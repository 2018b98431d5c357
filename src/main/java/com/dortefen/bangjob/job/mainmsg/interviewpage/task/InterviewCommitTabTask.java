/*
 * Submits the feedback chosen in the tab dialog to "/interview/feedback", with the reply typed as
 * JobInterTabCommitVo. setInterviewParams must run before processParams builds the request. Any
 * field left unset goes out as an empty string.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.task;

import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterTabCommitVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * 提交Tab选择结果
 */
public class InterviewCommitTabTask extends DemotionNewBaseEncryptTask<JobInterTabCommitVo> {

    private String interviewId = "";
    private String feedBackId = "";
    private String reasonCode = "";
    private String relationId = "";

    public InterviewCommitTabTask() {
        super("/interview/feedback");
    }

    /**
     * All four values are replaced together, and a null argument overwrites the empty-string
     * default.
     */
    public void setInterviewParams(String interviewId, String feedBackId, String reasonCode, String relationId) {
        this.interviewId = interviewId;
        this.feedBackId = feedBackId;
        this.reasonCode = reasonCode;
        this.relationId = relationId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("interviewId", interviewId);
        addParams("feedBackId", feedBackId);
        addParams("reasonCode", reasonCode);
        addParams("relationId", relationId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 25;
    }
}
