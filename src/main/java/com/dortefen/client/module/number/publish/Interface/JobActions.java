/*
 * Action name strings; interface fields are implicitly public static final constants.
 */
package com.dortefen.client.module.number.publish.Interface;

public interface JobActions {
    //点击类别
    String JOB_CATE_CLICK = "job_cate_click";
    //选择地址
    String JOB_ADDRESS_CHECKED = "job_address_checked";
    //JD页面已加载
    String JOB_DESCRIBE_LOADED = "job_describe_loaded";
}
