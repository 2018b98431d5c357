/*
 * Basic information about one live broadcast as the server returns it. It holds the live ID and
 * the app, source, biz and channel identifiers, the room and anchor display text and images, a
 * stream URL, a guide list, a comment hint, a cover image and a channel token. status and msg
 * carry the request outcome. Gson fills each field from the JSON key named in its annotation. The
 * class is Serializable, so the whole record can be passed between components.
 */
package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 直播基本信息
 */
public class LiveInfoVo implements Serializable {
    /**
     * A fixed serial version ID; changing it, or changing fields in an incompatible way, makes
     * earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -684201752907664711L;

    /**
     * 直播ID
     */
    @SerializedName("liveId")
    public long liveId;
    /**
     * appId
     */
    @SerializedName("appId")
    public String appId;
    /**
     * 接入source
     */
    @SerializedName("source")
    public String source;
    /**
     * 接入biz
     */
    @SerializedName("biz")
    public String biz;
    /**
     * 接入channelId
     */
    @SerializedName("channelId")
    public String channelId;
    /**
     * 直播通知
     */
    @SerializedName("notice")
    public String notice;
    /**
     * 频道标题
     */
    @SerializedName("channelTitle")
    public String channelTitle;
    /**
     * 主播名
     */
    @SerializedName("anchorName")
    public String anchorName;
    /**
     * 主播头像
     */
    @SerializedName("anchorImage")
    public String anchorImage;
    /**
     * 返回结果提示：如失败原因
     */
    @SerializedName("msg")
    public String msg;
    /**
     * 返回状态
     */
    @SerializedName("status")
    public int status;
    /**
     * 流地址
     */
    @SerializedName("pushUrl")
    public String pushUrl;
    /**
     * 看直播的投递量
     */
    @SerializedName("deliverCount")
    public String deliverCount;
    /**
     * 直播引流商家列表
     */
    @SerializedName("liveGuide")
    public LiveGuideVo liveGuide;
    /**
     * 直播间评论区提示文案
     */
    @SerializedName("commentReminder")
    public String commentReminder;
    /**
     * 直播间封面图片地址
     */
    @SerializedName("coverUrl")
    public String coverUrl;

    /**
     * 通道token
     */
    @SerializedName("token")
    public String token;

}
