/*
 * Runs one participant's side of a room-based WebRTC call. It owns the sending peer connection,
 * one receiving connection per remote client, their renderers and EGL contexts, and the signaling
 * client, and it passes room and media events on to the app callback, most of them through the
 * main thread. The caller sets the callback and call parameters, then calls initLocalViewRenderer
 * or startLocalCapture to create the local wrapper, then joinRoom. onConnectedToRoomServer builds
 * the local connection and checks in, and after that offers, answers and ICE candidates move
 * between PeerConnectionWrapper callbacks and the signaling client. Shared flags such as inRoom,
 * peerCreated, localConnected and errorReported gate each step, and disconnect tears everything
 * down on the main thread.
 */
package com.dortefen.wmrtc.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.RoomInfo;
import com.dortefen.wmrtc.api.WMRTC;
import com.dortefen.wmrtc.api.WMRTCCallback;
import com.dortefen.wmrtc.audio.AudioManager2;
import com.dortefen.wmrtc.b.ShutdownRequest;
import com.dortefen.wmrtc.b.StreamOutRequest;
import com.dortefen.wmrtc.e.IceServerList;
import com.dortefen.wmrtc.e.PeerConnectionWrapper;
import com.dortefen.wmrtc.e.PeerConnectionWrapper.PeerConfig;
import com.dortefen.wmrtc.e.PeerConnectionWrapper.PeerListener;
import com.dortefen.wmrtc.signaling.RoomApi;
import com.dortefen.wmrtc.signaling.RoomSignalingClient;
import com.dortefen.wmrtc.util.ThreadUtils2;
import com.dortefen.wmrtc.util.TaskQueue;
import com.dortefen.wmrtc.util.WLogUtils;
import com.dortefen.wmrtc.util.WMRTCUtils;
import com.dortefen.wrtccore.ILogCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.wrtc.Camera2Enumerator;
import org.wrtc.Camera3Event;
import org.wrtc.EglBase;
import org.wrtc.IceCandidate;
import org.wrtc.Logging;
import org.wrtc.PeerConnection;
import org.wrtc.RendererCommon;
import org.wrtc.SessionDescription;
import org.wrtc.StatsReport;
import org.wrtc.SurfaceViewRenderer;
import org.wrtc.VideoRenderer;
import org.wrtc.relinker.ReLinker;
import org.wrtc.voiceengine.WebRtcAudioRecord;

/**
 * description:  WMRTC Session 接口
 */
public class WMRTCSession implements PeerListener, RoomApi.RoomEventListener {
    private static final String TAG = "WMRTCSession";

    /**
     * Message code that onIceConnectionChange2 uses to hand an ICE CONNECTED event to mainHandler.
     * handleMessage acts only on this value.
     */
    private static final int CONNECT_MSG = 100;

    /**
     * Chooses between the video and the audio-only flow. It is set from CallParameters, read when
     * the local wrapper is created, and read when a remote offer arrives to pick startRemoteView
     * or startRemoteAudio. resetState sets it back to true.
     */
    private boolean videoCall = true;
    private Context mContext;
    private WMRTCCallback callback;
    private SurfaceViewRenderer localRenderer;
    /**
     * Views keyed by remote client id. A key is present once the app has asked to view that
     * client, and onRemoteDescription checks for it before restarting that client's receiving
     * connection by itself.
     */
    private Map<String, SurfaceViewRenderer> remoteRenderers = new HashMap<>();

