/*
 * Serializable result of a card use: a success flag, a button title and link, a message, and the
 * valid days and daily invite limit as strings.
 */
package com.dortefen.client.module.job.publish.vo;

import java.io.Serializable;

public class JobPublishGjCardUseVo implements Serializable {
    public static final String KEY = "JobPublishGjGuideVo";

    public boolean isSuccess;
    public String buttonTitle;//按钮标题
    public String buttonLink;//按钮link
    public String message;//提示信息
    public String effectiveDays;//有效天数
    public String inviteLimitEveryDay;//每天邀约上限
}
