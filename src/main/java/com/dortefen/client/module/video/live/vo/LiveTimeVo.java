/*
 * Pairs a display label with the start Date it stands for, as one option in a live-time choice.
 */
package com.dortefen.client.module.video.live.vo;

import java.util.Date;

/**
 * 直播时间选择
 */
public class LiveTimeVo {
    /**
     * 展示文案
     */
    public String timeStr;
    /**
     * 对应时间
     */
    public Date startDate;

    @Override
    public String toString() {
        // For an empty instance this prints JobTimeVo{timeStr='null', startDate=null}.
        return "JobTimeVo{" +
                "timeStr='" + timeStr + '\'' +
                ", startDate=" + startDate +
                '}';
    }
}