    /**
     * One EGL context per remote client. startRemoteView creates it lazily, and it is released
     * either per client in removeClient or all together in releaseRenderers.
     */
    private ConcurrentHashMap<String, EglBase> clientEglBases = new ConcurrentHashMap<>();
    /**
     * Shared EGL context for the local renderer and the local peer factory. It is created on
     * demand by initLocalViewRenderer or startLocalCapture and set back to null by
     * releaseRenderers.
     */
    private EglBase eglBase;
    //用来监听分辨率变化
    private RendererCommon.RendererEvents rendererEvents = new RendererCommon.RendererEvents() {
        // Posts the first-frame event through mainHandler, so the app receives it on the main
        // thread whichever thread the renderer reports from.
        @Override
        public void onFirstFrameRendered(final SurfaceViewRenderer renderer) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFirstFrameRendered(renderer);
                    }
                }
            });
        }

        // Unlike onFirstFrameRendered, this calls the app callback directly on the renderer's
        // reporting thread.
        @Override
        public void onFrameResolutionChanged(SurfaceViewRenderer renderer, int width, int height, int rotation) {
            WLogUtils.d(TAG, "onFrameResolutionChanged() called with: renderer = [" + renderer + "], width = ["
                    + width + "], height = [" + height + "], i2 = [" + rotation + "]");
            if (callback != null) {
                // Swaps the reported sides for quarter-turn rotations. A 1280x720 frame with
                // rotation 90 is reported as width 720 and height 1280, which is how it appears on
                // screen.
                if (rotation != 90 && rotation != 270) {
                    callback.didChangeVideoSize(renderer, width, height);
                } else {
                    callback.didChangeVideoSize(renderer, height, width);
                }
            }
        }
    };
    /**
     * Signaling client. Each joinRoom creates a new one and disconnectOnMain sets it to null,
     * which is why most uses check it for null first.
     */
    private RoomApi roomClient;
    private CallParameters callParameters;
    /**
     * Built once, on the first createPeerConnection call, and reused for every later wrapper.
     * Nothing in this class clears it.
     */
    private PeerConfig peerConfig;
    /**
     * Microphone state kept on this side. It is flipped only by onToggleMicMute and reset to true
     * by resetState.
     */
    private boolean micEnabled = true;
    /**
     * Set true in onConnectedToRoomServer once the signaling link is up, and false on a reported
     * server close or in resetState. startLocalPeer and both remote start methods refuse to run
     * while it is false.
     */
    private boolean inRoom = false;
    /**
     * Guard for startLocalPeer, which refuses to run while this is true. Creating the local
     * wrapper sets it, and joinRoom clears it, so the room connection can build the local peer
     * connection.
     */
    private boolean peerCreated;
    /**
     * True after the local connection reaches ICE CONNECTED. A reported server close signals exit
     * only while this is false, and a local connection close signals exit only while inRoom is
     * false. Exit is therefore reported once both the signaling link and local media are down.
     */
    private boolean localConnected;
    /**
     * Makes reportErrorAndDisconnect deliver only the first error and disconnect only once.
     * joinRoom and resetState clear it.
     */
    private boolean errorReported;
    /**
     * Camera2 support flag, computed once when peerConfig is first built.
     */
    private boolean camera2Supported;
    /**
     * Throttle state for onStatsReport. lastStatsTime starts at 0, so the first batch of reports
     * always passes the 10-second check.
     */
    private int statsCount;
    private long lastStatsTime;

    // 进房参数
    private Map<String, String> roomInfo;
    /**
     * Device description sent with every join request. putDeviceInfo fills it when init runs.
     */
    private Map<String, String> deviceInfo;
    private RoomApi.ConnectionParameters joinConfig;
    /**
     * ICE and TURN server list from the room server. startLocalPeer, startRemoteAudio and
     * startRemoteView all need it before they can create a connection.
     */
    private IceServerList signalingParams;
    /**
     * Set when joinRoom starts connecting. Every delay= value in the logs is measured from it, so
     * before the first join those values count from 0.
     */
    private long startTimeMillis = 0;

    /**
     * The sending connection. joinRoom requires it to be non-null, so initLocalViewRenderer or
     * startLocalCapture must run before joining.
     */
    private PeerConnectionWrapper localPeer = null;
    /**
     * Last local offer, kept after onLocalDescription sends it to the room.
     */
    private SessionDescription localSdp = null;
    /**
     * Per-remote-client registry of peer connections, answer transactions and ICE counters. Each
     * joinRoom creates a new one, and disconnectOnMain releases it.
     */
    private ClientInfoManager clientManager = null;
    /**
     * Remote offers cached per client id until the app starts audio or video for that client.
     * removeClient drops a client's entry.
     */
    private Map<String, SessionDescription> remoteSdps = new HashMap<>();

    // 是否wrtc_c++ 库加载成功
    private static volatile boolean libLoaded = false;

    /**
     * Created lazily by the first enableSpeaker call and closed by disconnectOnMain.
     */
    private AudioManager2 audioManager = null;

    private final int connectTimeoutMs;

    static {
        // Loads the native library once, when the class loads. A failure is only logged and
        // recorded in libLoaded, so joinRoom can try again through ReLinker.
        try {
            // 加载libwrtc_so.so
            System.loadLibrary("wrtc_so");
            WLogUtils.d("loadlibrary", " WRTCSession System.loadlibrary");
            libLoaded = true;
            Logging.setNativeLibLoaded(true);
        } catch (UnsatisfiedLinkError e) {
            WLogUtils.e(TAG, "loadlibrary:" + e.getMessage());
            libLoaded = false;
        }
    }

    /**
     * WMRTC 构造函数
     *
     * @param context 应用的ApplicationContext
     */
    public WMRTCSession(Context context) {
        connectTimeoutMs = 10000;
        init(context);
    }

    /**
     * Keeps the application context, which outlives any Activity. A null context is logged and
     * ignored, which leaves mContext and deviceInfo as they were.
     */
    public void init(Context context) {
        if (context == null) {
            WLogUtils.e(TAG, "WMRTC初始化失败,context不能为空");
            return;
        }
        mContext = context.getApplicationContext();
        putDeviceInfo(mContext);
    }

    /**
     * Fills deviceInfo with the OS type, OS version and client type for the join request. An
     * existing map is reused, so calling init again overwrites the same three keys.
     */
    private void putDeviceInfo(Context mContext) {
        if (mContext == null) {
            return;
        }
        if (deviceInfo == null) {
            deviceInfo = new HashMap<>();
        }
        deviceInfo.put("os_type", "android");
        deviceInfo.put("os_version", WMRTCUtils.getOSVersion());
        deviceInfo.put("client_type", "app");
    }

    /**
     * sdk接口回调监听，集合了错误回调、房间通知回调、操作回调、媒体状态回调
     *
     * @param callback 回调listener
     */
    public void setWMRTCCallback(WMRTCCallback callback) {
        this.callback = callback;
    }

    /**
     * 置WMRTC进入房间时的相关参数，必须配置
     *
     * @param callParameters 参数集，包括音视频相关参数，如音视频码率、分辨率、编码格式等
     */
    public void setCallParameters(CallParameters callParameters) {
        this.callParameters = callParameters;
        // A null CallParameters is stored but leaves videoCall at its previous value.
        // createPeerConnection reads the stored parameters later, when it builds peerConfig.
        if (callParameters != null) {
            videoCall = callParameters.isVideoCall();
        }
    }

    /**
     * 初始化本地渲染view
     *
     * @param view 本地渲染view
     */
    public void initLocalViewRenderer(SurfaceViewRenderer view) {
        // Releases the previous local and remote views and every EGL context before the new local
        // wrapper is made, so each call starts from nothing.
        releaseRenderers();
        WebRtcAudioRecord.removeAudioInterceptor();
        localRenderer = view;

        // releaseRenderers has just set eglBase to null, so this creates a fresh context on every
        // call.
        if (eglBase == null) {
            eglBase = EglBase.create();
        }

        if (view != null) {
            // A null view still creates the local wrapper; only rendering is skipped.
            view.init(eglBase.getEglBaseContext(), rendererEvents);
        }

        long connectDelta2 = System.currentTimeMillis() - startTimeMillis;
        localPeer = createPeerConnection(videoCall);
        WLogUtils.d(TAG, "Creating peer connection, delay=" + connectDelta2 + "ms");
        // Marks the local wrapper as created. joinRoom clears this again so that startLocalPeer
        // can go ahead once the server connects.
        peerCreated = true;

        // When this fails, the app gets STATUS_INIT_LOCAL_VIEW_ERROR through reportJoinFailure,
        // and no factory is created.
        if (localPeer == null || (videoCall && eglBase == null)) {
            reportJoinFailure("init local peerconnection error");
            return;
        }

        // Audio-only calls pass no EGL context. Local setup puts its sink in the second slot with
        // true in the fourth, while startRemoteView puts its view in the third slot with false.
        localPeer.createPeerConnectionFactory(
                videoCall ? eglBase.getEglBaseContext() : null, view, null, true, null);
    }

    /**
     * 捕获本地视图
     */
    public void startLocalCapture(VideoRenderer.Callbacks callbacks, Camera3Event event3) {
        // Same setup as initLocalViewRenderer, except that frames go to the supplied callbacks and
        // the Camera3Event is passed to the factory. localRenderer ends up null after
        // releaseRenderers, and for video calls the EGL context is still created.
        releaseRenderers();
        if (eglBase == null) {
            eglBase = EglBase.create();
        }
        long connectDelta2 = System.currentTimeMillis() - startTimeMillis;
        localPeer = createPeerConnection(videoCall);
        WLogUtils.d(TAG, "Creating peer connection, delay=" + connectDelta2 + "ms");
        peerCreated = true;

        if (localPeer == null || (videoCall && eglBase == null)) {
            reportJoinFailure("init local peerconnection error");
            return;
        }
        localPeer.createPeerConnectionFactory(
                videoCall ? eglBase.getEglBaseContext() : null, callbacks, null, true, event3);
    }

    /**
     * Sends native log lines into WLogUtils by level: 2 verbose, 3 debug, 4 info, 5 warn and 6
     * error, the same values Android's Log constants use. Any other level is dropped. joinRoom
     * installs this callback again on every call.
     */
    private void setupLogging() {
        Logging.setLoggingCallBack(new ILogCallback() {
            @Override
            public void onLogCallBack(int level, String tag, String msg) {
                switch (level) {
                    case 2:
                        WLogUtils.v(tag, msg);
                        break;
                    case 3:
                        WLogUtils.d(tag, msg);
                        break;
                    case 4:
                        WLogUtils.i(tag, msg);
                        break;
                    case 5:
                        WLogUtils.w(tag, msg);
                        break;
                    case 6:
                        WLogUtils.e(tag, msg);
                        break;
                    default:
                        break;
                }
            }
        });
        WLogUtils.d("WMRTC", "version = 1.3.4.1");
    }

    /**
     * 加入指定房间
     *
     * @param roomMap 房间信息
     */
    public void joinRoom(Map<String, String> roomMap) {
        // 避免初始化失败后依然可以进房，此处做防护处理
        if (!libLoaded) {
            // 加载wrtc so库失败，释放信令部分native资源
            if (!loadNativeLibrary(mContext)) {
                // The ReLinker retry failed too, so the app gets STATUS_JOIN_ROOM_ERROR after
                // disconnect.
                disconnect();
                reportRoomFailure("loadlibrary failed");
                return;
            }
            // Reached only after ReLinker reported success through its listener.
            Logging.setNativeLibLoaded(libLoaded);
        }

        setupLogging();
        // The copy is made before validation. A map without room_id still replaces roomInfo, with
        // room_id stored as an empty string, and then fails the check below.
        copyRoomInfo(roomMap);

        if (!checkRoomInfo(roomMap)) {
            reportRoomFailure("roomInfo params error");
            return;
        }

        // The local wrapper has to exist already. initLocalViewRenderer or startLocalCapture make
        // it, not joinRoom.
        if (localPeer == null || (videoCall && eglBase == null)) {
            reportRoomFailure("please call initLocalViewRenderer() method first before join room!");
            return;
        }

        // 创建信令客户端
        clientManager = new ClientInfoManager();
        // Clears the flags that gate startLocalPeer and error reporting for this new attempt.
        // peerCreated in particular must be false before the server connection arrives.
        inRoom = false;
        peerCreated = false;
        errorReported = false;
        // Each join gets a new signaling client with its own task queue, and this session receives
        // its RoomEventListener events.
        roomClient = new RoomSignalingClient(WMRTCSession.this, new TaskQueue());
        joinConfig = new RoomApi.ConnectionParameters(roomInfo, deviceInfo, false);
        startTimeMillis = System.currentTimeMillis();
        // Connecting is asynchronous; the next step of the join happens in
        // onConnectedToRoomServer.
        roomClient.connect(joinConfig);
    }

    public void release() {
        // Drops every pending runnable and message on the main looper, including queued app
        // callbacks, the delayed reconnect and the delayed re-offer, before teardown starts.
        mainHandler.removeCallbacksAndMessages(null);
        disconnect();
    }

    /**
     * 检查roomInfo是否填充完整
     */
    private boolean checkRoomInfo(Map<String, String> roomInfo) {
        // Only room_id is required, and every other key may be missing or empty. Both a null map
        // and an empty room_id return false.
        if (roomInfo == null) {
            return false;
        }
        String roomId = roomInfo.get("room_id");
        WLogUtils.d(TAG, "checkRoomInfo mRoomId : " + roomId);
        return !TextUtils.isEmpty(roomId);
    }

    private void copyRoomInfo(Map<String, String> roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // Builds a new map holding only the seven keys below. A key missing from the input is
        // stored as an empty string, so roomInfo.get returns "" rather than null for it. A null
        // input keeps the previous roomInfo.
        this.roomInfo = new HashMap<>();
        copyParam(roomInfo, this.roomInfo, "room_id");
        copyParam(roomInfo, this.roomInfo, "client_id");
        copyParam(roomInfo, this.roomInfo, "token");
        copyParam(roomInfo, this.roomInfo, "biz");
        copyParam(roomInfo, this.roomInfo, "room_secret");
        copyParam(roomInfo, this.roomInfo, "coordinate");
        copyParam(roomInfo, this.roomInfo, "stream_index");
    }

    /**
     * 退出房间
     */
    public void leaveRoom() {
        WLogUtils.d(TAG, "outRoom");
        // Sends a stream-out request for this client's stream_index. The room's reply comes back
        // in onLeaveRoomResult, which disconnects on success or sends a new offer after two
        // seconds.
        if (!checkRoomInfo(roomInfo)) {
            WLogUtils.e(TAG, "退出房间失败");
            return;
        }
        if (roomClient != null && roomInfo != null) {
            StreamOutRequest streamOutRequest = new StreamOutRequest(roomInfo.get("room_id"));
            streamOutRequest.setStreamIndex(roomInfo.get("stream_index"));
            roomClient.outRoom(streamOutRequest);
        }
    }

    /**
     * 同意申请方进房
     *
     * @param client 申请方
     * @param agree  是否同意
     */
    public void agreeRemoteUserInRoom(Client client, boolean agree) {
        WLogUtils.d(TAG, "agreeRemoteUserInRoom");
        // Requires an earlier joinRoom, meaning roomInfo with a room_id and a clientManager, plus
        // a client with an id. The server's answer comes back through onAgreeRemoteUser.
        if (!checkRoomInfo(roomInfo) || clientManager == null) {
            WLogUtils.e(TAG, "操作目标用户是否进入房间失败");
            return;
        }

        if (client == null || TextUtils.isEmpty(client.getClientId())) {
            WLogUtils.e(TAG, "操作目标用户是否进入房间失败,传入的client异常");
            return;
        }

        if (roomClient != null) {
            roomClient.agreeRemoteUserInRoom(client, agree);
        }
    }

    /**
     * 申请者确认加入房间
     */
    public void applicantConfirmJoinRoom(boolean confirm) {
        WLogUtils.d(TAG, "agreeRemoteUserInRoom");
        // Uses the same join guards as agreeRemoteUserInRoom, but there is no client to check
        // here.
        if (!checkRoomInfo(roomInfo) || clientManager == null) {
            WLogUtils.e(TAG, "操作目标用户是否进入房间失败");
            return;
        }

        if (roomClient != null) {
            roomClient.applicantConfirmJoinRoom(confirm);
        }
    }

    /**
     * 开始播放远端音频
     *
     * @param client 目标
     */
    public void startRemoteAudio(Client client) {
        // Builds an audio-only receiving connection for one remote client and answers the offer
        // cached in remoteSdps. The app calls it after onRemoteUserInRoom, and onRemoteDescription
        // calls it directly when the client already has a connection.
        WLogUtils.d(TAG, "startRemoteAudio enter");
        if (!inRoom) {
            WLogUtils.e(TAG, "can't Creating peer connection, please join a room first!");
            return;
        }

        if (client == null) {
            WLogUtils.e(TAG, "can't Creating peer connection, client  is null");
            return;
        }

        if (signalingParams == null || roomInfo == null) {
            WLogUtils.e(TAG,
                    "can't Creating peer connection, signalingParameters or mRoomInfo is null");
            return;
        }

        PeerConnectionWrapper client_pc = createPeerConnection(false);

        if (client_pc == null) {
            WLogUtils.e(TAG, "startRemoteAudio param error!");
            return;
        }

        client_pc.setClient(client);
        // Carries over the recreate count from the wrapper being replaced. That way canRecreate in
        // onIceConnectionChange2 counts every rebuild of this client's downlink instead of
        // starting again at each one.
        if (clientManager.hasPeerConnection(client.getClientId())) {
            client_pc.setRecreateCount(
                    clientManager.getPeerConnection(client.getClientId()).getRecreateCount());
        }
        clientManager.putPeerConnection(client.getClientId(), client_pc);

        // Stats every 2000 ms feed onStatsReport, which turns ssrc reports into audio level
        // callbacks for this client.
        client_pc.enableStatsEvents(true, 2000);
        client_pc.createPeerConnectionFactory(null, null, null, false, null);
        client_pc.createPeerConnection(signalingParams);

        // The offer stored by onRemoteDescription is applied before createAnswer. The answer
        // returns through onLocalDescription, which sends it with the transaction stored for this
        // client.
        SessionDescription descriptor = remoteSdps.get(client.getClientId());
        client_pc.setRemoteDescription(descriptor);

        WLogUtils.d(TAG, "Creating ANSWER");
        client_pc.createAnswer();

        WLogUtils.d(TAG, "startRemoteAudio exit");
    }

    /**
     * 开始显示远端视频
     *
     * @param client       目标
     * @param remoteRender 渲染View
     */
    public void startRemoteView(Client client, SurfaceViewRenderer remoteRender) {
        // Video version of startRemoteAudio. It also binds the given view to a per-client EGL
        // context and records the view, so a later offer from the same client can restart it
        // without the app.
        WLogUtils.d(TAG, "startRemoteView enter");
        if (!inRoom) {
            WLogUtils.e(TAG, "can't Creating peer connection, please join a room first!");
            return;
        }

        if (client == null || remoteRender == null) {
            WLogUtils.e(TAG, "can't Creating peer connection, client or remoteRender is null");
           return;
        }

        if (signalingParams == null || roomInfo == null) {
            WLogUtils.e(TAG,
                    "can't Creating peer connection, signalingParameters or mRoomInfo is null");
            return;
        }

        PeerConnectionWrapper client_pc = createPeerConnection(true);
        // Each remote client's EGL context is created once and reused if startRemoteView runs
        // again for the same id.
        if (!clientEglBases.containsKey(client.getClientId())) {
            clientEglBases.put(client.getClientId(), EglBase.create());
        }

        if (client_pc == null || remoteRender == null) {
            WLogUtils.e(TAG, "startRemoteView param error!");
            return;
        }

        client_pc.setClient(client);
        if (clientManager.hasPeerConnection(client.getClientId())) {
            client_pc.setRecreateCount(
                    clientManager.getPeerConnection(client.getClientId()).getRecreateCount());
        }

        // Recording the view is what lets onRemoteDescription restart this client's downlink by
        // itself when a new offer arrives.
        remoteRenderers.put(client.getClientId(), remoteRender);
        clientManager.putPeerConnection(client.getClientId(), client_pc);

        client_pc.enableStatsEvents(true, 2000);
        // The first use initializes the view. A view that is already initialized is released and
        // initialized again against this client's context.
        if (!remoteRender.isInit()) {
            remoteRender.init(clientEglBases.get(client.getClientId()).getEglBaseContext(),
                    rendererEvents);
        } else {
            // 已初始化过的渲染view：重新初始化，并切换可见性以重建surface
            remoteRender.releaseRenderer();
            remoteRender.init(clientEglBases.get(client.getClientId()).getEglBaseContext(),
                    rendererEvents);
            remoteRender.setVisibility(View.GONE);
            remoteRender.setVisibility(View.VISIBLE);
        }
        // The view goes in the remote-sink slot, and false marks a receiving factory.
        client_pc.createPeerConnectionFactory(clientEglBases.get(client.getClientId()).getEglBaseContext(), null,
                remoteRender, false, null);
        client_pc.createPeerConnection(signalingParams);

        SessionDescription descriptor = remoteSdps.get(client.getClientId());
        client_pc.setRemoteDescription(descriptor);

        WLogUtils.d(TAG, "Creating ANSWER");
        client_pc.createAnswer();

        WLogUtils.d(TAG, "startRemoteView exit");
    }

    public void startLocalView(String feature) {
        // Must follow joinRoom. The feature string, with null turned into an empty string,
        // overwrites room_secret in roomInfo before the offer is created, so a later ICE timeout
        // rejoin sends the new value.
        if (roomInfo == null) {
            reportRoomFailure("start local view failed, roomInfo is null,please ensure call joinRoom first");
            return;
        }
        if (feature == null) {
            feature = "";
        }
        roomInfo.put("room_secret", feature);
        onCreateOffer();
    }

    public void switchCamera() {
        WLogUtils.d(TAG, "switchCamera");
        if (localPeer != null) {
            localPeer.switchCamera();
        }
    }

    /**
     * 麦克风开关
     *
     * @return 切换后麦克风是否开启
     */
    public boolean onToggleMicMute() {
        // Without a local wrapper the flag stays as it is, and the current value is returned.
        WLogUtils.d(TAG, "onToggleMicMute");
        if (localPeer != null) {
            micEnabled = !micEnabled;
            localPeer.setMicEnabled(micEnabled);
        }
        return micEnabled;
    }

    /**
     * 扬声器开关
     *
     * @param enable true--打开手机扬声器，false--关闭扬声器，电话听筒方式播放
     */
    public void enableSpeaker(boolean enable) {
        // The first call creates and initializes AudioManager2. It then lives until
        // disconnectOnMain closes it.
        if (audioManager == null) {
            startAudioManager();
        }
        audioManager.setSpeakerphoneOn(enable);
    }

    /**
     * 音视频通话时，控制本地摄像头的开关
     *
     * @param enable true--打开摄像头，false--关闭摄像头
     */
    public void onCameraEnable(boolean enable) {
        WLogUtils.d(TAG, "onCameraEnable : " + enable);
        // Does nothing without a local wrapper. The room hears about camera state through
        // onSetCameraEnable.
        if (localPeer != null) {
            localPeer.setCameraEnabled(enable);
        }
    }

    /**
     * 发送串流消息
     *
     * @param info 串流消息体
     */
    public void sendPenetrateMessage(String info) {
        // null is sent as an empty string, and the message is dropped when there is no signaling
        // client.
        if (info == null) {
            info = "";
        }
        if (roomClient != null) {
            roomClient.sendPenetrateMessage(info);
        }
    }

    /**
     * 当前连接成功
     *
     * @param client 目标信息
     */
    public void handleCallConnected(Client client) {
        // Called from mainHandler on ICE CONNECTED. It returns early while there is no local
        // wrapper, which also skips marking remote clients as connected in that state.
        if (localPeer == null) {
            return;
        }

        // 不论上行还是下行，切到callConnected模式
        if (client.isLocal()) {
            WLogUtils.d(TAG, "callConnected");
            localPeer.setCallConnected(true);
        } else {
            if (clientManager == null) {
                return;
            }
            PeerConnectionWrapper client_pc =
                    clientManager.getPeerConnection(client.getClientId());
            if (client_pc != null) {
                client_pc.setCallConnected(true);
            }
        }

        if (callback != null) {
            callback.onCallConnected(client);
        }
    }

    /**
     * Used for failures while setting up the local peer. It posts STATUS_INIT_LOCAL_VIEW_ERROR
     * with code -1 to the main thread and changes no state.
     */
    private void reportJoinFailure(final String s) {
        WLogUtils.e(TAG, "failed to in room, description: " + s);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(WMRTC.Params.STATUS_INIT_LOCAL_VIEW_ERROR, -1, s);
                }
            }
        });
    }

    /**
     * Posts STATUS_JOIN_ROOM_ERROR with code -1 to the main thread. It neither disconnects nor
     * sets errorReported.
     */
    private void reportRoomFailure(final String s) {
        WLogUtils.e(TAG, "failed to in room, description: " + s);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, s);
                }
            }
        });
    }

    private void reportErrorAndDisconnect(final int what, final int code, final String description) {
        // The errorReported check runs inside the posted runnable, so it and disconnect both
        // happen on the main thread. When several errors are queued, only the first reaches the
        // app, until joinRoom or resetState clears the flag.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!errorReported) {
                    errorReported = true;
                    if (callback != null) {
                        callback.onError(what, code, description);
                    }
                    disconnect();
                }
            }
        });
    }

    @Override
    public void onConnectedToRoomServer(IceServerList params) {
        // 上行的peerconnection在这里创建
        if (localPeer == null || !localPeer.isConnected()) {
            WLogUtils.d(TAG, "onConnectedToRoomServer");
        } else {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRoomStatus(WMRTC.Params.STATUS_JOIN_ROOM_WS_CONNECTED, "长连接建立成功");
                }
            }
        });

        // inRoom and signalingParams must both be set before startLocalPeer, which checks them.
        inRoom = true;
        signalingParams = params; // 赋值turn信息
        startLocalPeer();
        if (roomClient != null) {
            // Checks in this client with isLocal true and its biz, client_id and stream_index. The
            // result arrives in onJoinRoomCheckIn.
            Client client = new Client(true, roomInfo.get("biz"), roomInfo.get("client_id"));
            client.setStreamIndex(roomInfo.get("stream_index"));
            roomClient.checkInRoom(client);
        }
    }

    @Override
    public void onRemoteDescription(final Client client, final SessionDescription sdp,
            final String transaction) {
        // A null client means the answer to this session's own offer; any other client is a remote
        // offer to receive.
        if (sdp == null) {
            WLogUtils.e(TAG, "remote sdp is null");
            return;
        }

        WLogUtils.d(TAG, "onRemoteDescription: " + sdp.toString());

        // 自动切换到主线程
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (client == null) {
                    long connectDelta2 = System.currentTimeMillis() - startTimeMillis;
                    // The local answer is applied directly to the sending connection.
                    if (localPeer == null) {
                        WLogUtils.e(TAG, "Received remote SDP for non-initilized peer connection.");
                        return;
                    }

                    WLogUtils.d(TAG, "Received remote " + sdp.type + ", delay=" + connectDelta2 + "ms");
                    localPeer.setRemoteDescription(sdp);
                } else {
                    // The offer and its transaction are stored first, so that startRemoteView or
                    // startRemoteAudio can answer it, whether they are called now or later by the
                    // app.
                    remoteSdps.put(client.getClientId(), sdp);
                    clientManager.putValue(client.getClientId(), transaction);

                    // If the app has not set this client up yet, meaning there is no connection
                    // or, for video, no view, the app is asked through onRemoteUserInRoom.
                    // Otherwise the downlink is rebuilt at once. For example, a video client that
                    // already has a view and then re-offers goes straight to startRemoteView with
                    // its stored view.
                    if (!clientManager.hasPeerConnection(client.getClientId())
                            || (videoCall && !remoteRenderers.containsKey(client.getClientId()))) {
                        callback.onRemoteUserInRoom(client);
                        return;
                    }

                    if (videoCall) {
                        startRemoteView(client, remoteRenderers.get(client.getClientId()));
                    } else {
                        startRemoteAudio(client);
                    }
                }
            }
        });
    }

    /**
     * 长连接断开
     *
     * @param bNotity 是否通知用户
     */
    @Override
    public void onRoomServerClose(boolean bNotity) {
        WLogUtils.d(TAG, "onRoomServerClose");
        // When the close is to be reported, exit is signalled only if local media is already down.
        // Otherwise the local connection's close in onPeerConnectionClosed reports it later.
        if (bNotity) {
            if (mainHandler != null) mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    inRoom = false;
                    if (!localConnected) {
                        if (callback != null) {
                            resetState();
                            callback.onExitedRoom();
                        }
                    }
                }
            });
       } else {
            // 快速重连
            if (roomClient != null) {
                // The reconnect is posted with a 1 ms delay, so it runs later on the main thread
                // rather than inside this callback. It checks again for a null roomClient, in case
                // disconnect ran in between.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (roomClient != null) {
                            roomClient.reconnect();
                        }
                    }
                }, 1L);
            }
        }
    }

    /**
     * 信令发生失败
     */
    @Override
    public void onRoomFailure(String description) {
        reportRoomFailure(description);
    }


    /**
     * 服务器相关错误
     */
    @Override
    public void onServerError(final int what, final int code, String description) {
        // Unlike most events here, this calls the app on the caller's thread and does not
        // disconnect.
        if (callback != null) {
            callback.onError(what, code, description);
        }

        // 相关错误可不做处理，返回给用户
    }

    @Override
    public void onClientReady(Client client) {
        // Passes the ready client to sendReCreateDownPc. The event is dropped once signaling is
        // gone.
        if (roomClient != null) roomClient.sendReCreateDownPc(client);
    }

    @Override
    public void onSessionError(final int what, final int code, String description) {
        WLogUtils.d(TAG, "code=" + code + ",description: " + description);
        // Session errors end the session: the first one is reported, and everything is
        // disconnected.
        reportErrorAndDisconnect(what, code, description);
    }

    @Override
    public void onLeaveRoomResult(boolean isSuccess) {
        WLogUtils.d(TAG, "自己退出房间成功");
        // On success the session is torn down through disconnect.
        if (isSuccess) { // 正常结束
            disconnect();
        } else {
            // 退房失败，2秒后重新创建offer
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sends a new offer after 2000 ms. It goes out again through
                    // onLocalDescription and inRoom.
                    onCreateOffer();
                }
            }, 2000);
        }
    }

    /**
     * 同房间其他用户退出房间
     */
    @Override
    public void onRemoteUserOutRoom(final Client client) {
        if (client == null || TextUtils.isEmpty(client.getClientId())) {
            WLogUtils.e(TAG, "远端用户退出房间消息异常，client或clientId为空");
            return;
        }
        WLogUtils.d(TAG, "用户退出房间,client id: " + client.getClientId());
        // Passing true also releases this client's view and EGL context. The ICE timeout path
        // passes false and keeps them.
        removeClient(client.getClientId(), true);
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRemoteUserOutRoom(client);
                }
            }
        });
    }

    /**
     * 重入房间
     */
    @Override
    public void onReJoinRoom(final RoomInfo info) {
        WLogUtils.d(TAG, "重入房间");
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onReJoinRoom(info);
            }
        });
    }

    @Override
    public void onCreateOffer() {
        WLogUtils.d(TAG, "创建媒体流offer，开始进入房间");
        // Called by the signaling client, by startLocalView and by the retry in onLeaveRoomResult.
        // All of them lead to one offer from the local wrapper.
        createOffer();
    }

    @Override
    public void onJoinRoomCheckIn(int result, String reason) {
        WLogUtils.d(TAG, "加入房间，check in结果回调");
        // Result 2 withdraws this client's stream with a disabled stream-out request and does not
        // notify the app. Every other result goes to onJoinRoomCheckIn on the main thread.
        if (result == 2) {
            if (roomClient != null && roomInfo != null) {
                StreamOutRequest streamOutRequest = new StreamOutRequest(roomInfo.get("room_id"));
                streamOutRequest.setStreamIndex(roomInfo.get("stream_index"));
                streamOutRequest.setEnabled(false);
                roomClient.outRoom(streamOutRequest);
            }
            return;
        }

        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onJoinRoomCheckIn(result, reason);
            }
        });
    }

    @Override
    public void onJoinRoomApply(final Client client) {
        WLogUtils.d(TAG, "申请进入房间");
        // An application without a client id is dropped. Otherwise it goes to the app on the main
        // thread, where agreeRemoteUserInRoom can answer it.
        if (client == null || client.getClientId() == null) {
            WLogUtils.d(TAG, "申请进入房间失败，申请方client信息异常");
            return;
        }
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onJoinRoomApply(client);
            }
        });

    }

    @Override
    public void onJoinRoomConfirm(final String roomId, final String clientId) {
        WLogUtils.d(TAG, "申请进入房间结果回调");
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onJoinRoomConfirm(roomId, clientId);
            }
        });
    }

    @Override
    public void onAgreeRemoteUser(final int code, final Client client) {
        WLogUtils.d(TAG, "onAgreeRemoteUserInRoom code:" + code);
        // A reply without a client id is only logged. Otherwise the code and client go to the app
        // on the main thread.
        if (client == null || client.getClientId() == null) {
            WLogUtils.d(TAG, "onAgreeRemoteUserInRoom异常，client为空");
            return;
        }
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onAgreeRemoteUserJoinRoom(code, client);
            }
        });

    }

    @Override
    public void onRemoteCameraState(Client client, String info) {
        WLogUtils.d(TAG, "remote user operate camera:" + info);
        if (client == null || client.getClientId() == null) {
            WLogUtils.d(TAG, "onCameraInfo异常，client为空");
            return;
        }
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onRemoteUserCameraState(client, info);
            }
        });
    }

    @Override
    public void onRemoteUserAudioLevel(Client client) {
    }

    @Override
    public void onRemoteMicType(Client client, String mic_state) {
        WLogUtils.d(TAG, "onRemoteUserMicType() : client = [" + client + "], type = [" + mic_state + "]");
        if (client != null && client.getClientId() == null) {
            return;
        }
    }

    @Override
    public void onRemoteMediaType(Client client, String type) {
        WLogUtils.d(TAG, "onRemoteUserMediaType() : client = [" + client + "], type = [" + type + "]");
        if (client != null && client.getClientId() == null) {
            return;
        }
    }

    @Override
    public void onPenetrateInfo(Client client, final String info) {
        WLogUtils.d(TAG, "onPenetrateInfo:" + info);
        // Messages without a client id are only logged. The rest reach the app on the main thread
        // unchanged.
        if (client == null || client.getClientId() == null) {
            WLogUtils.d(TAG, "onPenetrateInfo异常，client为空");
            return;
        }
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onPenetrateInfo(client, info);
            }
        });
    }

    @Override
    public void onApplicantConfirmResult(Client client, final String result) {
        WLogUtils.d(TAG, "onApplicantConfirmResult:" + result);
        if (client == null || client.getClientId() == null) {
            WLogUtils.d(TAG, "onPenetrateInfo异常，client为空");
            return;
        }
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onApplicantConfirmResult(client, result);
            }
        });
    }

    /**
     * 信令错误
     *
     * @param code 错误码
     */
    @Override
    public void onSignalError(String code) {
        // Calls the app on the caller's thread with STATUS_SERVE_WEBSOCKET_ERROR, code -1 and the
        // code string as the description.
        if (callback != null) {
            callback.onError(WMRTC.Params.STATUS_SERVE_WEBSOCKET_ERROR, -1, code);
        }
    }

    @Override
    public void onCoerciveLeave() {
        WLogUtils.d(TAG, "被强制退出房间");
        if (mainHandler != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCoerciveLeaveRoom();
            }
        });
    }

    @Override
    public void onStatsReport(final Client client, final StatsReport[] reports) {
        // Runs on the main thread. Reports of type ssrc whose id contains send give
        // audioInputLevel, and those whose id contains recv give audioOutputLevel. The first
        // matching value in each report is parsed as an integer and passed to onAudioLevelChange
        // along with the reporting client.
        if (reports == null || reports.length == 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This block only updates the counters. With statsCount at 0, the first batch
                // after 10 s raises it to 1, and the next batch resets it to 0 and restarts the
                // 10-second window.
                if ((System.currentTimeMillis() - lastStatsTime) > 10000) {
                    if (statsCount == 1) {
                        lastStatsTime = System.currentTimeMillis();
                        statsCount = 0;
                    } else {
                        statsCount++;
                    }

                    for (StatsReport report : reports) {
                        if (!TextUtils.isEmpty(report.id) && !TextUtils.equals(report.type, "ssrc")) {
                            if (TextUtils.equals(report.type, "VideoBwe")) {
                            }
                        }
                    }
                }

                for (StatsReport report : reports) {
                    WLogUtils.systemLogd(TAG, "statsreport:" + report.toString());
                    if (TextUtils.equals(report.type, "ssrc") && !TextUtils.isEmpty(report.id)) {
                        if (report.id.contains("send")) {
                            for (StatsReport.Value value : report.values) {
                                if (TextUtils.equals(value.name, "audioInputLevel")) {
                                    int audioLevel = Integer.valueOf(value.value);
                                    if (callback != null) {
                                        callback.onAudioLevelChange(client, audioLevel);
                                    }
                                    break;
                                }
                            }
                        } else if (report.id.contains("recv")) {
                            for (StatsReport.Value value : report.values) {
                                if (TextUtils.equals(value.name, "audioOutputLevel")) {
                                    int audioLevel = Integer.valueOf(value.value);
                                    if (callback != null) {
                                        callback.onAudioLevelChange(client, audioLevel);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void startLocalPeer() {
        // Builds the sending connection from the server's ICE list once signaling is up. A failed
        // precondition is reported as a room failure, and nothing is thrown. No offer is sent
        // here; that starts with onCreateOffer.
        if (!inRoom) {
            reportRoomFailure("can't Creating peer connection, please join a room first!");
            return;
        }

        if (peerCreated || signalingParams == null || roomInfo == null) {
            reportRoomFailure("can't Creating peer connection, already create pc or internal error");
            return;
        }

        if (localPeer == null || (videoCall && eglBase == null)) {
            reportRoomFailure("can't Creating peer connection, internal error");
            return;
        }

        // The local Client is marked isLocal true with the room's biz, client_id and stream_index.
        // That flag later routes its SDP, ICE and close events to the local branches.
        Client client = new Client(true, roomInfo.get("biz"), roomInfo.get("client_id"));
        client.setStreamIndex(roomInfo.get("stream_index"));
        localPeer.setClient(client);
        localPeer.createPeerConnection(signalingParams);
    }

    @Override
    public void onLocalDescription(final Client client, final SessionDescription sdp) {
        WLogUtils.d(TAG, "onLocalDescription: " + sdp.toString());

        // 切换到主线程
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Local offers go to the room through inRoom. Answers for remote clients go with
                // the transaction stored when their offer arrived.
                if (roomClient == null || client == null) {
                    return;
                }

                long connectDelta2 = System.currentTimeMillis() - startTimeMillis;

                WLogUtils.d(TAG, "Sending " + sdp.type + ", delay=" + connectDelta2
                        + "ms, clientId: " + client.getClientId());

                if (client.isLocal()) {
                    localSdp = sdp;
                    roomClient.inRoom(localSdp, roomInfo.get("stream_index"));
                } else {
                    String transaction = clientManager.getValue(client.getClientId());
                    WLogUtils.d(TAG, "transaction: " + transaction + ",ClientId: " + client.getClientId());
                    roomClient.sendAnswerSdp(client, transaction, sdp);
                }
            }
        });
    }

    @Override
    public void onIceCandidate(final Client client, final IceCandidate candidate) {
        WLogUtils.d(TAG, "onIceCandidate: " + candidate.toString());

        WLogUtils.d(TAG, "onIceCandidate");

        // 切换到主线程
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each candidate gets a per-client sequence number from incrementCounter. It stays
                // 0 when either the client or clientManager is null.
                int tid = 0;
                if (client != null && clientManager != null) {
                    tid = clientManager.incrementCounter(client.getClientId());
                }

                if (roomClient != null) {
                    roomClient.sendLocalIceCandidate(client, candidate, tid);
                }
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    @Override
    public void onIceConnectionChange2(Client client, PeerConnection.IceConnectionState connectionState) {
        WLogUtils.d(TAG, "onIceConnectionChange() : client = [" + client.toString() + "], state = [" + connectionState + "]" );

        switch (connectionState) {
            case CONNECTED:
                WLogUtils.d(TAG, "onIceConnected");
                // ICE CONNECTED is passed to mainHandler as a CONNECT_MSG message, so
                // localConnected and the app callback are both handled on the main thread.
                Message success_msg = Message.obtain();
                success_msg.what = CONNECT_MSG;
                success_msg.obj = client;
                mainHandler.sendMessage(success_msg);

                break;
            case TIME_OUT:
                // On TIME_OUT, a local connection asks the app to rejoin with a RoomInfo built
                // from room_id, token and room_secret. A remote downlink is closed and a shutdown
                // request is sent for it, until canRecreate refuses and STATUS_SERVE_DOWN_ERROR is
                // reported instead.
                if (clientManager == null) {
                    WLogUtils.d(TAG, "onIceConnectionChange() : mClientInfoManager == null ");
                    return;
                }

                // 网络异常，重连
                if (client.isLocal() && callback != null) {
                    if (roomInfo == null) {
                        return;
                    }

                    WLogUtils.d(TAG, "onReJoinRoom()");
                    RoomInfo tmpInfo = new RoomInfo(roomInfo.get("room_id"), roomInfo.get("token"),
                            roomInfo.get("room_secret"));
                    tmpInfo.setClient(client);
                    callback.onReJoinRoom(tmpInfo);
                } else {
                    if (!clientManager.hasPeerConnection(client.getClientId())) {
                        return;
                    }
                    WLogUtils.d(TAG, "sendShutdown()");
                    PeerConnectionWrapper peerConnection = clientManager.getPeerConnection(client.getClientId());
                    if (peerConnection.canRecreate()) {
                        // Passing false keeps this client's view and EGL context, so the next
                        // offer for it can bring the downlink back through onRemoteDescription
                        // with the stored view.
                        removeClient(client.getClientId(), false);
                        ShutdownRequest shutdownRequest = new ShutdownRequest(roomInfo.get("room_id"),
                                client.getClientId());
                        roomClient.sendShutdown(shutdownRequest);
                    } else {
                        if (callback != null) {
                            callback.onError(WMRTC.Params.STATUS_SERVE_DOWN_ERROR, -1,
                                    "此下行流重新创建失败");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPeerConnectionClosed(final Client client) {
        if (client == null || TextUtils.isEmpty(client.getClientId())) {
            WLogUtils.e(TAG, "onPeerConnectionClosed, client为空");
            return;
        }
        WLogUtils.e(TAG, "onPeerConnectionClosed, client id: " + client.getClientId());
        // 本地上行流关闭
        if (client.isLocal()) {
            // A local close clears localConnected and, if signaling is already down, resets state
            // and reports exit. Together with onRoomServerClose this means whichever of the two
            // finishes last reports the exit.
            if (mainHandler != null) mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    localConnected = false;
                    if (!inRoom) {
                        if (callback != null) {
                            resetState();
                            callback.onExitedRoom();
                        }
                    }
                }
            });
        } else {
            // 远端下行流关闭，暂不处理
        }
    }

    @Override
    public void onPeerConnectionError(final Client client, final String errorType, final String description) {
        WLogUtils.e(TAG, "onPeerConnectionError");
        // Only errors on the local connection end the session. Errors on remote downlinks are not
        // acted on here.
        if (client == null) return;
        if (client.isLocal()) {
            reportErrorAndDisconnect(WMRTC.Params.STATUS_DISCONNECT_ERROR, -1, description);
        }
    }

    @Override
    public void onCameraError(String description) {
        WLogUtils.e(TAG, "onCameraError");
        // Camera errors end the session in the same way as session errors.
        reportErrorAndDisconnect(WMRTC.Params.STATUS_CAMERA_ERROR, -1, description);
    }

    @Override
    public void onSetCameraEnable(boolean enable) {
        WLogUtils.e(TAG, "set camera enable : " + enable);
        // Passes the local camera state on to the room when the wrapper reports it.
        if (roomClient != null) {
            roomClient.sendCameraEnabled(enable);
        }
    }

    @Override
    public void onMicMuteSet(boolean enable) {
        Log.d(TAG, "onSetMicMuteEnableSuccess() : enable = [" + enable + "]");
        if (roomClient != null) {
            roomClient.sendMicMute(enable);
        }
    }

    private void createOffer() {
        WLogUtils.d(TAG, "Creating OFFER");
        if (localPeer == null) {
            // Reports a room failure when there is no local wrapper. Otherwise the offer returns
            // through onLocalDescription.
            reportRoomFailure("can't Creating offer, client is null");
            return;
        }
        if (localPeer != null) {
            localPeer.createOffer();
        }
    }

    private PeerConnectionWrapper createPeerConnection(boolean bSend) {
        // Every wrapper, sending or receiving, shares the PeerConfig built on the first call,
        // whose bSend, size and bitrate values come from that call and the CallParameters set at
        // that time. Each wrapper still receives its own bSend through init.
        if (peerConfig == null) {
            camera2Supported = Camera2Enumerator.isSupported(mContext);
            peerConfig = new PeerConfig(bSend,
                    false,
                    false,
                    camera2Supported,
                    callParameters != null ? callParameters.getWidth() : 720,
                    callParameters != null ? callParameters.getHeight() : 1280,
                    0,
                    callParameters.getStartBitrateKbps(),
                    "H264",
                    true,
                    true,
                    0,
                    "OPUS",
                    false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    this.callParameters.isEnableQualityScaler(),
                    this.callParameters.getMinBitrateKbps(),
                    this.callParameters.getMaxBitrateKbps());
        }
        PeerConnectionWrapper client_pc = new PeerConnectionWrapper();
        client_pc.init(mContext, peerConfig, this, bSend);
        return client_pc;
    }

    private void startAudioManager() {
        audioManager = AudioManager2.create(mContext);
        audioManager.init();
    }

    private void disconnect() {
        WLogUtils.d(TAG, "disconnect Thread-Name = " + Thread.currentThread().getName());
        // Can be called from any thread. Off the main thread the teardown is posted to
        // mainHandler, so it runs after work already queued there.
        if (!ThreadUtils2.isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    disconnectOnMain();
                }
            });
        } else {
            disconnectOnMain();
        }
    }

    private void disconnectOnMain() {
        WLogUtils.d(TAG, "disconnectMain Thread-Name = " + Thread.currentThread().getName());
        // Releases remote connections first, then the local peer, the audio manager, the views and
        // EGL contexts, and finally the signaling client. Flags such as inRoom are left alone
        // here; resetState handles them when exit is reported.
        if (clientManager != null) {
            clientManager.release();
        }

        if (localPeer != null) {
            localPeer.close();
            localPeer.release();
            localPeer = null;
        }

        if (audioManager != null) {
            audioManager.close();
            audioManager = null;
        }

        releaseRenderers();

        if (roomClient != null) {
            roomClient.disconnect();
            roomClient = null;
        }
    }

    private void resetState() {
        // Restores the flag defaults. videoCall goes back to true, so an audio-only call needs
        // setCallParameters again before the next join.
        localConnected = false;
        videoCall = true;
        inRoom = false;
        peerCreated = false;
        errorReported = false;
        micEnabled = true;
    }

    private void releaseRenderers() {
        // Views are released before their EGL contexts. Each EGL release is wrapped, so a
        // RuntimeException from one context is logged and the remaining contexts are still
        // released. The two debug lines time the local release and then the total.
        if (localRenderer != null) {
            localRenderer.release();
            localRenderer = null;
        }

        for (SurfaceViewRenderer remoteRender : remoteRenderers.values()) {
            if (remoteRender != null) {
                remoteRender.release();
            }
        }
        long currentTimeMillis = System.currentTimeMillis();

        remoteRenderers.clear();

        if (eglBase != null) {
            try {
                eglBase.release();
                WLogUtils.d(TAG, "releaseRender() called time = " +
                        (System.currentTimeMillis() - currentTimeMillis));
            } catch (RuntimeException e) {
                WLogUtils.e(TAG, e.toString());
            }
            eglBase = null;
        }

        Set<Map.Entry<String, EglBase>> entrySet = clientEglBases.entrySet();
        for (Map.Entry<String, EglBase> entry : entrySet) {
            EglBase eglBase = entry.getValue();
            if (eglBase != null) {
                try {
                    eglBase.release();
                } catch (RuntimeException e) {
                    WLogUtils.e(TAG, e.toString());
                }
            }
        }
        WLogUtils.d(TAG, "releaseRender222() called time = " +
                (System.currentTimeMillis() - currentTimeMillis));

        clientEglBases.clear();
    }

    private void removeClient(String clientId, boolean isViewSurface) {
        // Needs a non-null clientManager. It closes the client's connection and drops its cached
        // offer, and when isViewSurface is true it also releases its view and EGL context and
        // forgets them.
        PeerConnectionWrapper client_pc = clientManager.getPeerConnection(clientId);
        if (client_pc != null) {
            client_pc.close();
        }
        remoteSdps.remove(clientId);

        if (!isViewSurface) return;

        SurfaceViewRenderer remoteRender = remoteRenderers.remove(clientId);
        if (remoteRender != null) {
            remoteRender.release();
        }

        if (clientEglBases.containsKey(clientId)){
            EglBase eglBase = clientEglBases.remove(clientId);
            if (eglBase != null) {
                try {
                    eglBase.release();
                } catch (RuntimeException e) {
                    WLogUtils.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Handler on the main looper that most events and state changes are posted to. handleMessage
     * processes only CONNECT_MSG.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_MSG:
                    // Time from the start of the join to ICE connected, for the log.
                    long connectDelta1 = System.currentTimeMillis() - startTimeMillis;

                    WLogUtils.d(TAG, "onIceConnected");
                    WLogUtils.d(TAG, "ICE connected, delay=" + connectDelta1 + "ms");
                    Client client = (Client) msg.obj;
                    if (client == null) {
                        WLogUtils.e(TAG, "client is null");
                        return;
                    }
                    if (client.isLocal()) {
                        // For the local connection, marks media as up and starts stats every 2000
                        // ms before the app is notified.
                        localConnected = true;
                        if (localPeer == null) {
                            WLogUtils.w(TAG, "Call is connected in closed or error state");
                            return;
                        }
                        localPeer.enableStatsEvents(true, 2000);
                    }
                    handleCallConnected(client);
                    break;
            }
        }
    };

    private boolean loadNativeLibrary(Context context) {
        // A second load attempt through ReLinker under the same library name, with its log output
        // discarded. The method returns libLoaded as it stands once loadLibrary returns; the
        // listener's success and failure callbacks are what update it.
        ReLinker.log(new ReLinker.Logger() {
            @Override
            public void log(String message) {
            }
        }).loadLibrary(context, "wrtc_so", String.valueOf(1), new ReLinker.LoadListener() {
            @Override
            public void success() {
                WLogUtils.d(TAG, "loadlibrary Relinker " + libLoaded);
                libLoaded = true;
            }

            @Override
            public void failure(String error, Throwable throwable) {
                WLogUtils.e(TAG, "loadlibrary Relinker failed :" + error);
                libLoaded = false;
            }
        });
        return libLoaded;
    }

    private void copyParam(Map<String, String> deviceInfo, Map<String, String> mDevicesInfoTmp, String param) {
        // Copies one key from source to target and writes an empty string when the key is absent,
        // so the target always ends up holding the key. An empty key name or a null map makes the
        // call do nothing.
        if (TextUtils.isEmpty(param) || deviceInfo == null || mDevicesInfoTmp == null) {
            return;
        }
        if (deviceInfo.containsKey(param)) {
            mDevicesInfoTmp.put(param, deviceInfo.get(param));
        } else {
            mDevicesInfoTmp.put(param, "");
        }
    }
}
