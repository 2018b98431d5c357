/*
 * String keys naming video events: publish, publish success or failure, setting first, deletion,
 * and activity destruction.
 */
package com.dortefen.client.module.video.utils;

public interface VideoActions {

    String VIDEO_PUBLISH_EVENT = "video_publish_event";
    String VIDEO_PUBLISH_SUCCESS_EVENT = "video_publish_success_event";
    String VIDEO_PUBLISH_FAIL_EVENT = "video_publish_fail_event";
    String VIDEO_SET_FIRST_SUCCESS_EVENT = "video_set_first_success_event";
    String VIDEO_DELETE_SUCCESS_EVENT = "video_delete_success_event";
    String VIDEO_ACTIVITY_DESTROY_EVENT = "video_activity_destroy_event";

}
