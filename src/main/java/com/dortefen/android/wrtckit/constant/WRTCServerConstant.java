package com.dortefen.android.wrtckit.constant;

/**
 * URL
 */
public class WRTCServerConstant {

    // 开发环境
    public static final String ENV_RD_DEBUG = "http://roomserver-rd.example";

    // QA测试环境
    public static final String ENV_QA_DEBUG = "http://videochat-qa.example";

    // 集成环境env
    public static final String ENV_INTEGRATED = "https://videochat.example";

    // 正式环境
    public static final String ENV_FORMAL = "https://chatonline.example";
}
