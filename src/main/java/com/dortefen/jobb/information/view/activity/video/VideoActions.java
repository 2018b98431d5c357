package com.dortefen.jobb.information.view.activity.video;

/**
 * Event names shared by the video publish flow; publishers and listeners must use the same string
 * values, so renaming a value breaks the match.
 */
public interface VideoActions {
    /**
     * 视频宣传发布成功 事件
     */
    static String VIDEO_PUBLISH_SUCCESS_EVENT = "video_publish_success_event";


    /**
     * VideoPublishActivity 界面 destroy 通知
     */
    static String VIDEO_ACTIVITY_DESTROY_EVENT = "video_activity_destroy_event";

    /**
     * VideoPublishActivity 界面 set first 成功 通知
     */
    static String VIDEO_SET_FIRST_SUCCESS_EVENT = "video_set_first_success_event";


    /**
     * VideoPublishActivity 界面 delete 成功 通知
     */
    static String VIDEO_DELETE_SUCCESS_EVENT = "video_delete_success_event";




    /**
     * 视频宣传发布失败 事件
     */
    static String VIDEO_PUBLISH_FAIL_EVENT = "video_publish_fail_event";



    /**
     *  VideoPublishActivity 界面 publish 通知
     */
    static String VIDEO_PUBLISH_EVENT = "video_publish_event";


}
