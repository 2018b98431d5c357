/*
 * Contract for a notification object: build and show it, cancel it or all, and read its
 * configuration.
 */
package com.dortefen.bangbang.uicomponents.notification;

public interface Notify {
    /**
     * 取消当前这个通知
     */
    void cancel();

    /**
     * 取消所有通知
     */
    void cancelAll();

    /**
     * 获得配置信息
     */
    NotifyConfig getConfig();

    /**
     * 构建并且显示通知
     */
    Notify send();
}
