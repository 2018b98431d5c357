/*
 * Defines what this module asks of its host: the user id, the catering flag, toasts, web and
 * certification pages, store management, events, the location hook switch and task manager
 * messages.
 */
package com.dortefen.jobb.information.interfaces;

import android.content.Context;

public interface ZpBInfoProxy {

    /**
     * JobDetailAddressCheckTask sends this as userId only when it is non-empty.
     */
    String getUserId();
    
    boolean isCatering();

    void showFailedToast(Context context, String message);

    void showSucceedToast(Context context, String message);
    
    void showCommonToast(Context context, String message);

    void startCommonWeb(Context context, String url);

    /*启动认证*/
    void startCerfify(Context context);

    /*门店管理页面*/
    void toStoreManagement(Context context);

    void postEmptyEvent(String content);

    /**
     * 是否需要进行位置Hook
     * @param needHook
     */
    void locationHookSwitch(boolean needHook);

    /**
     * 和任务管理器通信
     * @param content
     */
    void commit2TaskManager(final String content);
}
