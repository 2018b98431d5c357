/*
 * Static facade for the call SDK. Most methods forward their arguments unchanged to the
 * WMRTCManager2 singleton, sometimes under another name. enableLog goes to WLogUtils,
 * configServerWithSocketURL goes to WMRTCUtils, and the deprecated onMicSpeaker only returns
 * false. The nested Params class collects string keys and the int and string status and message
 * codes used with these calls.
 */
package com.dortefen.wmrtc.api;

import android.content.Context;

import com.dortefen.wmrtc.session.WMRTCManager2;
import com.dortefen.wmrtc.util.WLogUtils;
import com.dortefen.wmrtc.util.WMRTCUtils;

import java.util.Map;

import org.wrtc.Camera3Event;
import org.wrtc.SurfaceViewRenderer;
import org.wrtc.VideoRenderer;

/**
 * 提供声视频通话的接口类。
 */

public class WMRTC {

    public static void init(Context applicationContext) {
        WMRTCManager2.getInstance().init(applicationContext);
    }

    public static void enableLog(boolean enable) {
        WLogUtils.setsDebugLogEnable(enable);
    }

    public static void initLocalViewRenderer(SurfaceViewRenderer localViewRenderer) {
        WMRTCManager2.getInstance().initLocalViewRenderer(localViewRenderer);
    }

    /**
     * Registers the renderer callbacks and camera event through the manager's addVideoRenderer.
     */
    public static void initLocalViewRendereCallbackr(VideoRenderer.Callbacks renderer, Camera3Event cameraEvent) {
        WMRTCManager2.getInstance().addVideoRenderer(renderer, cameraEvent);
    }

    public static void setCallParameters(CallParameters parameters) {
        WMRTCManager2.getInstance().setCallParameters(parameters);
    }

    public static void setWMRTCCallback(WMRTCCallback callback) {
        WMRTCManager2.getInstance().setWMRTCCallback(callback);
    }

    /**
     * The map is handed over unchanged.
     */
    public static void joinRoom(Map<String, String> map) {
        WMRTCManager2.getInstance().joinRoom(map);
    }


    public static void startRemoteAudio(Client serveId) {
        WMRTCManager2.getInstance().startRemoteAudio(serveId);
    }

    public static void startRemoteView(Client serveId, SurfaceViewRenderer renderer) {
        WMRTCManager2.getInstance().startRemoteView(serveId, renderer);
    }


    /**
     * Takes a String, not a boolean, and passes it through as is.
     */
    public static void startLocalView(String enable) {
        WMRTCManager2.getInstance().startLocalView(enable);
    }


    /**
     * Calls the manager's stopCall; release below calls a separate release method on the manager.
     */
    public static void exitRoom() {
        WMRTCManager2.getInstance().stopCall();
    }

    /**
     * Forwarded as setClientEnabled with the peer and the decision.
     */
    public static void agreeRemoteUserJoinRoom(Client serveId, boolean agree) {
        WMRTCManager2.getInstance().setClientEnabled(serveId, agree);

    }

    public static void applicantConfirmJoinRoom(boolean confirm) {
        WMRTCManager2.getInstance().applicantConfirmJoinRoom(confirm);
    }


    public static void switchCamera() {
        WMRTCManager2.getInstance().switchCamera();
    }

    /**
     * Returns whatever the manager's onToggleMicMute returns.
     */
    public static boolean onToggleMicMute() {
        return WMRTCManager2.getInstance().onToggleMicMute();
    }

    public static void setSpeakerMute(boolean mute) {
        WMRTCManager2.getInstance().setSpeakerMute(mute);
    }

    public static void enableSpeaker(boolean enable) {
        WMRTCManager2.getInstance().enableSpeaker(enable);
    }

    public static void onCameraEnable(boolean enable) {
        WMRTCManager2.getInstance().onCameraEnable(enable);
    }

    public static void sendPenetrateMessage(String message) {
        WMRTCManager2.getInstance().sendPenetrateMessage(message);
    }


    public static void setOnLoggingCallback(OnLoggingCallback callback) {
        WMRTCManager2.getInstance().setOnLoggingCallback(callback);
    }

    /**
     * 配置ws和stun、turn信令地址
     */
    public static void configServerWithSocketURL(String socketURL, String turnURL) {
        String formatUrl = String.format("WMRTC configServerWithSocketURL()  socketURL:%s  turnURL:%s",socketURL,turnURL);
        WMRTCUtils.configServerWithSocketURL(socketURL, turnURL);
    }

