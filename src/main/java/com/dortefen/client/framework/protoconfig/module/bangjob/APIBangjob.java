/*
 * Declares bangjob page jumps as bodiless interface methods, so the navigation itself is supplied
 * elsewhere from the annotations. Each @JumpPath ties a method to a route string from RouterPaths.
 * Each @JumpParam names the key under which an argument travels, taken from BangjobRouterParamKey
 * or given as a literal.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

import com.dortefen.client.framework.protoconfig.api.JumpParam;
import com.dortefen.client.framework.protoconfig.api.JumpPath;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

/**
 * The promotion jump passes its value object under the literal "vo", which equals
 * BangjobRouterParamKey.JOB_ACTIVITY_VO. The AI interview jump sends five extras under the EXTRA_
 * keys, so renaming a key changes what the target page must read.
 */
public interface APIBangjob {

    /**
     * 招聘进度
     *
     * @param jobPromotionVo
     */
    @JumpPath(RouterPaths.JOB_PROMOTION_ACT)
    public void gotoJobPromotionAct(@JumpParam("vo") JobPromotionVo jobPromotionVo);

    /**
     * ai面试详情
     *
     * @param infoId           调用点方法id
     * @param jobTitle         职位名称
     * @param jobCategory      职位类别
     * @param jobWorkSpace     工作地点
     * @param dropdownSalary   下拉职位的薪资
     */
    @JumpPath(RouterPaths.AI_INTERVIEW_QUESTION_LIST_ACT)
    public void skinAIInterRoomQuestionListActivity(@JumpParam(BangjobRouterParamKey.EXTRA_INFOID) long infoId,
                                                    @JumpParam(BangjobRouterParamKey.EXTRA_TITLE) String jobTitle,
                                                    @JumpParam(BangjobRouterParamKey.EXTRA_JOB_CATEGORY) String jobCategory,
                                                    @JumpParam(BangjobRouterParamKey.EXTRA_WORKSPACE) String jobWorkSpace,
                                                    @JumpParam(BangjobRouterParamKey.EXTRA_SALARY) String dropdownSalary);
}
