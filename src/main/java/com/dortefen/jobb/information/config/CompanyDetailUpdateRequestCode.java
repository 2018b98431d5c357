package com.dortefen.jobb.information.config;

/**
 * Request codes for opening company-detail editors. Values run 1001 to 1010 and must stay
 * distinct, since a result handler tells editors apart only by this number.
 */
public interface CompanyDetailUpdateRequestCode {
    /**
     * publish 公司照片
     */
    int COMP_PIC_OPEN_CODE = 1001;
    /**
     * publish 公司特色
     */
    int COMP_FEATURE_OPEN_CODE = 1002;
    /**
     * publish 福利待遇
     */
    int COMP_WELFARE_OPEN_CODE = 1003;

    /**
     * publish 企业简介
     */
    int COMP_SUMMARY_OPEN_CODE = 1004;

    /**
     * publish 认证中心
     */
    int COMP_SETTING_OPEN_CODE = 1005;

    /**
     * publish 实名认证
     */
    int COMP_AUTHEN_OPEN_CODE = 1006;

    /**
     * publish 基本信息
     */
    int COMP_BASEINFO_OPEN_CODE = 1007;

    /**
     * publish 公司关于
     */
    int COMP_ABOUT_OPEN_CODE = 1008;
    /**
     * publish 公司视频
     */
    int COMP_VIDEO_OPEN_CODE = 1009;
    /**
     * 公司logo编辑
     */
    int COMP_LOGO_OPEN_CODE = 1010;
}
