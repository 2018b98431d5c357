/*
 * Holds a URL and a state that starts at STATE_CLOSE (0) until set.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobWXPushVo {
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSE = 0;

    public String wxUrl;
    public int wxState = STATE_CLOSE;
}
