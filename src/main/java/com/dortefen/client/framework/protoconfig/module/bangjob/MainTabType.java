/*
 * Lists string identifiers for the main tab pages. The annotation has SOURCE retention, so it
 * marks values only at compile time. The String constants are inlined where they are used.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主tab页 统一类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MainTabType {
    /**
     * 消息聊天tab
     */
    String MESSAGE = "message";

    /**
     * 人才tab
     */
    String TALENT = "tanlent";

    /**
     * 人才人才tab
     */
    String TANLENT_TALENT = "tanlent_talent";

    /**
     * 发布
     */
    String PUBLISH = "publish";

    /**
     * 分享职位页面
     */

    String SHARE_POSITION_SET = "share_position_set";

    /**
     * 我的管理tab
     */
    String MANAGEMENT = "management";

    /**
     * Sub-identifiers of the management tab, each formed by appending a suffix to the MANAGEMENT
     * value "management".
     */
    String MANAGEMENT_JOB = "management_job";

    String MANAGEMENT_RESUME = "management_resume";

    /**
     * 设置tab
     */
    String SETTING = "setting";
}
