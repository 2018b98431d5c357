/*
 * Holds the app keys and names for the share SDK, built with Builder and published through a
 * static slot. ShareSDK.init stores a built configuration in INSTANCE and getInstance reads it
 * back, so init must run before any getter is reached.
 */
package com.dortefen.client.share;

public class ShareConfiguration {

    /**
     * Package-private so ShareSDK in this package can set it; stays null until init runs.
     */
    static ShareConfiguration INSTANCE;
    private String WXAppKey;
    private String WXAppSecret;
    private String WXAppPublishKey;
    private String WXAppPublishSecret;
    private String QQAppKey;
    private String QQAppName;

    /**
     * Private so instances come only from Builder.build.
     */
    private ShareConfiguration() {

    }

    public static ShareConfiguration getInstance() {
        // Fails fast with IllegalStateException instead of returning null when init has not run or
        // was given null.
        if (INSTANCE == null) {
            throw new IllegalStateException("分享SDK，还未初始化~！");
        }
        return INSTANCE;
    }

    public String getWXAppKey() {
        return WXAppKey;
    }

    public String getWXAppSecret() {
        return WXAppSecret;
    }

    public String getWXAppPublishKey() {
        return WXAppPublishKey;
    }

    public String getWXAppPublishSecret() {
        return WXAppPublishSecret;
    }

    public String getQQAppKey() {
        return QQAppKey;
    }

    public String getQQAppName() {
        return QQAppName;
    }

    /**
     * Collects values through chained setters; any value never set stays null in the built
     * configuration.
     */
    public static class Builder {
        private String WXAppKey;
        private String WXAppSecret;
        private String WXAppPublishKey;
        private String WXAppPublishSecret;
        private String QQAppKey;
        private String QQAppName;

        /**
         * 设置微信（开发者）appkey
         */
        public Builder setWXAppKey(String value) {
            this.WXAppKey = value;
            return this;
        }

        /**
         * 设置微信（开发者）appSecret
         */
        public Builder setWXAppSecret(String value) {
            this.WXAppSecret = value;
            return this;
        }

        /**
         * 设置微信（发布者）appkey
         */
        public Builder setWXAppPublishKey(String value) {
            this.WXAppPublishKey = value;
            return this;
        }

        /**
         * 设置微信（发布者）appsecret
         */
        public Builder setWXAppPublishSecret(String value) {
            this.WXAppPublishSecret = value;
            return this;
        }

        /**
         * 设置QQ appkey
         */
        public Builder setQQAppKey(String value) {
            this.QQAppKey = value;
            return this;
        }

        /**
         * 设置QQ appName
         */
        public Builder setQQAppName(String value) {
            this.QQAppName = value;
            return this;
        }

        /**
         * Copies each field into a new instance, so later setter calls on the same builder do not
         * change configurations already built.
         */
        public ShareConfiguration build() {
            ShareConfiguration configuration = new ShareConfiguration();
            configuration.WXAppKey = this.WXAppKey;
            configuration.WXAppSecret = this.WXAppSecret;
            configuration.WXAppPublishKey = this.WXAppPublishKey;
            configuration.WXAppPublishSecret = this.WXAppPublishSecret;
            configuration.QQAppKey = this.QQAppKey;
            configuration.QQAppName = this.QQAppName;
            return configuration;
        }
    }
}
