/*
 * Serializable comment entry with a numeric id and a title, which Gson maps from JSON keys of the
 * same names.
 */
package com.dortefen.bangjob.common.im.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AICommentVo implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

}
