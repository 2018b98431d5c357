package com.dortefen.client.module.video.live.vo;

/**
 * 直播数据详情条目
 */
public class LiveDataItemVo {
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public int count;
    /**
     * 提示信息
     */
    public String tips;
}
