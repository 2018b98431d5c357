/*
 * Shared request constants: one HTTP method name, three HTTPS base addresses, one full service
 * path and an identification value.
 */
package com.dortefen.jobb.information.config;

/**
 * 网络请求共用配置
 */

public interface NetConfig {
    String POST = "POST";
    String HTTPS_ZPPOST = "https://zppost.jobsite.example";
    String KH_DOMAIN = "https://kh.m.jobsite.example";
    String BASE_SECURITY = "https://zcmuser.jobsite.example/zcm/user/api/security";
    String CURRENT_IDENTIFICATION = "ZP_B_INFO";
}
