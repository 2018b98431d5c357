/*
 * Aggregates the task page's data: sign-in visibility, available count, resource positions,
 * success strings, task info, commodities and week info. Object fields stay null and primitives
 * false or zero until they are assigned.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.job.model.JobTaskCommodityVo;

import java.util.List;

public class JobTaskData {
    /**
     * 是否展示签到
     */
    public boolean isShowSignInfo;
    /**
     * 对应的邀约次数
     */
    public int availableNum;
    public List<JobTaskResourcePosVo> joinList;


    public List<String> successData;
    /**
     * 任务信息
     */
    public JobTaskTaskInfoData taskInfo;
    /**
     * 商品列表
     */
    public List<JobTaskCommodityVo> commodityList;

    public JobTaskWeekInfoData weekInfo;

}
