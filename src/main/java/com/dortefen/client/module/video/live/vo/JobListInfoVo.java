package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取职位集合
 */
public class JobListInfoVo {
    /**
     * 是否有下一页
     */
    @SerializedName("hasNext")
    public boolean hasNext;
    /**
     * 职位信息列表
     */
    @SerializedName("positionList")
    public List<JobInfoVo> jobList;

    /**
     * 返回结果
     */
    @SerializedName("msg")
    public String msg;

    /**
     * 返回状态
     */
    @SerializedName("status")
    public int status;
}
