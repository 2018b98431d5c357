/*
 * Route path strings for the video screens. Each path is built on the VIDEO prefix, so changing
 * that prefix moves every route together.
 */
package com.dortefen.client.framework.protoconfig.module.video.router;

public interface VideoRouterPath {
    String VIDEO = "/video";
    String COMPANY_VIDEO_HOME_ACTIVITY = VIDEO + "/company_video_home";
    String COMPANY_VIDEO_HOME_ACTIVITY_V3 = VIDEO + "/company_video_home_v3";
    String RECORDER_ACTIVITY = VIDEO + "/recorder";
    String PHOTO_PICKER_ACTIVITY = VIDEO + "/photo_picker_activity";
    String VIDEO_PICKER_ACTIVITY = VIDEO + "/video_picker_activity";
    String PUBLISH_ACTIVITY = VIDEO + "/publish";

}
