package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用市场认证类型
 *
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JobAuthType {
    /**
     * 资质认证
     */
    int LICENSE = 501;
    /**
     * 换手机号
     */
    int IAC_PHONE = 644;
    /**
     * 换邮箱
     */
    int IAC_MAIL = 645;
    /**
     * 邮箱认证
     */
    int MAIL_AUTH = 802;
    //企业认证入口1
    int LEGAL_AUTH = 100;
    //企业认证入口2
    int FACE_AUTH = 3;
}
