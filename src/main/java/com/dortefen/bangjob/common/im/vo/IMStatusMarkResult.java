package com.dortefen.bangjob.common.im.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a status-mark request.
 */
public class IMStatusMarkResult implements Serializable {

    @SerializedName("updateFlag")
    public boolean updateFlag;

    @SerializedName("msg")
    public String msg;

    /**
     * One reason a talk can be marked unfit for; select is the user's choice in the menu.
     */
    public static class UnfitReason implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("desc")
        public String desc;

        public boolean select;
    }
}
