/*
 * Holds a flag, two display strings and an int id, with no logic.
 */
package com.dortefen.bangjob.job.model.vo;

/**
 * 连续签到项
 */
public class JobTaskSignVo {

    public boolean isMore;

    // 图标下面的文字
    public String day;

    // 图标的积分
    public String worth;

    public int id;

}
