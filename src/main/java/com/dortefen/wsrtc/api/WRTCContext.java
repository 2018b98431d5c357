/*
 * Provides one shared entry point for call control, delegating to a single wrapper object created
 * along with the singleton. Apart from version, which returns a fixed string, each method forwards
 * its arguments and any return value to that wrapper unchanged, so all call state lives in the
 * wrapper.
 */
package com.dortefen.wsrtc.api;

import android.content.Context;

import com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas;
import com.dortefen.wsrtc.WRTCWrapper;
import com.dortefen.wsrtc.util.UrlUtils;

/**
 * 描述：WRTC 接入层，对使用WRTC SDK时提供的方法
 */

public class WRTCContext {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static WRTCContext instance = null;

    /**
     * Created once in the private constructor, so every caller of the singleton shares this one
     * wrapper.
     */
    private WRTCWrapper mWRTCWrapper;

    private Context mContext;

    private WRTCContext() {
        this.mWRTCWrapper = new WRTCWrapper();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check, under the class
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static WRTCContext getInstance() {
        if (instance == null) {
            synchronized (WRTCContext.class) {
                if (instance == null) {
                    instance = new WRTCContext();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void setContext(Context context) {
        // Kept here as well as passed to the wrapper.
        this.mContext = context;
        mWRTCWrapper.setContext(context);
    }

    /**
     * 设置环境
     *
     * @param env
     */
    public void setEnv(UrlUtils.ENV env) {
        mWRTCWrapper.setENV(env);
    }

    /**
     * 设置AECModel
     * @param modelName
     */
    @Deprecated
    public void setRTCAECModel(String modelName) {
        // Still forwards to the wrapper despite the deprecation.
        mWRTCWrapper.setRTCAECModel(modelName);
    }

    /**
     * 初始化回调
     */
    public void setWRTCCallback(WRTCStatusCallback mWRTCStatusCallback) {
        mWRTCWrapper.setWRTCCallback(mWRTCStatusCallback);
    }

    /**
     * 初始化两个SurfaceViewRender
     *
     * @param largeRender
     * @param smallRender
     */
    public void initVideoRenderer(WRTCSurfaceView largeRender, WRTCSurfaceView smallRender) {
        mWRTCWrapper.initVideoRenderer(largeRender, smallRender);
    }

    /**
     * 设置本地渲染方式
     */
    public void setLocalRendererMode(ZenveLorCanvas.RENDERMODE renderMode, ZenveLorCanvas.MIRRORMODE mirror){
        mWRTCWrapper.setLocalRendererMode(renderMode, mirror);
    }

    /**
     * 设置远端渲染方式
     */
    public void setRemoteRendererMode(ZenveLorCanvas.RENDERMODE renderMode, ZenveLorCanvas.MIRRORMODE mirror){
        mWRTCWrapper.setRemoteRendererMode(renderMode, mirror);
    }

    /**
     * 初始化渲染
     * @param LocalRenderSwap 预览是否支持大小窗切换
     */
    public void initVideoEnable(boolean LocalRenderSwap){
        mWRTCWrapper.initVideoEnable(LocalRenderSwap);
    }

    /**
     * 设置视频分辨率
     * @param width 宽
     * @param height 高
     */
    public void setVideoResolution(int width, int height){
        mWRTCWrapper.setVideoResolution(width, height);
    }

    /**
     * 进入房间
     *
     * @param videoOn           是否开启摄像头
     * @param joinRoomCallback  WRTC连接回调
     * @param configuration     连接参数
     */
    public void joinRoom(boolean videoOn, OnJoinRoomCallback joinRoomCallback, WRTCConfiguration configuration) {
        // The camera flag, callback and configuration go to the wrapper as given; this method
        // returns nothing, so join results come through the callback.
        mWRTCWrapper.joinRoom(videoOn, joinRoomCallback, configuration);
    }

    /**
     * 忙线，并上报信息
     */
    public void busy(String msg) {
        mWRTCWrapper.busy(msg);
    }

    /**
     * 获取 WRTC SurfaceViewRender
     *
     * @param context
     * @return SurfaceViewRender
     */
    public WRTCSurfaceView createSurfaceViewRender(Context context) {
        // Creation is delegated to the wrapper, and the returned view is not retained here.
        return mWRTCWrapper.createSurfaceViewRender(context);
    }

    /**
     * 接听电话，并上报信息
     */
    public void accept(String msg) {
        mWRTCWrapper.accept(msg);
    }

    /**
     * 拒绝接听上报信息
     *
     * @param msg
     */
    public void refuse(String msg) {
        mWRTCWrapper.refuse(msg);
    }

    /**
     * 接听电话 ，仅语音
     */
    public void audioAccept(String msg) {
        mWRTCWrapper.audioAccept(msg);
    }

    /**
     * 点击取消拨号
     */
    public void cancel(String msg) {
        mWRTCWrapper.cancel(msg);
    }

    /**
     * 切换渲染视图
     */
    public void switchRender() {
        mWRTCWrapper.switchRender();
    }

    /**
     * 更换本地与远端渲染视图
     */
    public void changeRender(WRTCSurfaceView localRender, WRTCSurfaceView remoteRender){
        mWRTCWrapper.changeRender(localRender, remoteRender);
    }

    /**
     * 挂断电话 发送信息
     */
    public void hangup(String msg) {
        mWRTCWrapper.hangup(msg);
    }

    /**
     * 日志开关
     *
     * @param enable
     */
    @Deprecated
    public void enableLog(boolean enable) {
        mWRTCWrapper.enableLog(enable);
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        mWRTCWrapper.switchCamera();
    }

    /**
     * 开启/关闭静音
     * @return
     */
    public boolean onToggleMicMute(){
        // Returns whatever the wrapper reports for the toggle.
        return mWRTCWrapper.onToggleMicMute();
    }

    /**
     * 切换通话模式（语音/通话）
     * @return
     */
    public boolean onToggleMicMode(){
        return mWRTCWrapper.onToggleMicMode();
    }

    /**
     * 开启视频采集功能
     * @param enabled
     */
    public void onVideoEnabled(boolean enabled){
        mWRTCWrapper.onVideoEnabled(enabled);
    }

    /**
     * 设置是否开启摄像头
     */
    public void setCameraEnable(boolean enable){
        mWRTCWrapper.setCameraEnable(enable);
    }

    /**
     * 发送自定义消息（透传消息，可用于通知等场景）
     * @param customMsg
     */
    public void sendTransmitMessage(String customMsg){
        mWRTCWrapper.sendTransmitMessage(customMsg);
    }

    /**
     * SDK 版本号
     */
    public String version(){
        // A literal, not read from the wrapper, so it changes only when this line is edited.
        return "1.2.2.0";
    }

    /**
     * Forwarded to the wrapper as is, like onResume below.
     */
    public void onPause(){
        mWRTCWrapper.onPause();
    }

    public void onResume(){
        mWRTCWrapper.onResume();
    }
}
