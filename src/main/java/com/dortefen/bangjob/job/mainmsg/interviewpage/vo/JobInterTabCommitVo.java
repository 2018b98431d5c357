/*
 * Reply of InterviewCommitTabTask, holding a feedback id, a code with message, and a reason.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

public class JobInterTabCommitVo {
    public String feedBackId;
    public String code;
    public String codeMsg;
    public String inappropriateReason;
}
