/*
 * Keeps one process-wide RTC room session. init sets up the WMRTC engine once with the application
 * context and points it at the configured servers. joinRoom records a WMRTCRoomInfo and asks the
 * engine to join, and the engine then reports back through the WMRTCCallback methods here. Those
 * callbacks update mRoomInfo and mRoomStateCache (members, per-client renderers, camera flags) and
 * pass copies or members to the registered RoomStateObserver and MemberStateObserver lists, mostly
 * on the main thread. cancelConference, engine errors, a forced leave, a rejoin and a logout all
 * end the session through resetRoomState, which releases the engine and clears the cache.
 */
package com.dortefen.android.wmrtckit.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.common.gmacs.core.ClientManager;
import com.dortefen.android.wmrtckit.api.MemberStateObserver;
import com.dortefen.android.wmrtckit.api.RoomStateObserver;
import com.dortefen.android.wmrtckit.bean.WMRTCConfig;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomInfo;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomStateCache;
import com.dortefen.android.wmrtckit.bean.WMRTCStateConstant;
import com.dortefen.android.wmrtckit.utils.WMRTCLogUtils;
import com.dortefen.android.wmrtckit.utils.WMRTCUtils;
import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.OnLoggingCallback;
import com.dortefen.wmrtc.api.RoomInfo;
import com.dortefen.wmrtc.api.WMRTC;
import com.dortefen.wmrtc.api.WMRTCCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wrtc.SurfaceViewRenderer;

/**
 * Registered as the engine callback on each join and as a ClientManager login listener on the
 * first init; runOnUiThread moves most state changes onto the main looper, whichever thread a
 * callback arrives on.
 */
public class WMRTCManager implements WMRTCCallback, ClientManager.LoginStatusListener {

    /**
     * Read only in joinRoom; when non-null it is sent as JSON under the "coordinate" key.
     */
    private volatile WMRTCConfig.Coordinate mCoordinate;
    /**
     * Null means no active room, which getCurrentState reports as STATUS_FREE; joinRoom(String,
     * String, String) replaces it and resetRoomState clears it.
     */
    private WMRTCRoomInfo mRoomInfo = null;
    /**
     * Holds the local renderer, remote renderers keyed by clientId, the join-success flag and
     * camera flags; resetRoomState empties it but keeps the same object.
     */
    private WMRTCRoomStateCache mRoomStateCache = new WMRTCRoomStateCache();
    /**
     * Application context, set only by the first init that gets a non-null context; later calls
     * keep it.
     */
    private Context mContext;
    private WMRTCConfig mConfig;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Duplicate observers are rejected on add; the notify methods iterate this list.
     */
    private List<RoomStateObserver> mRoomStateObservers = new ArrayList<>();
    private List<MemberStateObserver> mMemberStateObserver = new ArrayList<>();

    private WMRTCManager() {

    }

    /**
     * The instance is created on the first getInstance call, and class initialisation guarantees
     * it is built only once.
     */
    private static class LazyHolder {
        private static final WMRTCManager INSTANCE = new WMRTCManager();
    }

    public static WMRTCManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * A null config falls back to a default with console logging on. Engine setup and listener
     * registration run only while mContext is still null, so they happen once. The server
     * addresses are reapplied on every call, so calling init again with another config switches
     * servers but keeps the first context.
     */
    public void init(Context context, WMRTCConfig config) {
        runOnUiThread(() -> {
            if (config == null) {
                mConfig = new WMRTCConfig.Builder()
                        .enableConsoleLog(true)
                        .build();
            } else {
                mConfig = config;
            }

            if (context != null && mContext == null) {
                mContext = context.getApplicationContext();
                WMRTC.init(mContext);
                WMRTC.enableLog(mConfig.isConsoleLogEnable());//控制台log，非logger log
                WMRTC.setOnLoggingCallback(new OnLoggingCallback() {
                    @Override
                    public void onLogCallBack(String tag, String msg) {
                        //logger file log
                        WMRTCLogUtils.nativeLog(tag, msg);
                    }
                });

                WMRTC.setCallParameters(new CallParameters.Build().
                        setWidth(352).
                        setHeight(288).
                        enableVideoCall(true).
                        build());

                // Being inside the first-time block keeps this singleton from being registered as
                // a listener twice.
                ClientManager.getInstance().addLoginStatusListener(this);
            }
            WMRTC.configServerWithSocketURL(mConfig.getConnectServer(), mConfig.getRequestServer());
            WMRTCLogUtils.nativeLog("当前环境地址 " + mConfig.getConnectServer() + "  " + mConfig.getRequestServer());
        });
    }

