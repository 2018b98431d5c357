/*
 * String constants for the publish flow: two action names and two keys that record the next step
 * to show; code that uses them must match these literal values.
 */
package com.dortefen.client.module.job.publish.vo;

public class JobPublishKey {
    public static final String ACTION_PROCESS_CLOSE = "action_process_close";
    public static final String ACTION_ADD_JOBTAG_SUCCESS = "action_add_tag_success";

    public static final String KEY_PUBLISH_PROCESS_CODE = "key_publish_process_code";//记录用户每次发布 正常发布流程需要下一步显示的步骤
    public static final String KEY_NEW_PUBLISH_PROCESS = "key_job_new_publish_process";//记录用户每次发布 新的流程需要下一步显示的步骤
}
