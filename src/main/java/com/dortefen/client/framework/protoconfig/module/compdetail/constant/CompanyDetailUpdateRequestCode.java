/*
 * Request codes for company detail edit screens, all distinct and between 1001 and 1010.
 * Declaration order is not numeric: video is 1009 and logo 1010, so choose a new code by value,
 * not by position.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.constant;

public interface CompanyDetailUpdateRequestCode {
    public static final int COMP_PIC_OPEN_CODE = 1001;

    public static final int COMP_VIDEO_OPEN_CODE = 1009;

    public static final int COMP_FEATURE_OPEN_CODE = 1002;

    public static final int COMP_WELFARE_OPEN_CODE = 1003;

    public static final int COMP_SUMMARY_OPEN_CODE = 1004;

    public static final int COMP_SETTING_OPEN_CODE = 1005;

    public static final int COMP_AUTHEN_OPEN_CODE = 1006;

    public static final int COMP_BASEINFO_OPEN_CODE = 1007;

    public static final int COMP_ABOUT_OPEN_CODE = 1008;

    public static final int COMP_LOGO_OPEN_CODE = 1010;

}
