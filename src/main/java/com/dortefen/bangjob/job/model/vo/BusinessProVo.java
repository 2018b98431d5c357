/*
 * Alert content with a title, button text and two lines that Gson reads from the JSON keys
 * content1 and content2.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

public class BusinessProVo {

    public static final int SHOW_ALERT = 1;

    public String title;
    public String buttonText;
    @SerializedName("content1")
    public String contentOne;
    @SerializedName("content2")
    public String contentTwo;
    public int isShow;

}
