/*
 * Constant strings that name the home page tabs, passed as the target when jumping to a tab.
 */
package com.dortefen.client.framework.protoconfig.module.homepage;

/**
 * 主页相关参数
 */
public interface GanjiMainPageOperation {
    /**
     * home page type, 用于跳转tab
     */
    interface TabType {
        String TAB_MESSAGE = "message";
        String TAB_MANAGEMENT = "management";
        String TAB_SETTING = "setting";
        String TAB_MANAGEMENT_JOB = "management_job";
        String TAB_TANLENT = "tanlent";
        String TAB_MANAGEMENT_RESUME = "management_resume";
    }
}
