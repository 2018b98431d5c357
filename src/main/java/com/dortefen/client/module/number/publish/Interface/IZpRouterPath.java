/*
 * Router paths built by appending a suffix to NUMBER_PUBLISH. For example,
 * NUMBER_SELECT_EDIT_ACTIVITY equals "/number/publish/publish_edit_activity"; concatenated
 * constants stay compile-time constants.
 */
package com.dortefen.client.module.number.publish.Interface;

public interface IZpRouterPath {
    public static final String NUMBER_PUBLISH="/number/publish";
    public static final String NUMBER_SELECT_ACTIVITY = NUMBER_PUBLISH + "/publish_activity";
    public static final String NUMBER_SELECT_ADD_ACTIVITY = NUMBER_PUBLISH + "/publish_add_activity";
    public static final String NUMBER_SELECT_EDIT_ACTIVITY = NUMBER_PUBLISH + "/publish_edit_activity";
    public static final String NUMBER_SELECT_PARTTIME_ACTIVITY = NUMBER_PUBLISH + "/publish_parttime_activity";
}
