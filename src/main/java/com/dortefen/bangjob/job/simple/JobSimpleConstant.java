/*
 * Holds constant values shared by the simple-mode screens, such as the initial tab.
 */
package com.dortefen.bangjob.job.simple;

/**
 * 简洁模式
 */

public interface JobSimpleConstant {

    /**
     * 页面初始 tab
     */
    int FIRST_TAB = -1;

    String LOGIN_SUCCESS = "login_success";
}
