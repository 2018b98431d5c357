/*
 * Carries one AI video resume list result: the interview switch state with its button text and
 * URL, a total count, the AIVideoResumeItemVo entries, header texts, a font URL and key, and a
 * public topTipsBar of AIVideoTooltipVo. Every private field has a plain getter and setter with no
 * checks. Any field left unset therefore reads as null or zero.
 */
package com.dortefen.client.module.video.vo;

import java.util.List;

public class AIVideoListResultVo {

    /**
     * Stored as an int, while InterviewStateType holds the same two states as the strings "0" and
     * "1". Comparing the two needs a conversion, for example
     * String.valueOf(interviewstate).equals(INTERVIEW_OPEN).
     */
    private int interviewstate; // "面试开启状态 0=未开启 1=已开启"
    private String openbtntext;
    private String interviewurl;
    /**
     * Set independently of list, so it need not equal the number of items in the current list.
     */
    private int totalcount;
    private List<AIVideoResumeItemVo> list;

    private String btntext;
    private String title;
    private String subtitle;
    private String fontUrl;
    private String fontKey;

    /**
     * String constants for the interview switch: "0" means not open and "1" means open.
     */
    public interface InterviewStateType {
        /**
         * 未开启
         */
        String INTERVIEW_NO_OPEN = "0";

        /**
         * 已开启
         */
        String INTERVIEW_OPEN = "1";
    }

    public int getInterviewstate() {
        return interviewstate;
    }

    public void setInterviewstate(int interviewstate) {
        this.interviewstate = interviewstate;
    }


    public String getOpenbtntext() {
        return openbtntext;
    }

    public void setOpenbtntext(String openbtntext) {
        this.openbtntext = openbtntext;
    }


    public String getInterviewurl() {
        return interviewurl;
    }

    public void setInterviewurl(String interviewurl) {
        this.interviewurl = interviewurl;
    }


    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public List<AIVideoResumeItemVo> getList() {
        return list;
    }

    public void setList(List<AIVideoResumeItemVo> list) {
        this.list = list;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    // AI教程提示条数据
    public AIVideoTooltipVo topTipsBar;
}
