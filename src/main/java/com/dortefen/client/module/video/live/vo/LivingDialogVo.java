package com.dortefen.client.module.video.live.vo;

/**
 * 直播中弹窗
 */
public class LivingDialogVo {
    /**
     * 退出等待时间
     */
    public int exitTime;
    /**
     * 退出弹窗标题
     */
    public String title;
    /**
     * 左按钮文字
     */
    public String leftTitle;
    /**
     * 右按钮文字
     */
    public String rightTitle;
    /**
     * 弹窗显示间隔
     */
    public int showInterval;
}