    public void addRoomStateObserver(RoomStateObserver observer) {
        addRoomStateObserver(observer, false);
    }

    /**
     * When isNotifyConfState is true, the observer gets the current room copy, or null if there is
     * none, on the caller's thread before it joins the list.
     */
    public void addRoomStateObserver(RoomStateObserver observer, boolean isNotifyConfState) {
        if (observer != null && !mRoomStateObservers.contains(observer)) {

            if (isNotifyConfState) {
                observer.onRoomInfoChanged(mRoomInfo != null ? mRoomInfo.copy() : null);
            }

            mRoomStateObservers.add(observer);
        }
    }

    public void removeRoomStateObserver(RoomStateObserver observer) {
        if (observer != null) {
            mRoomStateObservers.remove(observer);
        }
    }

    public void addMemberStateObserver(MemberStateObserver memberStateObserver) {
        if (memberStateObserver != null && !mMemberStateObserver.contains(memberStateObserver))
            mMemberStateObserver.add(memberStateObserver);
    }

    public void removeMemberStateSubscriber(MemberStateObserver memberStateSubscriber) {
        if (mMemberStateObserver != null)
            mMemberStateObserver.remove(memberStateSubscriber);
    }


    /**
     * 取消音视频会议
     */
    public void cancelConference() {
        // Only JOINING_ROOM and JOIN_ROOM_SUCCESS call exitRoom; any other non-free state, such as
        // WAITING_TO_JOIN_ROOM, is only reset. Because this runs on the main thread,
        // resetRoomState clears mRoomInfo inline, and notifyDataChanged then sends null to every
        // observer.
        runOnUiThread(() -> {
            if (mRoomInfo != null && mRoomInfo.state != WMRTCStateConstant.STATUS_FREE) {
                WMRTCLogUtils.nativeLog("WMRTC cancel conference " + mRoomInfo.state);
                if (mRoomInfo.state == WMRTCStateConstant.STATUS_JOINING_ROOM || mRoomInfo.state == WMRTCStateConstant.STATUS_JOIN_ROOM_SUCCESS) {
                    WMRTCLogUtils.nativeLog("WMRTC exit Room");
                    WMRTC.exitRoom();
                }
                resetRoomState();
                notifyDataChanged();
            } else {
                WMRTCLogUtils.nativeLog("cancelConference, already cancel ! " + mRoomInfo);
            }
        });

    }

    public WMRTCRoomStateCache getRoomStateCache() {
        return mRoomStateCache;
    }

