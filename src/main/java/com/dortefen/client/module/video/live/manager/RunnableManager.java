/*
 * Owns one WLiveRequestKit and turns each live-room operation into an ExecutorRunnable queued on
 * the shared SyncThreadPool, with results delivered to the OnSyncListener given at construction.
 * startWSRequest opens the websocket session, whose events go to the MessageSessionListener;
 * closeWS only disconnects it, while releaseHttpManager frees the kit, drops the listener and
 * releases the pool. All public methods synchronize on this manager, so a start call cannot
 * interleave with a release.
 */
package com.dortefen.client.module.video.live.manager;

import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLiveRequestKit;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.video.live.listener.OnSyncListener;
import com.dortefen.client.module.video.live.param.SyncBaseParameter;

public class RunnableManager {
    /**
     * Tag values are switched on in ExecutorRunnable.run and echoed back in onSyncComplete, so
     * each must stay distinct.
     */
    public static final int SEND_COMMENT_TAG = 1;
    public static final int GET_COMMENT_LIST_TAG = 2;
    public static final int GET_ROOM_INFO_TAG = 3;
    public static final int JOIN_ROOM_TAG = 4;
    public static final int EXIT_ROOM_TAG = 5;
    public static final int CLOSE_LIVE_TAG = 6;
    public static final int REPORT_JSON = 7;
    public static final int GET_ROOM_INFO_TAG_ERROR = 8;
    private WLiveRequestKit mLiveRequestKit;
    private int syncTag;
    private OnSyncListener onSyncListener;

    public RunnableManager(OnSyncListener onSuccessListener, int tag, WLiveRequestKit.MessageSessionListener messageSessionListener) {
        mLiveRequestKit = new WLiveRequestKit(Docker.getGlobalContext(), messageSessionListener);
        // Both configuration calls are static on WLiveRequestKit, so they are reapplied each time
        // a manager is constructed and are not tied to this instance.
        WLiveRequestKit.setIgnoreCheckToken(true);
        // 重连配置：15次，间隔3000毫秒
        WLiveRequestKit.configReconnect(15, 50 * 6 * 10);

        this.onSyncListener = onSuccessListener;
        this.syncTag = tag;
    }

    /**
     * Leaves the kit in place, so startWSRequest can connect again afterwards.
     */
    public synchronized void closeWS() {
        if (mLiveRequestKit != null) {
            //断开websocket连接
            mLiveRequestKit.disConnectServer();
        }
    }

    /**
     * Afterwards mLiveRequestKit and onSyncListener are null, so later start calls still queue
     * runnables, but each finds a null kit, logs and returns without any callback; the pool is
     * shut down and the next SyncThreadPool.getInstance builds a new one.
     */
    public synchronized void releaseHttpManager() {
        if (mLiveRequestKit != null) {
            mLiveRequestKit.release();
            mLiveRequestKit = null;
        }
        this.onSyncListener = null;
        SyncThreadPool.getInstance().release();
    }

    /**
     * 开始websocket请求
     */
    public synchronized void startWSRequest(SyncBaseParameter parameter, String token) {
        // A null parameter shows an alert and does not connect; a non-null parameter with a
        // released kit does nothing at all.
        if (parameter != null) {
            final UserInfo userInfo = new UserInfo(parameter.userBiz, token, parameter.userID, "", (int) parameter.userSource);
            if (mLiveRequestKit != null) {
                mLiveRequestKit.connectServer(parameter.appID, userInfo, "wss://wlive.conn.example/websocket?version=a1.0", "https://wlive.example");
            }
        } else {
            IMCustomToast.showAlert(Docker.getGlobalContext(), "参数错误");
        }
    }

    public synchronized void startSendComment(SyncBaseParameter parameter) {
        // The runnable captures the current kit and listener when it is built, so a release after
        // queueing does not change what it holds.
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, SEND_COMMENT_TAG, parameter));
    }

    public synchronized void startJoinLiveRoom(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, JOIN_ROOM_TAG, parameter));
    }

    public synchronized void startGetRoomInfo(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, GET_ROOM_INFO_TAG, parameter));
    }

    public synchronized void startGetCommentList(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, GET_COMMENT_LIST_TAG, parameter));
    }

    public synchronized void startCloseLiveRoom(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, CLOSE_LIVE_TAG, parameter));
    }

    public synchronized void startExitLiveRoom(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, EXIT_ROOM_TAG, parameter));
    }

    public synchronized void startReport(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, REPORT_JSON, parameter));
    }

    public synchronized void startGetRoomInfoError(SyncBaseParameter parameter) {
        SyncThreadPool.getInstance().startRequest(new ExecutorRunnable(mLiveRequestKit, onSyncListener, GET_ROOM_INFO_TAG_ERROR, parameter));
    }

}
