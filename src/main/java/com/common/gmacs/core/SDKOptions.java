/*
 * Holds client setup options: an appId fixed at construction, plus mutable clientType (default
 * "app"), talkLimit (default 1000) and console logging (default off). The setters do no
 * validation, so values such as null or a negative limit are stored as given.
 */
package com.common.gmacs.core;

public class SDKOptions {

    /**
     * AppId
     */
    private String appId;

    /**
     * 客户端类型，默认app
     */
    private String clientType = "app";

    /**
     * 会话数量上限，默认1000
     */
    private int talkLimit = 1000;

    /**
     * 是否开启控制台日志输出。默认关闭
     */
    private boolean consoleLogEnable = false;

    /**
     * appId has no setter, so it keeps exactly the value passed here, null included.
     */
    public SDKOptions(String appId){
        this.appId = appId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isConsoleLogEnable() {
        return consoleLogEnable;
    }

    public void setConsoleLogEnable(boolean consoleLogEnable) {
        this.consoleLogEnable = consoleLogEnable;
    }


    public int getTalkLimit() {
        return talkLimit;
    }

    public void setTalkLimit(int talkLimit) {
        this.talkLimit = talkLimit;
    }
}
