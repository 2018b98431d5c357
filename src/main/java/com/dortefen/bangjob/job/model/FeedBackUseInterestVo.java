package com.dortefen.bangjob.job.model;

/**
 * Feedback on whether the user is interested in this job seeker.
 */
public class FeedBackUseInterestVo {

    /**
     * 给这位用户反馈 对这个求职者有意向 or 没有意向
     */
    public int feedbacktype;
}
