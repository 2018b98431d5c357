/*
 * Weekly sign-in data: auto-push flag, sign day and per-day worth entries.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class JobTaskWeekSignInData {
    public boolean isAutoPush;
    public int signDay;
    public List<JobTaskWeekSignInVo> countAndworth;
}
