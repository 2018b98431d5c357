/*
 * An immutable settings object built through a Builder that fills a private options holder with
 * defaults: unlimited reconnects, logging on, category 0, and the test WebSocket and HTTP
 * addresses from UrlContainer. create copies the holder's current values into a new configuration,
 * so later builder calls do not change configurations already created.
 */
package com.dortefen.wrtm.util;

import com.dortefen.wrtm.net.UrlContainer;

public class WRTMConfiguration {

    /**
     * Set only in the constructor and exposed through getters, with no setters.
     */
    private int reconnectCount;
    private boolean enableLog;
    private String wsUrl;
    private int categoryId;
    private String httpDomain;

    private WRTMConfiguration(ConfigureOptions options) {
        reconnectCount = options.reconnectCount;
        enableLog = options.enableLog;
        categoryId = options.categoryId;
        wsUrl = options.wsUrl;
        httpDomain = options.httpDomain;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public boolean getEnableLog() {
        return enableLog;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getHttpDomain() {
        return httpDomain;
    }

    // ConfigureOptions是一个静态类，封装了所有属性
    private static class ConfigureOptions {
        //重连次数-默认无限次
        private int reconnectCount = Integer.MAX_VALUE;
        //log开关
        private boolean enableLog = true;
        // category_id
        private int categoryId;
        // ws服务器地址
        private String wsUrl = UrlContainer.WS_TEST_URL;
        // http服务器地址
        private String httpDomain = UrlContainer.HTTP_DOMAIN_TEST;
    }


    // builder是一个静态类，包装好了所有属性和方法
    public static class Builder {
        //定义一个类中的类的变量
        private final ConfigureOptions configureOptions;

        //初始化变量
        public Builder() {
            // Each builder owns one options holder, pre-filled with the defaults declared on its
            // fields.
            configureOptions = new ConfigureOptions();
        }

        /**
         * No range check; zero or negative values are stored as given.
         */
        public Builder setReconnectCount(int reconnectCount) {
            configureOptions.reconnectCount = reconnectCount;
            return this;
        }

        // 设置log开启状态
        public Builder setEnableLog(boolean enableLog) {
            configureOptions.enableLog = enableLog;
            return this;
        }

        /**
         * Stored as given, including null; nothing here updates UrlContainer.
         */
        public Builder setWSUrl(String url) {
            configureOptions.wsUrl = url;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            configureOptions.categoryId = categoryId;
            return this;
        }

        public Builder setHttpDomain(String httpDomain) {
            configureOptions.httpDomain = httpDomain;
            return this;
        }

        /**
         * Can be called repeatedly, and each call snapshots the current values: create, then
         * setCategoryId(5), then create gives a first instance with 0 and a second with 5.
         */
        public WRTMConfiguration create() {

            // 用配置项构建WRTMConfiguration对象
            return new WRTMConfiguration(configureOptions);
        }
    }

}
