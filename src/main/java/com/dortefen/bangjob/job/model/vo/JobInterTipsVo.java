/*
 * Interview tip data with string state codes and an integer IM feedback value.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobInterTipsVo {

    public String interviewMsg;
    public String interviewState;
    public String interviewType;
    public String timeText;
    public String interviewId;
    public String interviewCode;
    public int imFeedback = 0;

    /**
     * String codes "1", "2" and "3", used for comparison against the string state fields.
     */
    public interface InterviewCode {
        String INTER_STATES_YES = "1";
        String INTER_STATES_NO = "2";
        String INTER_STATES_WAIT = "3";
    }

    /**
     * True only when imFeedback is 3; the default of 0 gives false.
     */
    public boolean isUnfit() {
        return imFeedback == 3;
    }
}
