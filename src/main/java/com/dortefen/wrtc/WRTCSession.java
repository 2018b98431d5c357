/*
 * Drives one audio or video call for the app: it loads the native library, joins a signalling
 * room, creates the peer connection and turns the app's call actions (accept, refuse, cancel,
 * hangup, busy) into signalling messages. Signalling and peer-connection callbacks mostly post
 * their work as tasks to a handler on the main looper, so session state is changed there. Before
 * joinToRoom, the caller should set the context, user info and room id, and call initRenderers
 * when video is wanted. Once the room is joined, onConnectedToRoomInternal builds the peer
 * connection and replays any SDP or ICE candidates that came early. disconnect resets every
 * per-call flag and drops all pending handler work.
 */
package com.dortefen.wrtc;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.wmdalite.api.WmdaLiteAPI;
import com.dortefen.wrtc.api.EasyPermissions;
import com.dortefen.wrtc.api.OnEnterRoomCallback;
import com.dortefen.wrtc.api.OnLoggingCallback;
import com.dortefen.wrtc.api.OnRequestRoomCallback;
import com.dortefen.wrtc.api.WRTCContext;
import com.dortefen.wrtc.report.ReportUtils;
import com.dortefen.wrtc.util.AsyncHttpURLConnection;
import com.dortefen.wrtc.util.Logger2;
import com.dortefen.wrtc.util.LooperExecutor;
import com.dortefen.wrtc.util.ServerConfig;
import com.dortefen.wrtc.util.WRTCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.wrtc.Camera2Enumerator;
import org.wrtc.EglBase;
import org.wrtc.IceCandidate;
import org.wrtc.Logging;
import org.wrtc.RendererCommon;
import org.wrtc.SessionDescription;
import org.wrtc.StatsReport;
import org.wrtc.SurfaceViewRenderer;
import org.wrtc.relinker.ReLinker;

