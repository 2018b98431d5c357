package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 职位信息
 */
public class JobInfoVo {
    /**
     * 职位ID
     */
    @SerializedName("infoId")
    public String infoId;
    /**
     * 是否是单次查询：-1-查询下一条, 0-讲解中职位Id不匹配,1-讲解中职位Id匹配
     */
    @SerializedName("selected")
    public int selected;
    /**
     * 讲解状态：0-否，1-是
     */
    @SerializedName("explaining")
    public int explaining;
    /**
     * 下一条职位ID
     */
    @SerializedName("nextInfoId")
    public String nextInfoId;
    /**
     * 职位标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 城市名称
     */
    @SerializedName("cityName")
    public String cityName;
    /**
     * 职位薪资
     */
    @SerializedName("salary")
    public String salary;
    /**
     * 投递数量
     */
    @SerializedName("resumeCount")
    public int resumeCount;
    /**
     * 福利信息
     */
    @SerializedName("welfare")
    public List<String> welfare;

}
