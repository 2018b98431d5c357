/*
 * The SDK's entry point. One instance holds the app ID, the current user and the application
 * context, and owns at most one WSHelper socket session at a time. connectServer must come first,
 * because it stores the user that every request method reads, and it sets the process-wide HTTP
 * base URL before starting the socket. The request methods run synchronously, refuse the main
 * thread, and forward to static PushApi methods with fields of the stored UserInfo. release tears
 * down the session, shared engines and PushApi state. The static setters change settings shared by
 * all instances.
 */
package com.zenvelor.pushrequest.api;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvelor.pushrequest.connection.WSHelper;
import com.zenvelor.pushrequest.hurl.ApiUrls;
import com.zenvelor.pushrequest.hurl.HurlEngine;
import com.zenvelor.pushrequest.hurl.PushApi;
import com.zenvelor.pushrequest.hurl.RequestEngineHolder;

/**
 * =======================================
 *
 * @ClassName: WLiveRequestKit
 * @Description: 核心类
 * =======================================
 */
public class WLiveRequestKit {

    /**
     * Action strings given to PushApi.reportInOut. Joining and exiting a room differ only in this
     * argument.
     */
    public static final String JOIN_LIVE_HOME = "beginwatch";
    public static final String EXIT_LIVE_HOME = "endwatch";

    private static final String TAG = "WLiveRequestKit";

    private String mAppID;
    private UserInfo mUserInfo;
    private Context mContext;
    private WSHelper mWSHelper;
    private MessageSessionListener mMessageSessionListener;

    static {
        // Runs once when the class is first initialised. If the native library cannot be loaded,
        // initialisation fails with UnsatisfiedLinkError and no instance can be created.
        System.loadLibrary("aesEncrypt");
    }

    /**
     * @param context 上下文
     */
    public WLiveRequestKit(Context context, MessageSessionListener messageSessionListener) {
        // A null context leaves mContext null, and that null is what PushApi.setContext and later
        // WSHelper receive. Keeping the application context avoids holding on to an Activity.
        if (null != context) {
            try {
                this.mContext = context.getApplicationContext();
            } catch (Exception e) {
                LogUtils.e(TAG, "直播评论初始化异常:" + e.toString());
            }
        }
        this.mMessageSessionListener = messageSessionListener;
        PushApi.setContext(mContext);
    }

    /**
     * 链接服务器 异步
     *
     * @param appID                 空间 ID
     * @param userInfo              用户信息
     * @param socketUrl             即时通信链接
     * @param baseUrl               http接口链接
     */
    public void connectServer(final String appID, final UserInfo userInfo, final String socketUrl, final String baseUrl) {
        LogUtils.d(TAG, " connectServer ");
        // Any previous session is stopped and released before the arguments are checked, so even a
        // rejected call leaves no session running.
        if (null != mWSHelper) {
            mWSHelper.stop();
            mWSHelper.release();
            mWSHelper = null;
        }
        // Stored before validation. A rejected call still replaces the previous app ID and user,
        // and a null user makes later request methods return their error value.
        mAppID = appID;
        mUserInfo = userInfo;
        if (TextUtils.isEmpty(mAppID) || mUserInfo == null || TextUtils.isEmpty(socketUrl) || TextUtils.isEmpty(baseUrl)) {
            LogUtils.e(TAG, "paramter error, appid 、socketUrl 、commonUrl or user info is null");
            if (null != mMessageSessionListener) {
                mMessageSessionListener.onSessionStatusChanged(WLiveConstant.WS_ERROR);
            }
            return;
        }
        // Static and process-wide, and assigned only after validation passes.
        ApiUrls.baseUrl = baseUrl;
        String url;
        // Adds the version query unless it is already there. A URL ending in /ws becomes
        // /ws?version=a1.0, while one already ending in ?version=a1.0 is used unchanged.
        if (socketUrl.endsWith("?version=a1.0") ) {
            url = socketUrl;
        } else {
            url = socketUrl + "?version=a1.0";
        }
        // The listener goes to the helper, which reports session status and received messages and
        // room info through it.
        mWSHelper = new WSHelper(mContext, mAppID, mUserInfo, url, mMessageSessionListener);
        mWSHelper.start();
    }

