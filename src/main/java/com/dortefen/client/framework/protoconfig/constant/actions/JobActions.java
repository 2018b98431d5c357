package com.dortefen.client.framework.protoconfig.constant.actions;

/**
 * Event names posted on the app's RxBus.
 */
public interface JobActions {
    /**
     * 关闭所有页面并清理数据 (logout): every open screen finishes.
     */
    String FINISH_ALL_ACTIVITY_AND_CLEAN_DATA = "finish_all_activity_and_clean_data";
}
