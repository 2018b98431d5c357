package com.dortefen.client.module.video.live.vo;

/**
 * 滚降浮层
 */
public class LiveStopDialogInfoVo {
    /**
     * 图片地址
     */
    public String picUrl;
    /**
     * 跳转链接
     */
    public String url;
}
