/*
 * Keeps one shared business-activity prompt (url, title, content, link title and a show flag) in a
 * static field. getInstance creates that shared object lazily, set swaps in another one, and
 * setIsShow writes the flag onto the shared object whichever instance it is called on.
 * parseJsonObject only builds a new object from JSON; nothing becomes shared until it is passed to
 * set.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class JobInviteBusinessVo implements Cloneable {

    public final static int SHOW = 1;
    public final static int NO_SHOW = 0;

    private static JobInviteBusinessVo jobInviteBusinessVo;

    /**
     * 活动入口Url
     */
    public String url;
    /**
     * 活动标题
     */
    public String title;
    /**
     * 提示内容
     */
    public String content;
    /**
     * 活动入口标题
     */
    public String urlTitle;
    public int isShow;

    public static JobInviteBusinessVo getInstance() {
        if (jobInviteBusinessVo == null) {
            jobInviteBusinessVo = new JobInviteBusinessVo();
        }
        return jobInviteBusinessVo;
    }

    public void set(JobInviteBusinessVo business) {
        JobInviteBusinessVo.jobInviteBusinessVo = business;
    }

    /**
     * Changes the shared instance, not this one, so getInstance or set with a non-null value must
     * have run first or the static field is null.
     */
    public void setIsShow(int isShow) {
        jobInviteBusinessVo.isShow = isShow;
    }

    /**
     * Missing keys give empty strings and a null jsonObject gives an object with null texts.
     * isShow is not read, so it stays 0, the NO_SHOW value.
     */
    public JobInviteBusinessVo parseJsonObject(JSONObject jsonObject) {

        JobInviteBusinessVo jobInviteBusinessVo = new JobInviteBusinessVo();

        if (jsonObject != null) {
            jobInviteBusinessVo.url = jsonObject.optString("url", "");
            jobInviteBusinessVo.title = jsonObject.optString("title", "");
            jobInviteBusinessVo.content = jsonObject.optString("content", "");
            jobInviteBusinessVo.urlTitle = jsonObject.optString("urlTitle", "");
        }
        return jobInviteBusinessVo;
    }

}
