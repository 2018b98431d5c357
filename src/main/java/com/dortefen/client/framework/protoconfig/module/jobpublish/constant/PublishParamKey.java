/*
 * Holds string constants used as parameter keys and source tags in job publishing.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.constant;

public interface PublishParamKey {

    /**
     * 新用户发布页操作引导页，判断是否通过操作引导页的flag
     */
    String NEW_USER_OPERATE_ACT_FLAG = "new_user_operate_act_flag";
    /**
     * 新用户发布页，基础信息完成上报简历也的上了三级场景字段
     */
    String FROM_NEW_USER_PUBLISH_GUIDE = "new_publish_guide";

    /**
     * Has the same name as ReportSharedPreferencesKey.FROM_BATCH_PUBLISH_VIEW but a different
     * value, so the two cannot stand in for each other.
     */
    String FROM_BATCH_PUBLISH_VIEW = "batchPublish";

    String FROM_EFFECT_POSITION = "effect_position";

}
