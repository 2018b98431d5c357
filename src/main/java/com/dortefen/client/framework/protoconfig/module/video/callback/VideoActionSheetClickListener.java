/*
 * Callback for the video action sheet: dismissing it, picking photos, or picking a video.
 */
package com.dortefen.client.framework.protoconfig.module.video.callback;

/**
 * 视频相关ActionSheetDialog点击回调
 */

public interface VideoActionSheetClickListener {
    void dimiss();
    void photoPicker();
    void videoPicker();
}
