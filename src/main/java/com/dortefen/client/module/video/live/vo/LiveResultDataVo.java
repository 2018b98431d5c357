package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播结束数据
 */
public class LiveResultDataVo  {
    /**
     * 直播时间
     */
    @SerializedName("liveTime")
    public String liveTime;
    /**
     * 用户量
     */
    @SerializedName("userCount")
    public int userCount;
    /**
     * 简历到达量
     */
    @SerializedName("resumeCount")
    public int resumeCount;
    /**
     * 点赞次数
     */
    @SerializedName("praiseCount")
    public int praiseCount;
    /**
     * 评论次数(所有评论消息数)
     */
    @SerializedName("commentCount")
    public int commentCount;
    /**
     * 聊聊次数
     */
    @SerializedName("chatCount")
    public int chatCount;

    /**
     * 曾推过的工作列表
     */
    @SerializedName("positionList")
    public List<JobInfoVo> jobList;
}