public final class WRTCSession implements AppRtcClient.AppRtcClientEvents,
        PeerConnectionClient.PeerConnectionEvents {
    /**
     * Set by the static loader below and again when libCheck retries, which loads on the calling
     * thread.
     */
    static volatile boolean libLoaded;
    /**
     * JSON text built from the map given to setUserInfo; static, so it is shared by every session
     * and read when joinToRoom fills the verify parameters.
     */
    private static String userInfoJson;

    //渲染相关
    private EglBase rootEglBase;
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;
    /**
     * Bound to the main looper, so every posted task runs on the main thread. disconnect removes
     * all of its pending callbacks and messages.
     */
    Handler mainHandler = new SessionMessageHandler(this, Looper.getMainLooper());
    /**
     * Set once the peer connection has been built for this room, so a repeated room notification
     * does not build a second one.
     */
    private boolean isInitPeerConnection = false;
    private boolean micEnabled = true;
    private boolean isConnectedToRoom = false;
    private boolean isCamera2Supported = false;
    private boolean pendingCallEnd = false;
    private int videoHeight, videoWidth;
    WRTCContext.WRTCStatusCallback mWRTCCallback;
    private OnLoggingCallback loggingCallback;

    AppRtcClient appRtcClient;    //web socket 通话
    AppRtcClient.SignalingParameters signalingParameters;

    private AppRtcClient.RoomConnectionParameters roomConnectionParameters;
    PeerConnectionClient peerConnectionClient = null;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    /**
     * Candidates that arrive before peerConnectionClient exists are held here.
     * onConnectedToRoomInternal replays them once the connection is created.
     */
    private List<IceCandidate> queuedRemoteIceCandidates; //进入频道前记录远端标识
    /**
     * Holds only the latest batch of removed candidates seen before the client existed, because
     * each new batch replaces the last one.
     */
    private IceCandidate[] removedIceCandidates;  //进入频道前记录远端标识

    /**
     * Set only by resetRoomWith; joinToRoom reads it without setting it, so the room id must be
     * set before joining.
     */
    private String roomId;
    //主被叫相关
    AudioDeviceManager audioManager = null;
    OnEnterRoomCallback enterRoomCallback;
    /**
     * Holds the application context, not an Activity, and is static, so it outlives any single
     * session.
     */
    static Context mContext;
    WRTCUtils.CALL_STATE callState;
    boolean isCaller;
    boolean accepted;
    boolean remoteAnswered;
    boolean ringing;
    int audioDeviceStatus = WRTCUtils.STATUS_AUDIO_SPEAKER;
    int frameRateStatus = WRTCUtils.STATUS_FRAMERATE_NORMAL;
    int bandwidthStatus = WRTCUtils.STATUS_NETWORK_NORMAL;
    boolean renderVideo = true;
    boolean iceConnected;
    String isMixCall = "false";
    /**
     * Stays "0" until the first stats report that shows an active connection; joinToRoom resets it
     * so each call is reported once.
     */
    String peerConnectionType = "0";//0 未知 1 直连 2 中继
    /**
     * The third and last source of a remote SDP that onConnectedToRoomInternal checks on the
     * answering side; joinToRoom clears it.
     */
    SessionDescription pendingRemoteDescription = null;
    private RendererCommon.RendererEvents rendererEvents = new VideoRendererEvents(this);
    long joinRoomTime = 0L;

    /**
     * Holds the start time in milliseconds once the call connects; hangup replaces it with the
     * duration in seconds.
     */
    long callStartTime = 0L;
    Map<String, String> reportInfo = new HashMap<>();
    long lastEventTime;

    static {
        // On failure libLoaded stays false and the first joinToRoom retries the load through
        // libCheck.
        try {
            System.loadLibrary("wrtc_so");
            libLoaded = true;
            Logger2.debug("WRTCSession", "System.loadLibrary() , libLoaded = [" + libLoaded + "]");
            Logging.setNativeLibLoaded(true);
        } catch (UnsatisfiedLinkError e) {
            Logger2.error("WRTCSession", "System.loadLibrary() , UnsatisfiedLinkError = [" + e.getMessage() + "]");
            libLoaded = false;
        }
    }

    public static void setContext(Context context) {
        // Storing the application context avoids keeping an Activity alive through this static
        // field.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    public static void setUserInfo(Map<String, String> userInfoMap) {
        // The same JSON is parsed again at once, and four of its fields are copied into the shared
        // report event; if parsing fails the stack trace is printed and those fields are left as
        // they were.
        userInfoJson = ServerConfig.mapToJsonString(userInfoMap);
        ReportUtils reportUtils = ReportUtils.getInstance();
        Logger2.debug("ReportUtils", "setUserInfo() , mInfoJson = [" + userInfoJson + "]");
        try {
            JSONObject jsonObj = new JSONObject(userInfoJson);
            reportUtils.event.imAppId = jsonObj.optString("im_appid");
            reportUtils.event.source = jsonObj.optString("source");
            reportUtils.event.userid = jsonObj.optString("userid");
            reportUtils.event.rtcAppId = jsonObj.optString("rtc_appid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored entry can only be cleared after setContext has run; without a context the
        // in-memory JSON is still kept.
        if (mContext == null) {
            return;
        }
        SharedPreferences sp = ServerConfig.getPreferences(mContext);
        // An old persisted copy of the user info is removed, so only the copy held in memory is
        // used.
        if (sp.contains("USER_INFO")) {
            final SharedPreferences.Editor editor = sp.edit();
            editor.remove("USER_INFO");
            editor.commit();
        }
    }

    private boolean libCheck() {
        // Only retried when the static load failed; if the library is already loaded this returns
        // true at once.
        if (!libLoaded) {
            try {
                ReLinker.log(new ReLinkerLogger(this))
                        .loadLibrary(mContext, "wrtc_so", "1");
                libLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                Logger2.error("WRTCSession", "libCheck() , UnsatisfiedLinkError = [" + e.getMessage() + "]");
            } catch (RuntimeException e) {
                Logger2.error("WRTCSession", "libCheck() , exception = [" + e.getMessage() + "]");
            }
            // On a second failure the session is torn down and the app gets
            // STATUS_UNKOWN_INTERRUPT, and false makes joinToRoom return before any connection is
            // made.
            if (!libLoaded) {
                disconnect();
                onRoomStatus(WRTCUtils.STATUS_UNKOWN_INTERRUPT, "loadlibrary failed");
                return false;
            } else {
                Logging.setNativeLibLoaded(libLoaded);
            }
        }
        return true;
    }

    /**
     * 初始化参数
     *
     * @param isCaller  是否为主叫
     * @param callback  进房回调
     * @param argParams websocket 参数
     */
    public void joinToRoom(boolean isCaller, OnEnterRoomCallback callback, Map<String, String> argParams) {
        // Native log lines are sent through the session, so the adapter can reach the logging
        // listener set with setLoggingListener.
        Logging.setLoggingCallBack(new LogCallbackAdapter(this));
        Logger2.debug("WRTC", "version = 1.2.8.2");
        ReportUtils reportUtils = ReportUtils.getInstance();
        String mixFlag = "0";
        if (mContext != null) {
            // Missing camera or microphone permission is only reported and logged; the join still
            // goes on.
            if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                reportUtils.report("1", "10402");
                Logger2.debug("ReportUtils", "checkPermission() , 没有摄像头权限");
            }
            if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.RECORD_AUDIO)) {
                reportUtils.report("1", "10403");
                Logger2.debug("ReportUtils", "checkPermission() , 没有麦克风权限");
            }
        }
        // Nothing below runs unless the native library is loaded, because the peer connection
        // needs it.
        if (!libCheck()) return;
        callState = WRTCUtils.CALL_STATE.WRTC_CALL_STATE_NEW;
        this.isCaller = isCaller;
        // Report fields are rebuilt for each call so values from an earlier call do not leak into
        // this one.
        if (reportInfo == null) {
            reportInfo = new HashMap<>();
        } else {
            reportInfo.clear();
        }
        String userId = "";
        String mBsPara = "";
        String type = "";
        // userId ends up as the other party's id: a caller takes toId and a callee takes fromId.
        if (argParams != null) {
            reportInfo.put("roomId", roomId);
            if (argParams.containsKey("fromId")) {
                if (!this.isCaller) {
                    userId = argParams.get("fromId");
                }
                reportInfo.put("fromId", argParams.get("fromId"));
            }
            if (argParams.containsKey("fromSource")) {
                reportInfo.put("fromSource", argParams.get("fromSource"));
            }
            if (argParams.containsKey("toId")) {
                if (this.isCaller) {
                    userId = argParams.get("toId");
                }
                reportInfo.put("toId", argParams.get("toId"));
            }
            if (argParams.containsKey("toSource")) {
                reportInfo.put("toSource", argParams.get("toSource"));
            }
            if (argParams.containsKey("isMixCall")) {
                isMixCall = argParams.get("isMixCall");
            }
            // A "pid" entry turns the call into "freecall" and switches video off. Without one,
            // the type follows renderVideo, which initRenderers or initVideoEnabled may have set
            // before the join.
            if (argParams.containsKey("pid")) {
                renderVideo = false;
                Logger2.debug("WRTCSession", "joinRoom() , renderVideo = [" + renderVideo + "]");
                type = "freecall";
            } else {
                if (renderVideo) {
                    type = "video";
                } else {
                    type = "audio";
                }
            }
            // The report key "isMixCall" holds the call type here, while the isMixCall field is
            // passed to the room parameters on its own.
            reportInfo.put("isMixCall", type);
            reportInfo.put("version", "1.2.8.2");
            if (argParams.containsKey("bs_para")) {
                mBsPara = argParams.get("bs_para");
            }
        }
        // Callers and callees are tracked under different event codes, and the same code goes to
        // both the tracking API and ReportUtils.
        String wmdaEvent = "4001";
        if (!isCaller) {
            wmdaEvent = "4101";
        }
        WmdaLiteAPI.trackEvent(mContext, wmdaEvent, reportInfo);
        ReportUtils.getInstance().report("0", wmdaEvent);
        // Per-call state is reset before connecting, so SDP or ICE candidates left from an earlier
        // call are never replayed into the new connection.
        isConnectedToRoom = false;
        isInitPeerConnection = false;
        ringing = false;
        pendingRemoteDescription = null;
        peerConnectionType = "0";
        if (queuedRemoteIceCandidates != null) {
            queuedRemoteIceCandidates.clear();
            queuedRemoteIceCandidates = null;
        }
        if (removedIceCandidates != null) {
            removedIceCandidates = null;
        }
        enterRoomCallback = callback;
        String roomUrl = ServerConfig.getServerUrl();
        appRtcClient = new WebSocketRTCClient(this, new LooperExecutor());
        // The room parameters are built first, and verifyParams is filled in just below, before
        // connectToRoom sends them.
        roomConnectionParameters = new AppRtcClient.RoomConnectionParameters(roomUrl, roomId, isCaller, type, isMixCall, userId, mBsPara);
        if (appRtcClient == null) {
            disconnect();
            onRoomStatus(WRTCUtils.STATUS_UNKOWN_INTERRUPT, "failed to allocate appRtcClient");
            return;
        }
        joinRoomTime = System.currentTimeMillis();
        Logger2.debug("WRTCSession", "joinRoom() , start connecting room");
        if (argParams != null && argParams.containsKey("pid")) {
            String pid = argParams.get("pid");
            Logger2.debug("WRTCSession", "joinRoom() , pid: = [" + pid + "]");
            // For "pid" calls the verify parameters are the stored user info plus pid and
            // voipType; voipType is "1" only when the caller passed voipType "1", and "0"
            // otherwise.
            try {
                JSONObject verifyParamsJson = new JSONObject(getUserInfoJson());
                verifyParamsJson.put("pid", argParams.get("pid"));
                if (argParams.containsKey("voipType") && "1".equals(argParams.get("voipType"))) {
                    mixFlag = "1";
                }
                verifyParamsJson.put("voipType", mixFlag);
                roomConnectionParameters.verifyParams = verifyParamsJson.toString();
            } catch (Exception e) {
                Logger2.error("WRTCSession", "joinRoom() , parse verify params exception");
                return;
            }
        } else {
            roomConnectionParameters.verifyParams = getUserInfoJson();
        }
        appRtcClient.connectToRoom(roomConnectionParameters);
    }

    public void callConnected() {
        // Ringing wins over every other state. The call only counts as in communication, with
        // audio turned on and the start time stamped, once ICE is connected and the call is
        // accepted.
        if (ringing) {
            callState = WRTCUtils.CALL_STATE.WRTC_CALL_STATE_RINGTONE;
        } else if (iceConnected && accepted) {
            peerConnectionClient.setAudioEnabled(iceConnected && accepted);
            callStartTime = System.currentTimeMillis();
            callState = WRTCUtils.CALL_STATE.WRTC_CALL_STATE_COMMUNICATION;
        }
        // In any other case callState keeps its previous value, and the callback below still
        // reports it.
        Logger2.debug("WRTCSession", "callConnected() ," +
                "mCallState = [" + callState + "],"
                + "iceConnected = [" + iceConnected + "],"
                + "accept = [" + accepted + "]");
        if (mWRTCCallback != null) {
            mWRTCCallback.onCallConnected(callState);
        }
    }

    public void onVideoFirstFrame() {
        if (mWRTCCallback != null) {
            mWRTCCallback.onVideoFirstFrameRendered();
        }
    }

    public void onRoomStatus(int status, String msg) {
        // Keep-alive statuses are left out of the log to keep it readable, but they are still
        // passed to the callback.
        if (status != WRTCUtils.STATUS_KEEP_ALIVE) {
            Logger2.debug("WRTCSession", "onRoomStatus() , status = [" + status + "], message = [" + msg + "]");
        }
        if (mWRTCCallback != null) {
            mWRTCCallback.onRoomStatus(status, msg);
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    private static String getUserInfoJson() {
        // A null or empty value is returned as "", so callers never get null.
        if (!TextUtils.isEmpty(userInfoJson)) {
            return userInfoJson;
        } else {
            return "";
        }
    }

    public final void setWRTCCallback(WRTCContext.WRTCStatusCallback callback) {
        mWRTCCallback = callback;
    }

    /**
     * 设置日志回调
     */
    public final void setLoggingListener(OnLoggingCallback listener) {
        loggingCallback = listener;
    }

    /**
     * 初始化渲染的 view
     */
    public void initRenderers(SurfaceViewRenderer localView, SurfaceViewRenderer remoteView) {
        // Calling this marks the call as video. releaseRender also releases and clears
        // rootEglBase, so a new EGL context is created every time.
        renderVideo = true;
        releaseRender();
        localRender = localView;
        remoteRender = remoteView;
        if (null == rootEglBase) {
            rootEglBase = EglBase.create();
        }
        localRender.init(rootEglBase.getEglBaseContext(), null);
        // Only the remote view gets rendererEvents, so first-frame and size events come from the
        // remote stream.
        remoteRender.init(rootEglBase.getEglBaseContext(), rendererEvents);
        // Puts the local preview surface above the remote one, in the standard SurfaceView
        // media-overlay layer.
        this.localRender.setZOrderMediaOverlay(true);
    }

    /**
     * 中途更换渲染view
     */
    public void updateRenderers(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        // Needs the EGL context from initRenderers; without it, or with a null view, nothing
        // changes.
        if (rootEglBase == null || local == null || remote == null) {
            return;
        }
        if (this.localRender != null) {
            this.localRender.release();
            this.localRender = null;
        }

        if (this.remoteRender != null) {
            this.remoteRender.release();
            this.remoteRender = null;
        }
        this.localRender = local;
        this.remoteRender = remote;
        this.localRender.init(rootEglBase.getEglBaseContext(), null);
        // Unlike initRenderers, the new remote view is initialised here without renderer events.
        this.remoteRender.init(rootEglBase.getEglBaseContext(), null);
        this.localRender.setZOrderMediaOverlay(true);
        // The running connection is handed the new views, so frames go to them from now on.
        if (this.peerConnectionClient != null) {
            this.peerConnectionClient.setRenderers(this.localRender, this.remoteRender);
        }
    }

    /**
     * 控制是否有视频
     */
    public final void initVideoEnabled(boolean enable) {
        Logger2.debug("WRTCSession", "initVideoEnabled() , enable = [" + enable + "]");
        renderVideo = enable;
    }

    /**
     * 切换房间号
     */
    public final void resetRoomWith(String roomid) {
        roomId = roomid;
        // Report state is reset and tied to the new room; joinToRoom then reads roomId.
        ReportUtils.getInstance().reset();
        ReportUtils.getInstance().setRoomId(roomId);
    }

    /**
     * 向服务器申请生成频道号
     */
    public void requestRoomInfo(final OnRequestRoomCallback callback) {
        String roomIdUrl = ServerConfig.getRoomIdUrl();
        Logger2.debug("WRTCSession", "requestRoomInfo() , url = [" + roomIdUrl + "]");
        // The POST runs asynchronously and RoomRequestHttpEvents passes the result to the given
        // callback.
        new AsyncHttpURLConnection("POST", roomIdUrl, null, new RoomRequestHttpEvents(this, callback)).send();
    }

    /**
     * 发送 dtmf
     */
    public boolean inputKeypadNumber(int number) {
        boolean flag = false;
        // Only the 16 values from 0 to 15 are accepted, and only after ICE is connected; in any
        // other case false is returned and nothing is sent.
        if (peerConnectionClient != null && iceConnected && (number >= 0 && number < 16)) {
            flag = peerConnectionClient.inputKeypadNumber(number);
        }
        return flag;
    }

    /**
     * 发送忙线消息,稍后断开
     */
    public final void sendBusy(String msg) {
        if (appRtcClient != null) {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("type", "busy");
            if (!TextUtils.isEmpty(msg)) {
                parameters.put("addon", msg);
            }
            appRtcClient.sendMessage(parameters);
        }
        // Teardown waits one second so the busy message can go out first. If disconnect runs
        // before that, it removes this pending task along with every other callback.
        mainHandler.postDelayed(new DisconnectTask(this), 1000);
    }

    /**
     * 接听
     */
    public final void accept(String addon) {
        // Ignored until the room is joined, because accepted is one of the two conditions
        // callConnected waits for.
        if (!isConnectedToRoom) return;
        accepted = true;
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            messageMap.put("type", "accept");
            if (!TextUtils.isEmpty(addon)) {
                messageMap.put("addon", addon);
            }
            appRtcClient.sendMessage(messageMap);
        }
    }

    /**
     * 拒接
     */
    public final void refuse(String addon) {
        // The event is reported and the message sent before disconnect, because disconnect sets
        // appRtcClient to null.
        WmdaLiteAPI.trackEvent(mContext, "4103", reportInfo);
        ReportUtils.getInstance().report("0", "4103");
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            messageMap.put("type", "refuse");
            if (!TextUtils.isEmpty(addon)) {
                messageMap.put("addon", addon);
            }
            appRtcClient.sendMessage(messageMap);
        }
        disconnect();
    }

    /**
     * 取消
     */
    public final void cancel(String addon) {
        WmdaLiteAPI.trackEvent(mContext, "4002", reportInfo);
        ReportUtils.getInstance().report("0", "4002");
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            messageMap.put("type", "cancel");
            if (!TextUtils.isEmpty(addon)) {
                messageMap.put("addon", addon);
            }
            appRtcClient.sendMessage(messageMap);
        }
        disconnect();
    }

    /**
     * 挂断
     */
    public final void hangup(String addon) {
        // Example: a start time of 10000 ms and a current time of 75500 ms give a duration of 65
        // seconds, which is sent with the report.
        callStartTime = (System.currentTimeMillis() - callStartTime) / 1000L;
        Map<String, String> hangupReport = new HashMap<>();
        hangupReport.putAll(reportInfo);
        hangupReport.put("duration", String.valueOf(callStartTime));
        String wmdaEvent = "4006";
        if (!isCaller) {
            wmdaEvent = "4107";
        }
        WmdaLiteAPI.trackEvent(mContext, wmdaEvent, hangupReport);
        ReportUtils.getInstance().report("0", wmdaEvent);
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            messageMap.put("type", "bye");
            if (!TextUtils.isEmpty(addon)) {
                messageMap.put("addon", addon);
            }
            // The bye message always carries msgcode "0", next to any addon.
            messageMap.put("msgcode", "0");
            appRtcClient.sendMessage(messageMap);
        }
        disconnect();
    }

    /**
     * 音频接通
     */
    public final void audioAccept(String params) {
        Logger2.debug("WRTCSession", "audioAccept() , params = [" + params + "]");
        if (!isConnectedToRoom) return;
        // Video is turned off both locally and on the running connection before the peer is told,
        // and the sound is then moved to the earpiece.
        renderVideo = false;
        accepted = true;
        if (peerConnectionClient != null) {
            peerConnectionClient.setVideoEnabled(renderVideo);
        }
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            messageMap.put("type", "audio-accept");
            if (!TextUtils.isEmpty(params)) {
                messageMap.put("addon", params);
            }
            appRtcClient.sendMessage(messageMap);
        }
        setAudioModeToEarpiece();
    }

    void setAudioModeToEarpiece() {
        Logger2.debug("WRTCSession", "setAudioModeToEarpiece()");
        if (audioManager == null) return;
        AudioDeviceManager.AudioDevice audioDevice = audioManager.getSelectedDevice();
        // A Bluetooth or wired headset, or the earpiece itself, is left in place; only other
        // routes, such as the speaker, are switched.
        if (audioDevice == AudioDeviceManager.AudioDevice.BLUETOOTH ||
                audioDevice == AudioDeviceManager.AudioDevice.WIRED_HEADSET ||
                audioDevice == AudioDeviceManager.AudioDevice.EARPIECE) {
            return;
        }
        audioManager.selectDevice(AudioDeviceManager.AudioDevice.EARPIECE);
    }

    /**
     * 切换渲染视图
     */
    public final void switchRender() {
        if (peerConnectionClient != null)
            peerConnectionClient.switchRender();
    }

    //------释放断连操作------
    void disconnect() {
        // The stack trace is logged so it is clear which path ended the call.
        Logger2.debug("WRTCSession", "disconnect() , Stack = [" + Logger2.getStackInfo(new Throwable()) + "]");
        // Every per-call flag goes back to its default, so the next joinToRoom starts from a known
        // state; renderVideo goes back to true.
        iceConnected = false;
        renderVideo = true;
        isConnectedToRoom = false;
        accepted = false;
        isInitPeerConnection = false;
        remoteAnswered = false;
        micEnabled = true;
        ringing = false;
        audioDeviceStatus = WRTCUtils.STATUS_AUDIO_SPEAKER;
        frameRateStatus = WRTCUtils.STATUS_FRAMERATE_NORMAL;
        bandwidthStatus = WRTCUtils.STATUS_NETWORK_NORMAL;
        callStartTime = 0;
        // Each client is closed and set to null only if present, so calling disconnect twice does
        // no harm.
        if (appRtcClient != null) {
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (audioManager != null) {
            audioManager.close();
            audioManager = null;
        }
        releaseRender();
        // Drops every pending task on the main handler, including the stats poll, the audio status
        // task and a delayed busy disconnect.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 释放渲染操作
     */
    private void releaseRender() {
        Logger2.debug("WRTCSession", "releaseRender()");
        if (localRender != null) {
            localRender.release();
            localRender = null;
        }
        if (remoteRender != null) {
            remoteRender.release();
            remoteRender = null;
        }
        // A failing EGL release is only logged, so the field is still cleared and a later
        // initRenderers makes a new context.
        if (rootEglBase != null) {
            try {
                rootEglBase.release();
            } catch (RuntimeException e) {
                Logger2.error("WRTCSession", "releaseRender() RuntimeException  = [" + e.toString() + "]");
            }
            rootEglBase = null;
        }
    }

    //------错误回调处理------
    private void reportError(final int errorcode, final String msgcode, final String msg) {
        Logger2.debug("WRTCSession",
                "reportError() , status = [" + errorcode + "], msgcode = [" + msgcode + "], description = [" + msg + "]");
        // Posted so the error is handled on the main looper, like the other callbacks.
        mainHandler.post(new ReportErrorAndByeTask(this, errorcode, msgcode, msg));
    }

    /**
     * 创建 peer connection
     */
    public void onConnectedToRoomInternal() {
        // Runs only after onConnectedToRoom has set isConnectedToRoom and signalingParameters, and
        // only once per room.
        if (!isConnectedToRoom) {
            Logger2.debug("WRTCSession", "onConnectedToRoomInternal() , isConnectedToRoom = [" + isConnectedToRoom + "]");
            return;
        }
        if (isInitPeerConnection || signalingParameters == null) {
            Logger2.debug("WRTCSession", "onConnectedToRoomInternal() , isInitPeerConnection = [" + isInitPeerConnection + "]"
                    + " , signalingParameters = [" + signalingParameters + "]");
            return;
        }
        // The flag is set before the connection is built, so a repeat call returns early even if
        // the build below stops.
        isInitPeerConnection = true;
        Logger2.info("WRTCSession", "onConnectedToRoomInternal(), isInitPeerConnection = [" + isInitPeerConnection + "]");
        long delta = System.currentTimeMillis() - joinRoomTime;
        isCamera2Supported = Camera2Enumerator.isSupported(mContext);
        peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(renderVideo, isCamera2Supported,
                videoWidth, videoHeight, "H264", "OPUS");
        peerConnectionClient = PeerConnectionClient.create();
        peerConnectionClient.init(mContext, peerConnectionParameters, this, renderVideo);
        Logger2.info("WRTCSession", "onConnectedToRoomInternal(), delta = [" + delta + "]");
        // With video on but no EGL context from initRenderers, the method returns before
        // createPeerConnection and the flag stays set.
        if (peerConnectionClient == null || (renderVideo && rootEglBase == null)) {
            Logger2.debug("WRTCSession", "onConnectedToRoomInternal() , peerConnectionClient = [" + peerConnectionClient + "]"
                            + " , rootEglBase = [" + (rootEglBase == null) + "]"
                            + " , renderVideo = [" + renderVideo + "]");
            return;
        }
        peerConnectionClient.createPeerConnection(renderVideo ? rootEglBase.getEglBaseContext() : null, localRender, remoteRender, signalingParameters);
        Logger2.debug("WRTCSession", "onConnectedToRoomInternal() ," +
                "signalingParameters.initiator = [" + signalingParameters.initiator + "]");
        // peer connection 对象创建后即准备成 offer 或 answer

        if (signalingParameters.initiator) {
            peerConnectionClient.createOffer();
            return;
        } else {
            // An answering side looks for a remote SDP in this order: the one in the room
            // parameters, then one the client already holds, then pendingRemoteDescription. If
            // none is found, no answer is created here.
            if (signalingParameters.offerSdp != null) {
                peerConnectionClient.setRemoteDescription(signalingParameters.offerSdp);
                peerConnectionClient.createAnswer();
            } else if (peerConnectionClient.getRemoteDescription() != null) {  //进入房间前已接收到 sdp
                peerConnectionClient.setRemoteDescription(peerConnectionClient.getRemoteDescription());
                peerConnectionClient.createAnswer();
            } else if (pendingRemoteDescription != null) {
                peerConnectionClient.setRemoteDescription(pendingRemoteDescription);
                peerConnectionClient.createAnswer();
            }
            //如果延迟创建了 peerConnection 此时方可添加 ice 候选
            if (signalingParameters.iceCandidates != null) {
                for (IceCandidate iceCandidate : signalingParameters.iceCandidates) {
                    peerConnectionClient.addRemoteIceCandidate(iceCandidate);
                }
            }
        }
        // Candidates queued by onRemoteIceCandidate before the client existed are added after the
        // remote SDP, and the removed batch is applied last.
        if (queuedRemoteIceCandidates != null && queuedRemoteIceCandidates.size() > 0) {
            for (IceCandidate candidate : queuedRemoteIceCandidates) {
                peerConnectionClient.addRemoteIceCandidate(candidate);
            }
        }
        if (removedIceCandidates != null && removedIceCandidates.length > 0) {
            peerConnectionClient.removeRemoteIceCandidates(removedIceCandidates);
        }
    }

    /**
     * 切换前后摄像头
     */
    public final void switchCamera() {
        Logger2.debug("WRTCSession", "switchCamera()");
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }

    /**
     * 静音
     */
    public final boolean onToggleMicMute() {
        Logger2.debug("WRTCSession", "onToggleMicMute()");
        // The state only flips when a connection exists; the return value is the microphone state
        // after the call.
        if (peerConnectionClient != null) {
            micEnabled = !micEnabled;
            peerConnectionClient.setMicEnabled(micEnabled);
        }
        return micEnabled;
    }

    /**
     * 开关扬声器
     */
    public final boolean toggleSpeaker() {
        if (audioManager == null)
            return false;
        Logger2.debug("WRTCSession", "onMicSpeaker()");
        AudioDeviceManager.AudioDevice audioDevice = audioManager.getSelectedDevice();
        AudioDeviceManager.AudioDevice nextAudioDevice;
        // A wired or Bluetooth headset cannot be switched here and false is returned. Otherwise
        // the speaker phone goes to the earpiece, and any other route goes to the speaker phone.
        if (audioDevice == AudioDeviceManager.AudioDevice.WIRED_HEADSET) {
            return false;
        }
        if (audioDevice == AudioDeviceManager.AudioDevice.BLUETOOTH) {
            return false;
        }
        if (audioDevice == AudioDeviceManager.AudioDevice.SPEAKER_PHONE) {
            nextAudioDevice = AudioDeviceManager.AudioDevice.EARPIECE;
        } else {
            nextAudioDevice = AudioDeviceManager.AudioDevice.SPEAKER_PHONE;
        }
        // Returns whatever the audio manager reports for the switch.
        return audioManager.selectDevice(nextAudioDevice);
    }

    /**
     * 打开/关闭视频
     */
    public final void onVideoEnabled(boolean show) {
        renderVideo = show;
        Logger2.debug("WRTCSession", "onVideoEnabled() , renderVideo = [" + renderVideo + "]");
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            // The peer is told about the change with a message whose type is "video" or "audio".
            messageMap.put("type", renderVideo ? "video" : "audio");
            appRtcClient.sendMessage(messageMap);
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.setVideoEnabled(renderVideo);
        }
    }

    public final void setCameraEnable(boolean enable) {
        Logger2.debug("WRTCSession", "setCameraEnable() , enable = [" + enable + "]");
        if (peerConnectionClient != null) {
            peerConnectionClient.setCameraEnable(enable);
        }
    }

    public final void sendTransmitMessage(String content) {
        Logger2.debug("WRTCSession", "sendTransmitMessage() , content = [" + content + "]");
        // Ignored until the room is joined; null or empty content is sent as "".
        if (!isConnectedToRoom) return;
        if (appRtcClient != null) {
            Map<String, String> messageMap = new HashMap<>();
            messageMap.put("type", "transmit");
            messageMap.put("content", TextUtils.isEmpty(content) ? "" : content);
            appRtcClient.sendMessage(messageMap);
        }
    }

    /**
     * 暂停操作
     */
    public final void pause() {
        Logger2.debug("WRTCSession", "pause()");
        if (peerConnectionClient != null) {
            peerConnectionClient.pause();
        }
    }

    /**
     * 继续操作
     */
    public final void resume() {
        Logger2.debug("WRTCSession", "resume()");
        if (peerConnectionClient != null) {
            peerConnectionClient.resume();
        }
    }

    //-------AppRTCClient 回调--------
    @Override
    public void onConnectedToRoom(AppRtcClient.SignalingParameters params) {
        // Both fields are set before the task is posted, so they are in place when it runs on the
        // main looper.
        isConnectedToRoom = true;
        Logger2.debug("WRTCSession", "onConnectedToRoom() , isConnectedToRoom = [" + isConnectedToRoom + "] , params = [" + params + "]");
        signalingParameters = params;
        mainHandler.post(new ConnectedRoomNotifyTask(this));
    }

    @Override
    public void onRemoteDescription(boolean isInit, final SessionDescription sdp) {
        Logger2.debug("WRTCSession", "onRemoteDescription() , firstAnswer = [" + isInit + "], sdp = [" + sdp + "]");
        mainHandler.post(new RemoteDescriptionTask(this, sdp, isInit));
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        // The logged value is true when the client does not exist yet.
        Logger2.debug("WRTCSession", "onRemoteIceCandidate() , peerConnectionClient 是否初始化 = [" + (peerConnectionClient == null) + "]");
        // With no client yet, the candidate is queued for onConnectedToRoomInternal instead of
        // being posted.
        if (peerConnectionClient == null) {
            if (queuedRemoteIceCandidates == null) {
                queuedRemoteIceCandidates = new ArrayList<>();
            }
            queuedRemoteIceCandidates.add(candidate);
            Logger2.debug("WRTCSession", "onRemoteIceCandidate() , addIceCandidates.size = [" + queuedRemoteIceCandidates.size() + "]");
            return;
        }
        mainHandler.post(new AddIceCandidateTask(this, candidate));
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        if (peerConnectionClient == null) {
            Logger2.debug("WRTCSession", "onRemoteIceCandidatesRemoved() , peerConnectionClient non-initialized");
            // Each batch replaces the one stored before, so only the latest is applied when the
            // connection is created.
            if (removedIceCandidates == null) removedIceCandidates = new IceCandidate[candidates.length];
            removedIceCandidates = candidates;
            Logger2.debug("WRTCSession", "onRemoteIceCandidatesRemoved() , removeIceCandidates.size = [" + removedIceCandidates.length + "]");
            return;
        }
        mainHandler.post(new AddIceCandidatesTask(this, candidates));
    }

    @Override
    public void onChannelClose() {
        Logger2.debug("WRTCSession", "onChannelClose()");
        // Renderers are only released, one second later, when ICE was connected and the signalling
        // client still exists; otherwise nothing is done.
        if (iceConnected && appRtcClient != null)
            mainHandler.postDelayed(new ReleaseRendererTask(this), 1000);
    }

    @Override
    public void onCmdChannelBye(int code, String message) {
        Logger2.debug("WRTCSession", "onCmdChannelBye() , msgcode = [" + code + "], addon = [" + message + "]");
        mainHandler.post(new ReportErrorStatusTask(this, code, message));
    }

    @Override
    public void onCmdChannelExtend(int code, String message) {
        Logger2.debug("WRTCSession", "onCmdChannelExtend() , msgcode = [" + code + "], addon = [" + message + "]");
        mainHandler.post(new ReportJoinStatusTask(this, code, message));
    }

    @Override
    public void onChannelError(final String description) {
        Logger2.error("WRTCSession", "onChannelError() , description = [" + description + "]");
        reportError(WRTCUtils.STATUS_CHANNEL_ERROR, null, description);
    }

    @Override
    public void onJoinRoomError(int errcode, final String errorDescription) {
        Logger2.error("WRTCSession", "onJoinRoomError() , errcode = [" + errcode + "], description = [" + errorDescription + "]");
        mainHandler.post(new JoinRoomErrorTask(this, errcode, errorDescription));
    }

    @Override
    public void onCmdMessage(final String text, int msgcode, final String addon) {
        // Messages with msgcode -1 are not logged, but they are still handled like any other.
        if (msgcode != -1) {
            Logger2.debug("WRTCSession", "onCmdMessage() , message = [" + text + "], msgcode = [" + msgcode + "], addon = [" + addon + "]");
        }
        mainHandler.post(new HandleSignalTask(this, text, msgcode, addon));
    }

    @Override
    public void onTransmitMessage(String content) {
        Logger2.debug("WRTCSession", "onTransmitMessage() , message = [" + content + "]");
        mainHandler.post(new NotifyTransmitMessageTask(this, content));
    }

    @Override
    public void onServerInfoMessage(String extra) {
        Logger2.debug("WRTCSession", "onServerInfoMessage() , message = [" + extra + "]");
        mainHandler.post(new NotifyServerInfoTask(this, extra));
    }

    //-----peerConnectionClient 回调-----
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        // The session's own SDP is passed to the posted task, which runs on the main looper.
        mainHandler.post(new SetRemoteDescriptionTask(this, sdp));
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        mainHandler.post(new SendIceCandidateTask(this, candidate));
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        mainHandler.post(new SendIceCandidatesTask(this, candidates));
    }

    @Override
    public void onIceConnected() {
        Logger2.debug("WRTCSession", "onIceConnected()");
        // Message 100 is handled by the session's message handler, which decides what an ICE
        // connection triggers.
        mainHandler.sendEmptyMessage(100);
    }

    @Override
    public void onPeerConnectionClosed() {
        Logger2.debug("WRTCSession", "onPeerConnectionClosed()");
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        // Null or empty stats are dropped before anything is posted.
        if (reports == null || reports.length == 0) {
            return;
        }
        mainHandler.post(new StatsReportTask(this, reports));
    }

    @Override
    public void onPeerConnectionError(final String msgcode, final String errorDescription) {
        reportError(WRTCUtils.STATUS_DISCONNECT_ERROR, msgcode, errorDescription);
    }

    @Override
    public void onCameraError(String descritpion) {
        Logger2.debug("WRTCSession", "onCameraError() , description = [" + descritpion + "]");
        // A camera failure is reported with msgcode "4" and also sent to ReportUtils.
        reportError(WRTCUtils.STATUS_CAMERA_ERROR, "4", descritpion);
        ReportUtils.getInstance().report("1", "10401");
    }

    /**
     * 创建并启动音频设备管理
     */
    void startAudioManager() {
        (audioManager = AudioDeviceManager.create(mContext, new AudioDeviceEventsListener(this), renderVideo)).start();
    }

    /**
     * Reposts itself every 1000 ms while a connection exists and stops on its own once the client
     * is null; unschedule and disconnect also remove it.
     */
    private final Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            if (peerConnectionClient != null) {
                peerConnectionClient.getStats();
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable audioStatusTask = new Runnable() {
        @Override
        public void run() {
            onAudioModeStatus();
        }
    };

    /** Polls the connection's statistics every second while it lasts. */
    void startStatsTimer() {
        mainHandler.post(statsTask);
    }

    /** Tells the callback the sound route once the call is through. */
    void scheduleAudioStatus() {
        mainHandler.post(audioStatusTask);
    }

    void unschedule() {
        // Both scheduled tasks are removed, so no stats poll or audio status report runs after
        // this.
        mainHandler.removeCallbacks(statsTask);
        mainHandler.removeCallbacks(audioStatusTask);
    }

    /** After an error: the session no longer takes ICE, statistics or further errors. */
    void resetCallState() {
        // remoteAnswered is set to true here and the call state goes back to new.
        remoteAnswered = true;
        callState = WRTCUtils.CALL_STATE.WRTC_CALL_STATE_NEW;
        unschedule();
    }

    /** The other side took the call: sound starts on its route, video gets its bitrate. */
    void handleRemoteConnected() {
        accepted = true;
        // The audio manager is started only once, even if this runs more than once.
        if (audioManager == null) {
            startAudioManager();
        }
        setMaxBitrate();
    }

    void switchToAudioOnly() {
        renderVideo = false;
    }

    void setMaxBitrate() {
        Logger2.debug("WRTCSession", "setMaxBitrate() , maxbitrate = [1000]");
        if (peerConnectionClient != null) {
            // The fixed value 1000 is passed to the client as the video's maximum bitrate.
            peerConnectionClient.setVideoMaxBitrate(Integer.valueOf(1000));
        }
    }

    /**
     * 根据当前音频设备通知音频模式
     */
    void onAudioModeStatus() {
        if (audioManager == null) {
            Logger2.debug("WRTCSession", "onAudioModeStatus() , audioManager == null");
            return;
        }
        Logger2.debug("WRTCSession", "onAudioModeStatus() , AudioDevice= [" + audioManager.getSelectedDevice() + "]");
        // A route other than the four listed leaves audioDeviceStatus as it was, and that value is
        // still sent to the callback.
        switch (audioManager.getSelectedDevice()) {
            case SPEAKER_PHONE:
                audioDeviceStatus = WRTCUtils.STATUS_AUDIO_SPEAKER;
                break;
            case EARPIECE:
                audioDeviceStatus = WRTCUtils.STATUS_AUDIO_EAR;
                break;
            case WIRED_HEADSET:
                audioDeviceStatus = WRTCUtils.STATUS_AUDIO_HEADSET;
                break;
            case BLUETOOTH:
                audioDeviceStatus = WRTCUtils.STATUS_AUDIO_BLUETOOTH;
                break;
            default:
                break;
        }
        if (mWRTCCallback != null) {
            mWRTCCallback.onAudioModeStatus(audioDeviceStatus);
        }
    }

    void disconnectWithErrorMessage(int status, String errorMessage) {
        Logger2.debug("WRTCSession",
                "disconnectWithErrorMessage() , status = [" + status + "], errorMessage = [" + errorMessage + "]");
        // The status is reported before disconnect clears the session. Example: an errorMessage of
        // "timeout" gives the message {"error":"timeout"}.
        onRoomStatus(status, "{\"error\":\"" + errorMessage + "\"}");
        disconnect();
    }

    /**
     * 可用发送带宽低于 100000 时通知网络差,恢复后通知网络好
     */
    void updateBandwidthStatus(StatsReport report) {
        // Only the "googAvailableSendBandwidth" value is read. Integer.valueOf throws
        // NumberFormatException on text that is not a whole number, and it is not caught here.
        for (StatsReport.Value value : report.values) {
            if (value.name.equals("googAvailableSendBandwidth")) {
                int bandwidth = Integer.valueOf(value.value);
                // The callback fires only when the state changes. Example: 80000 while normal
                // gives LOW; a later 90000 sends nothing; 120000 gives NORMAL again. A value of 0
                // changes nothing.
                if (bandwidth < 100000 && bandwidth > 0) {
                    if (bandwidthStatus == WRTCUtils.STATUS_NETWORK_NORMAL) {
                        bandwidthStatus = WRTCUtils.STATUS_NETWORK_LOW;
                        if (mWRTCCallback != null) {
                            mWRTCCallback.onNetworkAndFrameRateStats(WRTCUtils.STATUS_NETWORK_LOW);
                        }
                    }
                } else if (bandwidth >= 100000 && bandwidthStatus == WRTCUtils.STATUS_NETWORK_LOW) {
                    bandwidthStatus = WRTCUtils.STATUS_NETWORK_NORMAL;
                    if (mWRTCCallback != null) {
                        mWRTCCallback.onNetworkAndFrameRateStats(WRTCUtils.STATUS_NETWORK_NORMAL);
                    }
                }
            }
        }
    }

    /**
     * 发送帧率低于 15 时通知帧率低,恢复后通知帧率正常
     */
    void updateFrameRateStatus(StatsReport report) {
        for (StatsReport.Value value : report.values) {
            if (value.name.equals("googFrameRateSent")) {
                int frameRate = Integer.valueOf(value.value);
                // Works the same way as the bandwidth check, with a limit of 15: 10 while normal
                // gives LOW once, and 15 or more gives NORMAL again. A value of 0 is ignored.
                if (frameRate > 0 && frameRate < 15) {
                    if (frameRateStatus == WRTCUtils.STATUS_FRAMERATE_NORMAL) {
                        frameRateStatus = WRTCUtils.STATUS_FRAMERATE_LOW;
                        if (mWRTCCallback != null) {
                            mWRTCCallback.onNetworkAndFrameRateStats(WRTCUtils.STATUS_FRAMERATE_LOW);
                        }
                    }
                } else if (frameRate >= 15 && frameRateStatus == WRTCUtils.STATUS_FRAMERATE_LOW) {
                    frameRateStatus = WRTCUtils.STATUS_FRAMERATE_NORMAL;
                    if (mWRTCCallback != null) {
                        mWRTCCallback.onNetworkAndFrameRateStats(WRTCUtils.STATUS_FRAMERATE_NORMAL);
                    }
                }
            }
        }
    }

    /**
     * 记录连接类型(中继为 "2",其它为 "1"),首次确定时上报
     */
    void updatePeerConnectionType(StatsReport report) {
        StatsReport.Value[] values = report.values;
        int length = values.length;
        int i = 0;
        boolean activeConnection = false;
        // The scan stops at the first value read while no "googActiveConnection" of "true" has
        // been seen, so the candidate type is only recorded if that flag comes before it in the
        // report.
        while (i < length) {
            StatsReport.Value value = values[i];
            if (value.name.equals("googActiveConnection")) {
                activeConnection = value.value.equals("true");
            }
            if (!activeConnection) {
                break;
            }
            if (!value.name.equals("googRemoteCandidateType")) {
                i++;
                continue;
            }
            if (!TextUtils.isEmpty(value.value) && activeConnection) {
                // Only the first time the type is found is it reported, by caller or callee event
                // code; later reports just update the field. A "relay" candidate gives "2" and any
                // other type gives "1".
                boolean firstReport = peerConnectionType.equals("0");
                peerConnectionType = value.value.equals("relay") ? "2" : "1";
                if (firstReport) {
                    Map<String, String> connectReport = new HashMap<>();
                    connectReport.putAll(reportInfo);
                    connectReport.put("connect", peerConnectionType);
                    connectReport.put("isMixCall", isMixCall);
                    WmdaLiteAPI.trackEvent(mContext, isCaller ? "4009" : "4109", connectReport);
                    ReportUtils.getInstance().report("0", !isCaller ? "4109" : "4009");
                }
                Logger2.systemLogd("WRTCSession",
                        "updatePeerConnectionType() , peerConnectionType = [" + value.value + "]");
                return;
            }
            // An empty candidate type ends the scan and leaves the type unchanged.
            break;
        }
    }

}
