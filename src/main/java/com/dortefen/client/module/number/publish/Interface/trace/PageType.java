/*
 * Holds page-type identifiers for the publish flow's screens and dialogs. Three values start with
 * zp_ and the rest with job_, and only some end in _page. JOB_PARTTIME uses the jz stem of the
 * part-time action events, and JOB_CATE_FRAM holds job_cate_fragment_page, so compare against the
 * exact strings rather than inferring them from the names.
 */
package com.dortefen.client.module.number.publish.Interface.trace;

public interface PageType {
    String JOB_PUBLISH = "job_publish_page";
    String ZP_B_PUBLISH = "zp_b_publish";
    String ZP_B_POSITION_RELEASE = "zp_b_position_release";

    String ZP_PUBLISH_CATE_SELECT = "zp_publish_cate_select";
    String JOB_CATE_FRAM = "job_cate_fragment_page";
    String JOB_CATE_SEARCH = "job_cate_search_page";

    String JOB_CATE_SELECT = "job_cate_select_page";
    String JOB_HOT_CATE_SELECT = "job_hot_cate_select_page";
    String JOB_DESCRIBE = "job_describe_page";
    String JOB_MODIFY = "job_modify_page";
    String JOB_PUBLISH_SUCCESSED = "job_publish_successed_page";
    String JOB_INCREMENT_PUBLISH = "job_increment_publish_page";
    String JOB_PARTTIME = "job_jz_page";
    String JOB_SELECT_CITY = "job_select_city";
    String JOB_ADDRESS_LIST = "job_address_list";
    String JOB_SELECT_AREA = "job_select_area";
    String JOB_ADD_ADDRESS = "job_add_address";
    String JOB_ADD_ADDRESS_MAP = "job_add_address_map";//地址编辑页
    String JOB_COMBINED_SALARY_DIALOG = "job_combined_salary_dialog";//薪资组合二极页
}
