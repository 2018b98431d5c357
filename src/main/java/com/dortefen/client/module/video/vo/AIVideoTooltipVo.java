/*
 * Serializable holder for a tip bar: its text, the button label and the H5 address tied to that
 * button.
 */
package com.dortefen.client.module.video.vo;

import java.io.Serializable;

/**
 * ai 教程接口数据
 */
public class AIVideoTooltipVo implements Serializable {
    private static final long serialVersionUID = -1282659509427720341L;

    /**
     * 提示内容
     */
    public String content;

    /**
     * 按钮名称
     */
    public String buttonName;

    /**
     * h5地址
     */
    public String actionURL;
}
