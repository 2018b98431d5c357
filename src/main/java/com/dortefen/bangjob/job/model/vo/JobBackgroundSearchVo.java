/*
 * Gson model for one background-search entry; the jumpurl and isshow JSON keys map to the
 * camel-case fields jumpUrl and isShow, so a renamed field must keep its annotation.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobBackgroundSearchVo implements Serializable {

    /**
     * type : 0
     * text : 谁搜索我的职位
     * isshow : true
     */

    @SerializedName("type")
    public int type;
    @SerializedName("icon")
    public String icon;
    @SerializedName("text")
    public String text;
    @SerializedName("jumpurl")
    public String jumpUrl;
    @SerializedName("isshow")
    public boolean isShow;
}
