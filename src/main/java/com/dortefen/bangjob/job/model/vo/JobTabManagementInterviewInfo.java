package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

public class JobTabManagementInterviewInfo {

    /**
     * url	String	跳转协议
     * title	String	主标题
     * btntext	String	按钮文案
     * icon	String	按钮左边icon
     * actionid	String	埋点Id
     */

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("btntext")
    public String btntext;

    @SerializedName("icon")
    public String icon;

    /**
     * Gson sets this to 0 when "countdown" is missing.
     */
    @SerializedName("countdown")
    public long countdown;

    /**
     * Maps JSON "actionid" onto a camel-case field name.
     */
    @SerializedName("actionid")
    public String actionId;

}
