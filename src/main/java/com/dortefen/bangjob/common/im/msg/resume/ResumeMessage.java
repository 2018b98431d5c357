/*
 * Chat message model for a resume card. It keeps the resume data as the raw JSON string, which
 * ResumeItemViewGen parses at bind time, plus an integer action value.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * 消息体——简历详情
 * <p>
 * 解析字符串，组装过程参见 {@link com.dortefen.bangjob.common.im.msg.resume.IMResumeMessage}
 *
 */
public class ResumeMessage extends AbstractMessage {
    /**
     * JobInviteOrderVo 格式化的串 Json 串，用于解析
     */
    private String jobInviteOrderVoStr;
    private int action;

    public String getJobInviteOrderVoStr() {
        return jobInviteOrderVoStr;
    }

    public void setJobInviteOrderVoStr(String jobInviteOrderVoStr) {
        this.jobInviteOrderVoStr = jobInviteOrderVoStr;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
