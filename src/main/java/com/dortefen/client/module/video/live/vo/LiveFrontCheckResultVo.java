package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 直播前置校验接口
 */
public class LiveFrontCheckResultVo {
    /**
     * 直播ID
     */
    @SerializedName("liveId")
    public long liveId;
    /**
     * 返回状态
     */
    @SerializedName("status")
    public int status;
    /**
     * 返回结果提示：如失败原因
     */
    @SerializedName("msg")
    public String msg;
    /**
     * 直播基本信息
     */
    @SerializedName("liveInfo")
    public LiveInfoVo liveInfo;
}
