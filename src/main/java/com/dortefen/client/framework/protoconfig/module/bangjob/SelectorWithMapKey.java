/*
 * Defines result codes and extra keys for the location and area selection pages. EXTRA_AREA uses
 * the key "vo", the same string as BangjobRouterParamKey.JOB_ACTIVITY_VO.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

public interface SelectorWithMapKey {

    /**
     * 位置选择页 地址选择结果回调码
     */
    int RESULT_CITY = 199;

    /**
     * 区域选择结果回调码
     */
    int RESULT_DISTRICT = 299;

    /**
     * 区域选择类型 不修改全局的
     */
    int CITY_NOT_MODIFY_TYPE = 0;

    /**
     * 所传的区域信息vo
     */
    String EXTRA_AREA = "vo";

    String EXTRA_AUTO_SAVE = "EXTRA_AUTO_SAVE";

    //用户管理-教育经历 类型
    String TYPE_EDUCATION = "education";
    //经验类型
    String TYPE_EXPERIENCE = "experience";
}
