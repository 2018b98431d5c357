/*
 * Server result codes for job publishing. ERROR_NEED_AUTH and ERROR_COMPANY_INFO share the value
 * -51, so a switch cannot list both as case labels.
 */
package com.dortefen.client.module.ganji.job.vo;

public class GanjiPublishResultCode {
    //需要短信验证码
    public static final int ERROR_NEED_AUTH = -51;

    /** 需要短信验证码 */
    public static final int ERROR_NEED_IDENTIF_YODE = -2;

    /** 手机号和验证码不匹配 */
    public static final int ERROR_INVALID_IDENTIF_YODE = -3;

    /** 无完整公司信息和邮箱*/
    public static final int  ERROR_COMPANY_INFO = -51;
}