    /**
     * 断开链接
     */
    public void disConnectServer() {
        // Only stops the session. The helper is kept until release, or until the next
        // connectServer releases it.
        if (null != mWSHelper) {
            mWSHelper.stop();
            LogUtils.d(TAG, " disConnectServer ");
        }
    }

    /**
     * 释放 SDK 相关资源
     */
    public void release() {
        // release also clears mContext and the listener, so a later connectServer on this instance
        // passes a null context and listener to the new WSHelper.
        if (null != mWSHelper) {
            mWSHelper.release();
            mWSHelper = null;
        }
        // These engines come from getInstance, so releasing them here affects every kit instance
        // in the process.
        HurlEngine.getInstance().release();
        RequestEngineHolder.getInstance().release();
        mMessageSessionListener = null;
        mContext = null;
        PushApi.release();
        LogUtils.d(TAG, " release ");
    }

    /**
     * 忽略 token 校验
     *
     * @param ignore 是否忽略 token 校验
     */
    public static void setIgnoreCheckToken(boolean ignore) {
        // Writes a static flag, so it affects every instance.
        ApiUrls.testMode = ignore;
    }

    @Deprecated
    public static void enableDebug(boolean enableDebug) {
        ApiUrls.isDebug = enableDebug;
    }

    /**
     * 设置公有地址
     *
     * @param commonUrl 公共链接
     */
    public static void setCommonUrl(String commonUrl) {
        // Goes through ApiUrls.setBaseUrl, whereas connectServer assigns ApiUrls.baseUrl directly
        // from its own baseUrl argument.
        ApiUrls.setBaseUrl(commonUrl);
    }

    /**
     * 发送评论(同步)
     *
     * @param sendEntity  发送消息体
     * @param liveType   直播间类型
     * @param channelID 直播间 ID
     * @return 返回码
     */
    public int sendMessageSync(SendEntity sendEntity, String liveType, String channelID) {
        // sendEntity and its WLMessage must be non-null, because the content is read for logging
        // before any check.
        LogUtils.d(TAG, " sendMessageSync   发送评论接口   内容:" + sendEntity.WLMessage.getMessageContent());
        // The main-thread check comes first. A main-thread call returns -1 even if no user is set,
        // a missing user returns -2, and any other value is what PushApi.pushComment returned.
        if (isOnMainThread()) {
            return WLiveConstant.ERROR_RUNNING_MAIN_THREAD;
        } else if (checkNull(mUserInfo)) {
            return WLiveConstant.ERROR_PARAMETER;
        }

        int resCode = PushApi.pushComment(sendEntity, liveType, mAppID, channelID, mUserInfo.biz);
        LogUtils.d(TAG, " 发送评论会调返回值：" + resCode);
        return resCode;
    }

    /**
     * 主动上报日志(同步)
     *
     * @param liveType   直播间类型
     * @param channelID 直播间 ID
     * @return 返回码
     */
    public int sendReportSync(String liveType, String channelID) {
        LogUtils.d(TAG, " sendReportSync   上报日志接口");
        if (isOnMainThread()) {
            return WLiveConstant.ERROR_RUNNING_MAIN_THREAD;
        } else if (checkNull(mUserInfo)) {
            return WLiveConstant.ERROR_PARAMETER;
        }
        // Unlike the other calls, source is passed as a string, made by concatenating it with an
        // empty string.
        return PushApi.reportStatus(liveType, mAppID, mUserInfo.id, mUserInfo.biz,mUserInfo.source+"", channelID);
    }

    /**
     * 拉取历史消息(同步)
     *
     * @param liveType       直播间类型
     * @param channelID      直播间 ID
     * @param sid            sid
     * @param baseMessageID  基准点 ID
     * @param pullTime       拉取时间（时间戳）
     * @param pullOrder      拉取顺序 1 升序， 2 降序
     * @param relateCount    关键消息条数
     * @return 拉取回来的数据
     */
    public MessageList getHistoryMessageSync(String liveType, String channelID, String sid, final String baseMessageID, final int pullTime, final int pullOrder, final int relateCount) {
        LogUtils.d(TAG, " getHistoryMessageSync   拉取评论列表接口");
        // In the methods that return objects, null stands for both refusal cases, so callers
        // cannot tell a main-thread call from a missing user.
        if (isOnMainThread()) {
            return null;
        } else if (checkNull(mUserInfo)) {
            return null;
        }
        // mAppID is not part of this request, and source is passed as is.
        return PushApi.pullComments( liveType,channelID, sid,baseMessageID,pullTime,pullOrder ,mUserInfo.id,
                mUserInfo.source ,mUserInfo.biz,relateCount);
    }