    /**
     * 退出房间，销毁资源&reset
     */
    public static void release() {
        WMRTCManager2.getInstance().release();
    }


    //Deprecated

    @Deprecated
    public static boolean onMicSpeaker() {
        // Has no side effect and always returns false.
        return false;
    }


    public static class Params {

        //join room
        public static final String KEY_STREAM_INDEX = "stream_index";
        public static final String KEY_BIZ = "biz";
        public static final String KEY_COORDINATE = "coordinate";

        //re join room
        public static final String KEY_CLIENT_ID = "client_id";
        public static final String KEY_ROOM_ID = "room_id";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_ROOM_SECRET = "room_secret";

        /**
         * Status codes: 1001 marks a connected WebSocket during join, and 2001 through 2014 name
         * error kinds.
         */
        public static final int STATUS_JOIN_ROOM_WS_CONNECTED = 1001;

        public static final int STATUS_JOIN_ROOM_ERROR = 2001;
        public static final int STATUS_EXIT_ROOM_ERROR = 2002;
        public static final int STATUS_ROOM_INTERNAL_ERROR = 2003;
        public static final int STATUS_CAMERA_ERROR = 2004;
        public static final int STATUS_DISCONNECT_ERROR = 2005;
        public static final int STATUS_INIT_LOCAL_VIEW_ERROR = 2006;

        public static final int STATUS_SERVE_CAMERA_ERROR = 2007;
        public static final int STATUS_SERVE_PENETRATE_ERROR = 2008;
        public static final int STATUS_SERVE_CONFIRM_ERROR = 2009;
        public static final int STATUS_SERVE_IN_ROOM_ERROR = 2010;
        public static final int STATUS_SERVE_WEBSOCKET_ERROR = 2011;
        public static final int STATUS_SERVE_DOWN_ERROR = 2012;
        public static final int STATUS_SERVE_SHUT_DOWN_ERROR = 2013;
        public static final int STATUS_SERVE_KICK_OFF_ERROR = 2014;

        /**
         * check in
         */
        public static final int MSGCODE_JOIN_ROOM_CHECK_IN_ERROR = -1;
        /**
         * Check-in codes: negative values are errors (-1, -2, -3, -6, -13), and 1 means wait.
         */
        public static final int MSGCODE_JOIN_ROOM_CHECK_IN_ROOM_ERROR = -2;
        //密钥错误
        public static final int  MSGCODE_JOIN_ROOM_CHECK_IN_SECRET_ERROR = -3;
        //房间已满
        public static final int MSGCODE_JOIN_ROOM_FULL = -6;
        //索引重复占用
        public static final int MSGCODE_JOIN_ROOM_INDEX_ALREADY_USER = -13;


        public static final int MSGCODE_JOIN_ROOM_CHECK_IN_WAIT = 1;

        //申请方成功加入房间
        public static final int MSGCODE_AGREE_REMOTE_USER_JOIN_ROOM_SUCCEED = 0;
        /**
         * 0 for success and 1 for failure when admitting a remote user.
         */
        public static final int MSGCODE_AGREE_REMOTE_USER_JOIN_ROOM_FAILED = 1;

        /**
         * Here "1" means agree, while the applicant codes below use "0" for agree.
         */
        public static final String MSGCODE_CONFIRM_JOIN_ROOM_AGREE = "1";
        public static final String MSGCODE_CONFIRM_JOIN_ROOM_REFUSE = "2";
        public static final String MSGCODE_CONFIRM_JOIN_ROOM_TIMEOUT = "3";

        public static final String MSGCODE_APPLICANT_CONFIRM_JOIN_ROOM_AGREE = "0";
        public static final String MSGCODE_APPLICANT_CONFIRM_JOIN_ROOM_REFUSE = "1";

        //摄像头状态
        //打开
        public static final String MSGCODE_CAMERA_INFO_OPEN = "0";
        //关闭
        public static final String MSGCODE_CAMERA_INFO_CLOSED = "1";

        /**
         * For media, "0" means open and "1" means close.
         */
        public static final String MSGCODE_MEDIA_OPEN = "0";//打开
        public static final String MSGCODE_MEDIA_CLOSE = "1";//关闭

        /**
         * The microphone codes are reversed relative to the media codes: "1" means open and "0"
         * means close.
         */
        public static final String MSGCODE_MIC_MUTE_OPEN = "1";//打开
        public static final String MSGCODE_MIC_MUTE_CLOSE = "0";//关闭

    }



}
