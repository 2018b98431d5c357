/*
 * Holds the string that marks a company authorization state as passed.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobCompanyDataAuthStatus {
    //企业认证，授权状态
    public static final String COMPANY_AUTH_PASS = "1";
}
