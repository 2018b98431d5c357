/*
 * Shared codes for the interview requests and responses: InterviewType and InterviewFeedBackId
 * hold string values and InterviewStatus holds ints. The list tasks' defaults "0" and "-1" equal
 * INTERVIEW_ALL and INTERVIEW_MARKER_ALL.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

public interface JobInterviewInter {

    /**
     * Values do not follow declaration order; single offline is "4" and is declared before "2" and
     * "3", so compare by value only.
     */
    interface InterviewType {
        // 全部
        String INTERVIEW_ALL = "0";

        // 线下-多人
        String INTERVIEW_MULTI = "1";

        // 线下-单人
        String INTERVIEW_SINGLE = "4";

        // 猎聘到企业-点击视频
        String INTERVIEW_ONLINE = "2";

        // 企业到猎聘-预约视频
        String INTERVIEW_PC_ONLINE = "3";

        // 猎聘APP-视频面试
        String INTERVIEW_VIDEO = "5";

    }

    interface InterviewFeedBackId {
        String INTERVIEW_NO_MARKER = "0"; // 无反馈
        String INTERVIEW_MARKER_SUITABLE = "1";
        String INTERVIEW_MARKER_NO_SUITABLE = "2";
        String INTERVIEW_MARKER_OUT = "3";
        String INTERVIEW_MARKER_INTER = "4";
        String INTERVIEW_MARKER_CANCEL = "5";
        /**
         * "-1" is the all-markers filter and the default interviewMarker, distinct from "0", which
         * means no feedback.
         */
        String INTERVIEW_MARKER_ALL = "-1"; // 全部
    }

    /**
     * Ints rather than strings, matching JobInterDetailVo.interviewState.
     */
    interface InterviewStatus {
        // 面试中
        int INTERVIEW_DOING = 0;
        // 面试结束
        int INTERVIEW_DONE = 1;
        // 取消
        int INTERVIEW_CANCEL = 2;
    }
}
