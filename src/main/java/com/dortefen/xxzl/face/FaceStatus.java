package com.dortefen.xxzl.face;

/**
 * How a face run ended: code 0 passed, 1 canceled, else an error (as FaceResult reads it).
 */
public enum FaceStatus {
    SUCCESS(0, "认证完成"),
    CANCLE(1, "用户取消"),
    NO_PERMISSION(2, "没有相机或录音权限"),
    FILE_NOT_FOUND(3, "文件创建失败"),
    CAMERA_ERROR(4, "相机打开失败"),
    /**
     * JsCallback.onFinish looks a status up by its ordinal, not its code, so reordering these
     * changes what it finds.
     */
    TIMEOUT(5, "检测超时");

    public final int code;
    public final String msg;

    FaceStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
