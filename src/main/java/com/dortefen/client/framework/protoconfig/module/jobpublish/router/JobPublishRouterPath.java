/*
 * Lists route strings for the job publish screens. Each path is a full literal under the
 * /jobpublish prefix and is not built from BJOB_PUBLISH. Changing the prefix therefore means
 * editing every constant.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.router;

/**
 * Interface fields are implicitly public static final, so these values are compile-time constants
 * inlined into callers, and changing one requires recompiling its callers.
 */
public interface JobPublishRouterPath {
    /**
     * 新的发布页路径
     */
    String BJOB_PUBLISH = "/jobpublish";

    /**
     * 发布选择页路径
     */
    String BJOB_PUBLISH_SELECT_ACTIVITY = "/jobpublish/publish_select";

    /**
     * 选择行业页路径
     */
    String BJOB_SElECT_INDU_ACTIVITY = "/jobpublish/select_indu_act";

    /**
     * 选择公司页路径
     */
    String BJOB_SElECT_JOB_ADD_COMPANY_ACTIVITY = "/jobpublish/select_job_add_company_act";

    /**
     * 选择标签页路径
     */
    String BJOB_SElECT_JOB_ADD_TAG_ACTIVITY = "/jobpublish/select_job_add_tag_act";

    /**
     * 进入指定标签页，默认传递该页信息key:type_id type_name
     */
    String BJOB_SElECT_JOB_TAG_ACTIVITY = "/jobpublish/select_job_tag_act";

    /**
     * 认证引导页路径
     */
    String BJOB_SElECT_JOB_AUTHEN_GUIDE_ACTIVITY = "/jobpublish/select_job_authen_guide_act";

    /**
     * 已认证需要编辑标签页路径
     */
    String BJOB_SElECT_JOB_EDIT_JOB_TAG_ACTIVITY = "/jobpublish/select_job_edit_job_tag_act";

    /**
     * 发布极简职位页路径
     */
    String ZCM_PT_PUBLISH_ACTIVITY = "/jobpublish/pt_publish_activity";

    /**
     * 认证发布成功页路径
     */
    String BJOB_AUTHEN_PUBLISH_SUCCESS_ACT = "/jobpublish/authen_success_act";

    /**
     * 极简职位发布成功页路径
     */
    String BJOB_PUBLISH_SUCCESS_ACT = "/jobpublish/publish_success_act";

    /**
     * 极简职位 编辑jobid职位页路径
     */
    String BJOB_JIJIAN_JOB_INFO_ACT = "/jobpublish/jijian_info_act";

}
