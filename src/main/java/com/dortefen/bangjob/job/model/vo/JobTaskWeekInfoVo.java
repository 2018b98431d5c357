/*
 * Serializable per-week entry of amount, count and state. The no-argument constructor leaves all
 * three zero, and the other sets all three in one call.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobTaskWeekInfoVo implements Serializable {
    public int amount;
    public int count;
    public int state;
    public JobTaskWeekInfoVo() {

    }

    public JobTaskWeekInfoVo(int amount, int count, int state) {
        this.amount = amount;
        this.count = count;
        this.state = state;
    }
}