    /**
     * 加入直播间(同步)
     *
     * @param liveType   直播间类型
     * @param channelID 直播间 ID
     * @return 房间信息
     */
    public RoomInfo joinLiveRoomSync(String liveType, String channelID) {
        LogUtils.d(TAG, " joinLiveRoomSync   加入直播间接口");
        if (isOnMainThread()) {
            return null;
        } else if (checkNull(mUserInfo)) {
            return null;
        }
        // Same request as exitLiveRoomSync except for the JOIN_LIVE_HOME action.
        return PushApi.reportInOut(liveType, mAppID, channelID, mUserInfo.id, mUserInfo.source, mUserInfo.biz,
            mUserInfo.extra,JOIN_LIVE_HOME);
    }

    /**
     * 退出直播间(同步)
     *
     * @param liveType   直播间类型
     * @param channelID 直播间 ID
     * @return 房间信息
     */
    public RoomInfo exitLiveRoomSync(String liveType, String channelID) {
        LogUtils.d(TAG, " exitLiveRoomSync   退出直播间接口");
        if (isOnMainThread()) {
            return null;
        } else if (checkNull(mUserInfo)) {
            return null;
        }

        return PushApi.reportInOut(liveType, mAppID, channelID, mUserInfo.id, mUserInfo.source, mUserInfo.biz,
            mUserInfo.extra, EXIT_LIVE_HOME);
    }

    /**
     * 获取房间信息(同步)
     *
     * @param liveType   直播间类型
     * @param channelID 直播间 ID
     * @return 房间信息
     */
    public RoomInfo getRoomInfo(String liveType, String channelID, String sid, String baseMessageID, final int pullTime, final int pullOrder, int relateCount) {
        LogUtils.d(TAG, " getRoomInfo   获取房间信息");
        if (isOnMainThread()) {
            return null;
        } else if (checkNull(mUserInfo)) {
            return null;
        }
        // Refuses the main thread like the Sync calls. The paging arguments reach
        // PushApi.pullViewUsers in the same order as for getHistoryMessageSync.
        return PushApi.pullViewUsers ( liveType,channelID, sid,baseMessageID,pullTime,pullOrder ,mUserInfo.id,
            mUserInfo.source ,mUserInfo.biz,relateCount);
    }

    /**
     * 关闭直播(同步)
     *
     * @param liveType   直播间类型
     * @param channelID 直播间 ID
     * @return 返回码
     */
    public int closeLiveChannelSync(String liveType, String channelID) {
        LogUtils.d(TAG, " closeLiveChannelSync   关闭直播间接口");
        if (isOnMainThread()) {
            return WLiveConstant.ERROR_RUNNING_MAIN_THREAD;
        } else if (checkNull(mUserInfo)) {
            return WLiveConstant.ERROR_PARAMETER;
        }

        // Returns the PushApi.stopLive code, or one of the two negative constants when the call is
        // refused.
        return PushApi.stopLive(liveType,mAppID,channelID,mUserInfo.id, mUserInfo.source ,mUserInfo.biz);
    }

    private boolean isOnMainThread() {
        // True when called on the thread of the main Looper, which on Android is the UI thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Returns true at the first null argument and logs it, and returns false when no arguments are
     * given. Callers here pass only mUserInfo.
     */
    private boolean checkNull(Object... references) {
        for (Object obj : references) {
            if (obj == null) {
                LogUtils.e(TAG, "paramter error, references is null");
                return true;
            }
        }

        return false;
    }
    /**
     * Writes static fields of WSHelper, so the values are shared by every session in the process.
     */
    public static void configReconnect(int maxRetryCount, long reconnectDelay){
        WSHelper.maxRetryCount = maxRetryCount;
        WSHelper.reconnectDelay = reconnectDelay;
    }
    /**
     * Implemented by the app. onSessionStatusChanged receives WLiveConstant WS_* codes. The
     * listener is handed to WSHelper and dropped by release.
     */
    public interface MessageSessionListener {
        void onSessionStatusChanged(int code);

        void onMessageReceived(MessageList messageList);

        void onRoomInfoReceived(RoomInfo roomInfo);
    }
}
