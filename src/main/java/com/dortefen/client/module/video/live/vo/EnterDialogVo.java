package com.dortefen.client.module.video.live.vo;

/**
 * 直播间入场弹窗
 */
public class EnterDialogVo {

    /**
     * 弹窗标题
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
