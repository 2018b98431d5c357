/*
 * Reply of InterviewTabDetailTask: feedback options and reasons, both lists preset empty.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

import java.util.ArrayList;
import java.util.List;

public class JobInterTabVo {

    public List<JobInterFeedBackVo> feedBackList = new ArrayList<>();

    public List<JobInterReasonVo> inappropriateReason = new ArrayList<>();
}
