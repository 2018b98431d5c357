/*
 * Groups the three filter option lists and a tips string; each list object starts non-null.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobDisableSelectVo {
    public JobDisableFilterVo deformedType = new JobDisableFilterVo(); //残障类型
    public JobDisableFilterVo deformedLevel = new JobDisableFilterVo(); //残障级别
    public JobDisableFilterVo jobType = new JobDisableFilterVo(); //职位类型
    public String tips;
}
