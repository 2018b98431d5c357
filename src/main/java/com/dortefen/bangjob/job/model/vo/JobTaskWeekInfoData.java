/*
 * Weekly progress: finished and total week counts plus per-week entries.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class JobTaskWeekInfoData {
    public int finishCount;// 已完成多少周
    public int totalCount; // 签到周数
    public List<JobTaskWeekInfoVo> list; //每周的任务时间
}
