/*
 * Holds broadcast action names; COMPANY_MAIN_UPDATE's value is its name in lower case.
 */
package com.dortefen.jobb.information.config;

public interface JobActions {


    // =======注册Action========
    /**
     * 基本信息更新广播
     */
    String COMPANY_MAIN_UPDATE = "company_main_update";


}
