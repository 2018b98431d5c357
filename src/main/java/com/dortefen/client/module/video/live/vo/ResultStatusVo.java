package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 返回状态
 */
public class ResultStatusVo {
    /**
     * 返回状态
     */
    @SerializedName("status")
    public int status;

    /**
     * 返回结果
     */
    @SerializedName("msg")
    public String msg;
}
