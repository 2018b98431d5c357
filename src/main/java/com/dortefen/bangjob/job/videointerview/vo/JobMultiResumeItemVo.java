/*
 * Holds one candidate row of an interview feedback list together with its resume detail, and turns
 * the feedBackId code into display text, text size and color. Each of the three getters compares
 * feedBackId against string codes, so a null or unknown id falls through to the defaults: empty
 * text, size 14 and color_9. The nested interfaces only gather code constants for isClose,
 * sourceType and inviteSource.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import com.dortefen.bangjob.R;

/**
 * 多人面试结果反馈list item
 */
public class JobMultiResumeItemVo {

    public int sex;

    public String name;
    public String age;
    public String edu;
    public String exp;
    public JobMultiResumeVo resumeDetail;          //简历详情

    /**
     * Compare against ResumeCloseType, where 1 means closed and 0 means open.
     */
    public int isClose;                 //简历是否关闭 ResumeCloseType
    public String sourceType;          //用户是否喜欢该候选人 ResumeSourceType

    public String ruserid;                  //用户ID
    public int source;              //简历来源
    public long beginTime;          //面试开始时间
    public String relationId;           //面试房间ID
    public String id;                   //简历ID
    public String inviteSource;  //邀请来源 InviteSource
    public long endTime;            //面试结束时间
    public String interviewPosition;    //面试职位
    public String interviewId;          //面试ID
    public String icon;
    public String interviewType;        //面试类型
    public String interviewDesc;
    public String position;             //职位
    public String ageStr;
    public String time;
    public String noSuitableReason;     //不合适原因
    public String feedBackId;           //用户反馈ID：1合适 2不合适 3未面试 5取消面试 0标记 4面试官


    //简历是否关闭
    public interface ResumeCloseType {
        int RESUME_CLOSE = 1;
        int RESUME_NO_CLOSE = 0;
    }

    //用户未关闭简历时对其界定
    public interface ResumeSourceType {
        String RESUME_SUITABLE = "wx";            //合适
        String RESUME_YES_SUITABLE = "wb";        //待定
        String RESUME_NO_SUITABLE = "zcm";        //不合适
    }

    public String fontKey;

    public interface InviteSource {
        //来源im gt
        String SOURCE_IM = "gt";
        //来源投递箱 td
        String SOURCE_DELIVERY = "td";
        //来源下载 xz
        String SOURCE_DOWNLOAD = "xz";
    }


    public String getFeedBackContent() {

        // Stays empty when feedBackId matches none of the codes below.
        String typeName = "";

        if ("1".equals(feedBackId)) {
            typeName = "合适";
        } else if ("2".equals(feedBackId)) {
            // For code 2 the stored reason text is returned as is, so the result is null if
            // noSuitableReason was never set.
            typeName = noSuitableReason;
        } else if ("3".equals(feedBackId)) {
            typeName = "未面试";
        } else if ("5".equals(feedBackId)) {
            typeName = "取消面试";
        } else if ("0".equals(feedBackId)) {
            typeName = "标记";
        } else if ("4".equals(feedBackId)) {
            typeName = "面试官";
        }
        return typeName;
    }

    public float getFeedBackSize() {

        // Only code 2 gets size 12; every other value, null included, gets 14.
        return "2".equals(feedBackId) ? 12 : 14;
    }

    public int getFeedBackColor() {

        // Returns a color resource id, not a resolved color: color_ff704f for codes 1 and 0, and
        // color_9 for anything else.
        return "1".equals(feedBackId) || "0".equals(feedBackId) ? R.color.color_ff704f : R.color.color_9;
    }
}
