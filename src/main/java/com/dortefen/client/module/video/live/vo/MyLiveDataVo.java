package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 个人直播间数据
 */
public class MyLiveDataVo {
    /**
     * 直播用户总量
     */
    @SerializedName("liveTotalUserCount")
    public int liveTotalUserCount;
    /**
     * 直播简历到达总量
     */
    @SerializedName("liveTotalResumeCount")
    public int liveTotalResumeCount;
    /**
     * 直播间点赞总量
     */
    @SerializedName("liveTotalPraiseCount")
    public int liveTotalPraiseCount;
    /**
     * 直播间评论总量(所有消息次数)
     */
    @SerializedName("liveTotalCommentCount")
    public int liveTotalCommentCount;
    /**
     * 直播间聊聊总量
     */
    @SerializedName("liveTotalChatCount")
    public int liveTotalChatCount;
    /**
     * 最近几场直播数据
     */
    @SerializedName("liveRecentInfoList")
    public List<LiveResultDataVo> liveRecentInfoList;
    /**
     * 主播名称
     */
    @SerializedName("anchorName")
    public String anchorName;
    /**
     * 主播头像
     */
    @SerializedName("anchorImage")
    public String anchorImage;
    /**
     * 角标
     */
    @SerializedName("subtitle")
    public String subtitle;
    /**
     * 右按钮文案
     */
    @SerializedName("liveHeaderRightText")
    public String liveHeaderRightText;
    /**
     * 右按钮跳转链接
     */
    @SerializedName("liveHeaderRightUrl")
    public String liveHeaderRightUrl;

}
