/*
 * String constants that name where a video came from: camera, photo library or a local video file.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public class VideoFrom {
    /**
     * 相机
     */
    public static final String FROM_CAMERA = "camera";
    /**
     * 相册
     */
    public static final String FROM_PHOTO_LIBRARY = "photoLibrary";
    /**
     * 本地视频
     */
    public static final String FROM_LOCAL_VIDEO = "localVideo";
}
