/*
 * Names the preferences file and the key under which the list of company video names is cached,
 * including videos whose upload failed.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public interface SPContents {
    /**
     *   缓存已经上传过的视频列表
     *   包括已经上传失败的
     */
    String COMPANY_VIDEO_PREFERENCES_NAME = "company.video";

    /**
     * 缓存
     */
    String KEY_COMPANY_VIDEO_NAME_LIST = "key_company_video_name_list";
}
