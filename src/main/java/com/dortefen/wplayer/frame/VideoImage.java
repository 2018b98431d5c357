/*
 * Holds the result of a first-frame request: an image file path, an optional Bitmap, the video
 * URL, a message and two error codes. Both codes start at ERROR_CODE_VIDEOPATH_EMPTY, so an
 * instance whose setters were never called reads as that error. recycleBitmap frees the Bitmap's
 * pixel memory once the holder is done with it.
 */
package com.dortefen.wplayer.frame;

import android.graphics.Bitmap;

public class VideoImage {

    /**
     * 传的视频url，值为空
     */
    public static final int ERROR_CODE_VIDEOPATH_EMPTY = -10000;

    /**
     * 首帧文件
     */
    private String imgPath;

    /**
     * May be null. After recycleBitmap runs it is null again, so callers must check before
     * drawing.
     */
    private Bitmap bitmap;
    /**
     * 错误码，见ERROR_CODE_相关静态常量
     */
    private int errorCode = ERROR_CODE_VIDEOPATH_EMPTY;

    /**
     * FFmpeg错误码
     */
    private int ffmpegErrorCode = ERROR_CODE_VIDEOPATH_EMPTY;

    /**
     * 报错信息
     */
    private String msg;
    /**
     * 对应视频的url
     */
    private String videoUrl;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFfmpegErrorCode() {
        return ffmpegErrorCode;
    }

    public void setFfmpegErrorCode(int ffmpegErrorCode) {
        this.ffmpegErrorCode = ffmpegErrorCode;
    }

    /**
     * Acts only on a non-null bitmap that is not already recycled, so a second call does nothing.
     * Any exception is printed and swallowed.
     */
    public void recycleBitmap() {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                // Dropping the reference makes getBitmap return null rather than a recycled Bitmap
                // that can no longer be drawn.
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "VideoImage{" +
                "imgPath='" + imgPath + '\'' +
                ", bitmap=" + bitmap +
                ", errorCode=" + errorCode +
                ", ffmpegErrorCode=" + ffmpegErrorCode +
                ", msg='" + msg + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
