package com.dortefen.client.framework.protoconfig.module.video.vo;

/**
 * 视频来源
 */
public class VideoFrom {

    //录制
    public static final String FROM_CAMERA = "camera";
    //本地视频
    public static final String FROM_LOCAL_VIDEO = "localVideo";
    //照片库
    public static final String FROM_PHOTO_LIBRARY = "photoLibrary";
}
