/*
 * Gson-mapped quick reply result: feedback type, user position, tool buttons, and an optional
 * popup with its message and id.
 */
package com.dortefen.bangjob.common.im.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 快捷回复接口
 */

public class QuickReplyResponseVo {
    /**
     * The JSON key is all lowercase.
     */
    @SerializedName("feedbacktype")
    public int feedbackType;
    @SerializedName("userPosition")
    public String userPosition;
    public Popmsg popmsg;
    public boolean popflag;
    @SerializedName("toolButton")
    public List<QuestionVo> toolButton;

    public static class Popmsg{
        public String msg;
        public String msgid;
    }
}
