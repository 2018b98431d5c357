package com.dortefen.wchat.api.bean;

/**
 * Startup settings for one client; initClients passes an array of these and builds one client per
 * returned handle.
 */
public class InitParams {

    /**
     * sdk 初始化app id
     */
    public String app_id;
    /**
     * app 应用版本号
     */
    public String app_version;
    /**
     * app 客户端类型
     */
    public String client_type;

    /**
     * 本地db,talk,contacts存放的路径
     */
    public String app_data_dir;
    /**
     * sdk 限制talk的数量
     */
    public int talk_limit;

}
