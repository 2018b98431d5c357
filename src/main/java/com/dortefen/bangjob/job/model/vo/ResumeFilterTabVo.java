/*
 * Filter tab holding main and drop-down lists of ResumeApplyFilterVo options plus a recType code.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class ResumeFilterTabVo {
    //tab里面的具体条件
    public List<ResumeApplyFilterVo> condition;
    public List<ResumeApplyFilterVo> dropDownCondition;
    public int recType;//0，可邀约;1，优质简历推荐;2，人才库推荐
}
