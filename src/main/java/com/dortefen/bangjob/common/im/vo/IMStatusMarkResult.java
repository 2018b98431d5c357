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
}
