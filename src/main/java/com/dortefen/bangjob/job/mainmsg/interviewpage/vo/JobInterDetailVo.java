/*
 * Detail of one interview as returned by InterviewDetailTask: its time span, place, contacts,
 * state and the resumes taking part.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;

import java.util.ArrayList;
import java.util.List;

public class JobInterDetailVo {
    public String interviewId;
    public String positionId;
    public String interviewTitle;
    public String interviewPosition;
    public String interviewType;
    public long beginTime;
    public long endTime;
    public String interviewAddress;
    public String interviewRemark;
    public String interviewContactPerson;
    public String interviewContactPhone;
    public String interviewComment;
    /**
     * Values are the same as the int constants in JobInterviewInter.InterviewStatus.
     */
    public int interviewState;  // 0,面试中；1，面试结束；2，取消
    /**
     * Preset empty, so a new instance has a non-null list.
     */
    public List<JobMultiResumeItemVo> interviewResumeList = new ArrayList<>();

}
