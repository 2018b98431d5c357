/*
 * Pending-interview list reply: a tips string plus the page's interviews, with the list preset
 * empty.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 职企版App—面试管理,待面试，待定。
 */
public class JobInterAgreeVo {

    public String interviewTips;

    public List<JobInterAgreeListVo> interviewList = new ArrayList<>();
}
