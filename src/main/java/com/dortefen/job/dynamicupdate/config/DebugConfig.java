package com.dortefen.job.dynamicupdate.config;

public class DebugConfig {

    /** 为 true 时从 assets 中加载数据 */
    public static boolean USE_ASSET_PATH;

}