    /**
     * A null or empty clientId returns null without touching the cache.
     */
    public SurfaceViewRenderer findSurfaceViewRender(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return null;
        }
        return mRoomStateCache.getSurfaceRender(clientId);
    }

    public int getCurrentState() {
        return mRoomInfo != null ? mRoomInfo.state : WMRTCStateConstant.STATUS_FREE;
    }

    /**
     * Returns the live object, not the copy that observers receive, so changes made by the caller
     * affect the session.
     */
    public WMRTCRoomInfo getRoomInfo() {
        return mRoomInfo;
    }


    /**
     * Created lazily with mContext, so init must have run first; joinRoom reuses this same
     * renderer instead of making a second one.
     */
    public SurfaceViewRenderer getSelfSurfaceRender() {
        WMRTCLogUtils.nativeLog("WMRTC getSelfSurfaceRender:");
        if (mRoomStateCache.mSelfSurfaceRender == null) {
            mRoomStateCache.mSelfSurfaceRender = new SurfaceViewRenderer(mContext);
            WMRTC.initLocalViewRenderer(mRoomStateCache.mSelfSurfaceRender);
        }
        return mRoomStateCache.mSelfSurfaceRender;
    }

    /**
     * Runs inline when already on the main looper, so the steps keep their call order; from other
     * threads it is posted and runs later.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }


    /**
     * The token is masked in the log. If mConfig is unset (init not yet run) or any argument is
     * empty, the call does nothing.
     */
    public void joinRoom(String roomId, String token, String clientId) {
        WMRTCLogUtils.nativeLog("WMRTC join room! roomId:" + roomId + " token:" + (TextUtils.isEmpty(token) ? "" : "***") + " clientId:" + clientId);
        if (mConfig != null && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(clientId)) {
            // On the main thread this releases any previous room before the new WMRTCRoomInfo
            // replaces it.
            resetRoomState();
            WMRTC.setWMRTCCallback(getInstance());
            // The room starts in WAITING_TO_JOIN_ROOM, and joinRoom() moves it to JOINING_ROOM
            // only when the join request is actually sent.
            mRoomInfo = new WMRTCRoomInfo(clientId, roomId, token, WMRTCStateConstant.STATUS_WAITING_TO_JOIN_ROOM);
            joinRoom();
        }
    }


    /**
     * 加入房间
     */
    public void joinRoom() {
        // haveJoined blocks a second join request for the same room, and the empty checks mirror
        // those in joinRoom(String, String, String).
        if (mRoomInfo != null
                && !TextUtils.isEmpty(mRoomInfo.getRoomId())
                && !TextUtils.isEmpty(mRoomInfo.getToken())
                && !TextUtils.isEmpty(mRoomInfo.getUserClientId())
                && !mRoomInfo.haveJoined) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", mRoomInfo.getRoomId());
            map.put("client_id", mRoomInfo.getUserClientId());
            map.put("token", mRoomInfo.getToken());
            // mConfig is non-null here, because mRoomInfo is created only after joinRoom(String,
            // String, String) has checked it.
            map.put("biz", mConfig.getBiz());
            if (mCoordinate != null) {
                final String coordinate = mCoordinate.encodeToJson();
                map.put("coordinate", coordinate);
            }
            // On M and above, RECORD_AUDIO and CAMERA must both be granted. Otherwise nothing is
            // sent and the state stays WAITING_TO_JOIN_ROOM with haveJoined false, so calling
            // joinRoom() again after the grant retries. Below M, the join goes ahead without a
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean mIsAudioGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                boolean mIsVideoGranted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (mIsAudioGranted && mIsVideoGranted && !mRoomInfo.haveJoined) {
                    mRoomInfo.haveJoined = true;
                    mRoomInfo.state = WMRTCStateConstant.STATUS_JOINING_ROOM;
                    WMRTCLogUtils.nativeLog("WMRTC join room! " + mRoomInfo.getRoomId());
                    // The local renderer is made and given to the engine before the join request,
                    // unless getSelfSurfaceRender already made it.
                    if (mRoomStateCache.mSelfSurfaceRender == null) {
                        mRoomStateCache.mSelfSurfaceRender = new SurfaceViewRenderer(mContext);
                        WMRTC.initLocalViewRenderer(mRoomStateCache.mSelfSurfaceRender);
                    }
                    WMRTC.joinRoom(map);
                    WMRTCUtils.requestAudioFocus(mContext);
                } else {
                    mRoomInfo.haveJoined = false;
                }
            } else {
                mRoomInfo.state = WMRTCStateConstant.STATUS_JOINING_ROOM;
                mRoomInfo.haveJoined = true;
                WMRTCLogUtils.nativeLog("WMRTC join room! roomId " + mRoomInfo.getRoomId());
                if (mRoomStateCache.mSelfSurfaceRender == null) {
                    mRoomStateCache.mSelfSurfaceRender = new SurfaceViewRenderer(mContext);
                    WMRTC.initLocalViewRenderer(mRoomStateCache.mSelfSurfaceRender);
                }
                WMRTC.joinRoom(map);
                WMRTCUtils.requestAudioFocus(mContext);
            }
        }
    }

    /**
     * Observers get a copy so they cannot change mRoomInfo, and get null whenever the state counts
     * as free.
     */
    private void notifyDataChanged() {

        runOnUiThread(() -> {
            int currentState = mRoomInfo == null ? WMRTCStateConstant.STATUS_FREE : mRoomInfo.state;
            WMRTCLogUtils.nativeLog("notify current state " + currentState);
            final WMRTCRoomInfo roomInfoClone = (currentState == WMRTCStateConstant.STATUS_FREE) ? null : mRoomInfo.copy();
            for (RoomStateObserver room : mRoomStateObservers) {
                room.onRoomInfoChanged(roomInfoClone);
            }
        });
    }

    /**
     * Logs on the calling thread but calls the observers on the main thread.
     */
    private void notifyError(int errorType, int errorCode, String msg) {
        WMRTCLogUtils.nativeLog("notifyError: error type: " + errorType + " error code : " + errorCode + " msg: " + msg);

        runOnUiThread(() -> {
            for (RoomStateObserver room : mRoomStateObservers) {
                room.onError(errorType, errorCode, msg);
            }
        });
    }

    /**
     * Unlike the other notify methods, this calls observers directly on the current thread.
     */
    private void notifyFinish() {
        WMRTCLogUtils.nativeLog("notifyFinish");
        if (mRoomStateObservers != null && !mRoomStateObservers.isEmpty()) {
            for (RoomStateObserver room : mRoomStateObservers) {
                room.onFinish();
            }
        }
    }

    /**
     * The room is captured before posting, and the reset applies only if that same object is still
     * current, so a delayed reset cannot wipe out a room created in the meantime.
     */
    private void resetRoomState() {
        WMRTCRoomInfo roomInfo = mRoomInfo;
        runOnUiThread(() -> {
            if (roomInfo != null && roomInfo == mRoomInfo) {
                mRoomInfo = null;
                mRoomStateCache.reset();
                WMRTC.release();
                WMRTCLogUtils.nativeLog("WMRTC release， Room clear");
            }
        });
    }

    @Override
    public void onCallConnected(Client client) {
        WMRTCLogUtils.nativeLog("WMRTC onCallConnected:");
        WMRTCRoomInfo roomInfo = mRoomInfo;
        runOnUiThread(() -> {
            if (roomInfo != null && roomInfo == mRoomInfo) {
                WMRTCLogUtils.nativeLog("WMRTC onCallConnected client 连接成功: " + client.getClientId());
                if (client.isLocal()) {
                    WMRTCLogUtils.nativeLog(" client local success ,change status 1003 : " + client.getClientId());
                    mRoomStateCache.mJoinGroupSuccess = true;
                    mRoomInfo.state = WMRTCStateConstant.STATUS_JOIN_ROOM_SUCCESS;
                    notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void onRoomStatus(int status, String desc) {
        WMRTCLogUtils.nativeLog("onRoomStatus :  code : " + status + " msg: " + desc);
    }

    @Override
    public void onJoinRoomCheckIn(int status, String desc) {
        WMRTCLogUtils.nativeLog("onJoinRoomCheckIn :  code : " + status + " msg: " + desc);
    }

    /**
     * The event is ignored when no room is active.
     */
    @Override
    public void onRemoteUserInRoom(Client remoteClient) {
        String clientId = remoteClient == null ? "" : remoteClient.getClientId();
        WMRTCLogUtils.nativeLog("onRemoteUserInRoom : " + clientId);
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        // The member list and renderer map are changed on the calling thread; only the engine and
        // observer calls below are posted.
        if (mRoomInfo == null || TextUtils.isEmpty(mRoomInfo.getRoomId()) || TextUtils.isEmpty(clientId)) {
            return;
        }

        boolean containThisRoomMember = false;
        WMRTCMember member = null;
        // Looks up an existing member by clientId, so a repeat event does not add a duplicate.
        for (WMRTCMember wmrtcMember : mRoomInfo.getMembers()) {
            if (clientId.equals(wmrtcMember.getClientId())) {
                containThisRoomMember = true;
                member = wmrtcMember;
                break;
            }
        }

        if (!containThisRoomMember) {
            member = new WMRTCMember(clientId, 0, 1);
            mRoomInfo.addMember(member);
        }
        WMRTCMember finalMember = member;
        // A renderer is created only if this client has none, so a repeat event for the same
        // client starts no second view and sends no second notification.
        if (!mRoomStateCache.isContainSurfaceRender(clientId)) {
            SurfaceViewRenderer surfaceViewRenderer = new SurfaceViewRenderer(mContext);
            mRoomStateCache.addSurfaceRender(clientId, surfaceViewRenderer);
            // The remote view is started first; then observers get the room snapshot, then the
            // member that joined.
            runOnUiThread(() -> {
                WMRTCLogUtils.nativeLog("startRemoteView : " + clientId);
                WMRTC.startRemoteView(remoteClient, surfaceViewRenderer);
                notifyDataChanged();
                for (RoomStateObserver room : mRoomStateObservers) {
                    room.onRemoteUserInRoom(finalMember);
                }
            });
        }
    }

    @Override
    public void didChangeVideoSize(SurfaceViewRenderer surfaceViewRenderer, int width, int height) {

    }

    @Override
    public void onFirstFrameRendered(SurfaceViewRenderer surfaceViewRenderer) {

    }

    @Override
    public void onRemoteUserOutRoom(Client remoteClient) {
        String clientId = remoteClient == null ? "" : remoteClient.getClientId();
        WMRTCLogUtils.nativeLog("onRemoteUserOutRoom : " + clientId);
        if (mRoomInfo == null) {
            return;
        }
        boolean containThisRoomMember = false;
        for (WMRTCMember wmrtcMember : mRoomInfo.getMembers()) {
            if (clientId.equals(wmrtcMember.getClientId())) {
                containThisRoomMember = true;
                break;
            }
        }
        WMRTCMember removeMember = null;
        if (containThisRoomMember) {
            removeMember = mRoomInfo.removeMember(clientId);
        }
        String finalClientId = clientId;
        WMRTCMember finalRemoveMember = removeMember;
        runOnUiThread(() -> {
            // The renderer is detached from its parent view before release, so the released
            // surface does not stay in a layout.
            SurfaceViewRenderer removeRender = mRoomStateCache.removeSurfaceRender(finalClientId);
            if (removeRender != null) {
                ViewParent parent = removeRender.getParent();
                if ((parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(removeRender);
                }
                removeRender.release();
            }

            for (RoomStateObserver room : mRoomStateObservers) {
                room.onRemoteUserOutRoom(finalRemoveMember);
            }
        });
    }

    @Override
    public void onAudioLevelChange(Client client, int level) {
        if (level < 2000) {
            return;
        }
        WMRTCMember tmpMember = null;
        if (mRoomInfo != null && mRoomInfo.getMembers() != null) {
            for (WMRTCMember wmrtcMember : mRoomInfo.getMembers()) {
                String wmrtcUserId = wmrtcMember.getClientId();
                long wmrtcUserStatus = wmrtcMember.getStatus();
                if (wmrtcUserStatus < 0) {
                    WMRTCLogUtils.nativeLog("member wmrtcUserStatus is null");
                    continue;
                }
                if (TextUtils.isEmpty(wmrtcUserId)
                        || !wmrtcUserId.equals(client.getClientId())) {
                    continue;
                }
                tmpMember = wmrtcMember;
                break;
            }

            if (tmpMember != null) {
                for (MemberStateObserver stateSubscriber : mMemberStateObserver) {
                    stateSubscriber.onClientTalkingStatusChanged(tmpMember, true);
                }
            }
        }
    }


    @Override
    public void onError(int status, int code, String desc) {
        WMRTCLogUtils.nativeLog("onError need cancel : error type: " + status + " error code : " + code + " msg: " + desc);
        cancelConference();
        notifyError(status, code, desc);
    }

    @Override
    public void onCoerciveLeaveRoom() {
        WMRTCLogUtils.nativeLog("onCoerciveLeaveRoom need cancel");
        cancelConference();
        notifyFinish();
    }

    @Override
    public void onReJoinRoom(RoomInfo roomInfo) {
        WMRTCLogUtils.nativeLog("WMRTC onReJoinRoom:");
        cancelConference();
        notifyFinish();
    }

    @Override
    public void onExitedRoom() {
        WMRTCLogUtils.nativeLog("onExitedRoom");
    }

    @Override
    public void onJoinRoomApply(Client remoteClient) {
        WMRTCLogUtils.nativeLog("onJoinRoomApply " + remoteClient.getClientId());
    }

    @Override
    public void onAgreeRemoteUserJoinRoom(int status, Client remoteClient) {
        WMRTCLogUtils.nativeLog("onAgreeRemoteUserJoinRoom " + remoteClient.getClientId() + "  " + status);
    }

    @Override
    public void onJoinRoomConfirm(String type, String secret) {
        WMRTCLogUtils.nativeLog(String.format("type :%s", type));
        runOnUiThread(() -> {
            for (RoomStateObserver room : mRoomStateObservers) {
                room.onJoinRoomConfirm(type, secret);
            }
        });
    }

    @Override
    public void onRemoteUserCameraState(Client remote, String state) {
        String clientId = remote == null ? "" : remote.getClientId();
        String finalClientId = clientId;

        WMRTCLogUtils.nativeLog("onRemoteUserCameraState clientId " + clientId + " state " + state);

        runOnUiThread(() -> {
            if (mRoomInfo == null || mRoomInfo.getMembers() == null || state == null) {
                return;
            }

            WMRTCMember memberOp = null;
            for (WMRTCMember wmrtcMember : mRoomInfo.getMembers()) {
                if (wmrtcMember.getStatus() > 0 && finalClientId.equals(wmrtcMember.getClientId())) {
                    memberOp = wmrtcMember;
                    break;
                }
            }

            boolean isCameraOn = "0".equals(state);
            if (memberOp != null && memberOp.getStatus() > 0) {
                mRoomStateCache.setCameraOn(memberOp.getClientId(), memberOp.getSource(), isCameraOn);
                for (MemberStateObserver stateSubscriber : mMemberStateObserver) {
                    stateSubscriber.onClientCameraStatusChanged(memberOp, isCameraOn);
                }
            }
        });
    }

    @Override
    public void onPenetrateInfo(Client client, String info) {
        WMRTCLogUtils.nativeLog("onPenetrateInfo " + client.getClientId() + "  " + info);
    }

    @Override
    public void onApplicantConfirmResult(Client client, String result) {
        WMRTCLogUtils.nativeLog("onApplicantConfirmResult " + client.getClientId() + "  " + result);
    }


    @Override
    public void onLoginStatusChanged(String accountId, int source, boolean isLogin) {
        if (!isLogin) {
            WMRTCLogUtils.nativeLog("login status changed");
            cancelConference();
            notifyFinish();
        }
    }
}
