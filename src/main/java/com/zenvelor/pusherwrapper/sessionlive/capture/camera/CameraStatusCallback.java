package com.zenvelor.pusherwrapper.sessionlive.capture.camera;

/**
 * Description: <摄像头状态回调><br>
 */

public interface CameraStatusCallback {
    /**
     * 摄像头打开之前掉用
     */
    public void onCameraPreOpen();
    /**
     * 摄像头初始化状态
     * @param startPreview true 启动预览
     */
    void onCameraOpened(boolean startPreview);
    /**
     * 摄像头关闭状态
     * @param stopPreview true 关闭预览
     */
    void onCameraClosed(boolean stopPreview);
    /**
     * 切换状态
     * @param needlessInit 是否需要重新设置摄像头参数
     */
    void onCameraSwitched(boolean needlessInit);
    /**
     * 出现错误
     * @param type 错误类型
     * @param msg 错误信息
     */
    void onError(int type, String msg);
}
