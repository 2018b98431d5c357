/*
 * Plain data holder that pairs a resume list item with two phone flags, an interval and two
 * message-display constants.
 */
package com.dortefen.bangjob.job.activity;

import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

public class JobChatResumeVo{
    public final static int CHAT_SEND_MESSAGE_SHOW = 0 ;
    public final static int CHAT_SEND_MESSAGE_NO_SHOW = 1 ;
    public JobResumeListItemVo resumeVo;
    public int hasphone = -1;
    public int phoneProtected = 0;
    public int interval;
}
