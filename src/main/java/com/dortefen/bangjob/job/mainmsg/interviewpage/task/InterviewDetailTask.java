/*
 * Loads one interview's detail, including its resume list and state, from "/interview/detail" into
 * JobInterDetailVo. interviewId has no default, so setInterviewParams must run first or the field
 * is still null when the request is built.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.task;

import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterDetailVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

/**
 * 面试邀约中的面试
 */
public class InterviewDetailTask extends DemotionNewBaseEncryptTask<JobInterDetailVo> {

    private String interviewId;

    public InterviewDetailTask() {
        super("/interview/detail");
    }

    public void setInterviewParams(String interviewId) {
        this.interviewId = interviewId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("interviewId", interviewId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 25;
    }
}
