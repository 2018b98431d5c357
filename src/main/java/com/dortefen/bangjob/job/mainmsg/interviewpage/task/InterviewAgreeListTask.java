/*
 * Requests one page of the pending interview list from "/interview/beforelist", with the reply
 * typed as JobInterAgreeVo. processParams sends uid, the base class paging fields and the type, so
 * setInterviewType must run before the request is built.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.task;

import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterAgreeVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * 待面试、待定
 */
public class InterviewAgreeListTask extends DemotionNewBaseEncryptTask<JobInterAgreeVo> {

    /**
     * "0" equals JobInterviewInter.InterviewType.INTERVIEW_ALL, so an unset type asks for every
     * kind.
     */
    private String interviewType = "0";

    public InterviewAgreeListTask() {
        super("/interview/beforelist");
    }

    public void setInterviewType(String interviewType) {
        this.interviewType = interviewType;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("page", pageIndex);
        addParams("pageSize", pageSize);
        addParams("interviewType", interviewType);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 25;
    }

}
