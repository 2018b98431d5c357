package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间配置信息
 */
public class LiveConfigInfoVo {
    /**
     * 同一地区提醒间隔
     */
    @SerializedName("dayInterval")
    public int dayInterval;
    /**
     * 可选择的最大职位数量
     */
    @SerializedName("maxPositionSelCount")
    public int maxPositionSelCount;
    /**
     * 提示文字
     */
    @SerializedName("tipInfo")
    public String tipInfo;
    /**
     * 开始时间
     */
    @SerializedName("bookStartTime")
    public String bookStartTime;
    /**
     * 结束时间
     */
    @SerializedName("bookEndTime")
    public String bookEndTime;
    /**
     * 直播开始时间
     */
    @SerializedName("liveStartTime")
    public String liveStartTime;
    /**
     * 直播结束时间
     */
    @SerializedName("liveEndTime")
    public String liveEndTime;
    /**
     * 进入直播间弹窗配置
     */
    @SerializedName("enterDialog")
    public EnterDialogVo enterDialog;
    /**
     * 直播间中弹窗配置
     */
    @SerializedName("livingDialog")
    public LivingDialogVo livingDialog;
    /**
     * 礼物页链接
     */
    @SerializedName("giftUrl")
    public String giftUrl;
}
