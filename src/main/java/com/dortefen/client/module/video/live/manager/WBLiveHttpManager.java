/*
 * Wraps the live-room sync calls behind one object. The constructor captures the app ID, token,
 * business tag, source, the current user's ID and the anchor serialized to JSON. Each public
 * method then packs those values with its own arguments into a Sync*Parameter and hands it to a
 * RunnableManager. initialRunnable must run first, because every request method silently does
 * nothing while that manager is null. Room, comment, report and teardown calls all follow this
 * same build-then-dispatch pattern.
 */
package com.dortefen.client.module.video.live.manager;

import com.zenvelor.pushrequest.api.SendEntity;
import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLMessage;
import com.zenvelor.pushrequest.api.WLiveRequestKit;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.video.live.listener.OnSyncListener;
import com.dortefen.client.module.video.live.param.SyncBaseParameter;
import com.dortefen.client.module.video.live.param.SyncGetCommentParameter;
import com.dortefen.client.module.video.live.param.SyncGetRoomInfoParameter;
import com.dortefen.client.module.video.live.param.SyncReportMessageParameter;
import com.dortefen.client.module.video.live.param.SyncSendCommentParameter;
import com.dortefen.client.module.video.live.report.LiveBaseReportModel;
import com.dortefen.client.module.video.live.vo.Anchor;

public class WBLiveHttpManager {
    private static final String TAG = "WBLiveHttpManager";

    private String mAppId;
    private String mToken;
    private String mBiz;
    private int mSource;
    /**
     * Read once from the User singleton at construction, so this instance never sees a later
     * change of logged-in user.
     */
    private String mUserID;
    private Anchor mAnchor;

    private RunnableManager mRunnableManager;
    /**
     * JSON form of the anchor, built once in the constructor. It is passed along when opening the
     * socket session and is the sender's extra data in sendComment.
     */
    private String exs;

    /**
     * Desc:构造函数
     *
     * @param token      uap接口需要
     * @param appId      wlive分配的id
     * @param biz        业务标识：赶集：ganji；58：wb
     * @param nSource    来源
     * @param anchor     主播信息
     * @param listener   业务层监听回调接口回调接口
     * @param msgSession ws同步的回调接口
     */
    public WBLiveHttpManager(String token, String appId, String biz, int nSource, Anchor anchor,
                             OnSyncListener listener, WLiveRequestKit.MessageSessionListener msgSession) {
        this.mToken = token;
        this.mAppId = appId;
        this.mSource = nSource;
        this.mBiz = biz;
        this.mAnchor = anchor;
        this.mUserID = String.valueOf(User.getInstance().getUid());
        this.exs = JsonUtils.toJson(anchor);
    }

    /**
     * Desc:构造函数结束，直播哦操作之前必须调用initialRunnable初始化线程池
     *
     * @param listener   业务层监听回调接口回调接口
     * @param msgSession ws同步的回调接口
     */
    public void initialRunnable(OnSyncListener listener, WLiveRequestKit.MessageSessionListener msgSession) {
        // Both callbacks reach the RunnableManager here, not in the constructor, which only stores
        // connection data; the -1 goes through to it as given.
        mRunnableManager = new RunnableManager(listener, -1, msgSession);
    }

    /**
     * Desc:initial会话，内部主动获取当前同步的channelID
     */
    public void startWSRequest() {
        // No channel ID is passed here, so the channelID logged below is always null.
        SyncBaseParameter baseParamer = new SyncBaseParameter(mAppId, null, mToken, mBiz, mUserID, mSource);
        Logger.e("live", "mBizuserBiz:" + baseParamer.userBiz);
        Logger.e("live", "mBizappID:" + baseParamer.appID);
        Logger.e("live", "mBizchannelID:" + baseParamer.channelID);
        // If initialRunnable has not run, the session is never opened and only the log lines
        // appear.
        if (mRunnableManager != null) {
            mRunnableManager.startWSRequest(baseParamer, exs);
        }
        Logger.e("live", "initRequestSession");
    }

    /**
     * Desc:进入直播间加入REST:进入直播间
     *
     * @param channelID channelID 直播编号，服务端维护
     */
    public void joinLiveRoom(String channelID) {
        UserInfo userInfo = new UserInfo(mBiz, exs, mUserID, null, mSource);
        // Only biz, id and source are read back from the UserInfo; the token travels as ppu.
        SyncBaseParameter baseParamer = new SyncBaseParameter(mAppId, channelID, mToken, userInfo.biz, userInfo.id, userInfo.source);
        // Join is attempted only when neither the channel ID nor the token is empty by
        // StringUtils.isEmpty; otherwise the call returns with no callback.
        if (!(StringUtils.isEmpty(baseParamer.channelID) || StringUtils.isEmpty(baseParamer.ppu))) {
            if (mRunnableManager != null) {
                mRunnableManager.startJoinLiveRoom(baseParamer);
            }
        }
    }

    /**
     * Desc:获取房间信息,REST:加入直播间
     *
     * @param roomID         roomID 房间编号，服务端维护
     * @param laterUserID    laterUserID 第一次获取为""，非第一次传递上次返回的userID
     * @param laterUserSoure laterUserSoure 第一次获取为0，非第一次传递上次返回的souce
     * @param count          count 请求在线人数
     * @param order          order 0
     * @param listener       listener
     * @param msgSession     msgSession
     */
    public void getRoomInfo(String roomID,
                            String laterUserID,
                            int laterUserSoure,
                            int count,
                            int order,
                            OnSyncListener listener,
                            WLiveRequestKit.MessageSessionListener msgSession) {
        UserInfo userInfo = new UserInfo(mBiz, null, mUserID, null, mSource);
        // The built parameter has order fixed at 2, while the caller's count and paging cursor
        // (laterUserID, laterUserSoure) pass through unchanged.
        SyncGetRoomInfoParameter getRoomInfoParameter = new SyncGetRoomInfoParameter(mAppId, roomID,
                mToken, userInfo.biz, userInfo.id, userInfo.source, 2, count, laterUserID, laterUserSoure);
        if (mRunnableManager != null) {
            mRunnableManager.startGetRoomInfo(getRoomInfoParameter);
        }
    }

    /**
     * Builds the same room-info parameter as getRoomInfo, including the fixed order of 2, but
     * dispatches it through startGetRoomInfoError instead of startGetRoomInfo.
     */
    public void getRoomInfoError(String roomID,
                                 String laterUserID,
                                 int laterUserSoure,
                                 int count,
                                 int order,
                                 OnSyncListener listener,
                                 WLiveRequestKit.MessageSessionListener msgSession) {
        UserInfo userInfo = new UserInfo(mBiz, null, mUserID, null, mSource);
        SyncGetRoomInfoParameter getRoomInfoParameter = new SyncGetRoomInfoParameter(mAppId, roomID,
                mToken, userInfo.biz, userInfo.id, userInfo.source, 2, count, laterUserID, laterUserSoure);
        if (mRunnableManager != null) {
            mRunnableManager.startGetRoomInfoError(getRoomInfoParameter);
        }
    }

    /**
     * Desc:获取评论列表，REST：获取评论信息
     *
     * @param roomID        channelID
     * @param lastMsgID     lastMsgID为""
     * @param receivedCount 0
     * @param listener      listener
     * @param order         int order
     * @param msgSession    msgSession
     */
    public void getCommnetList(String roomID,
                               String lastMsgID,
                               int receivedCount,
                               OnSyncListener listener,
                               int order,
                               WLiveRequestKit.MessageSessionListener msgSession) {
        UserInfo userInfo = new UserInfo(mBiz, null, mUserID, null, mSource);
        // The page size is fixed at 100; lastMsgID, receivedCount and order pass through to the
        // comment request as given.
        SyncGetCommentParameter getCommentParameter = new SyncGetCommentParameter(mAppId, roomID,
                mToken, userInfo.biz, userInfo.id, userInfo.source, 100, lastMsgID, receivedCount, order);
        if (mRunnableManager != null) {
            mRunnableManager.startGetCommentList(getCommentParameter);
        }
    }

    /**
     * Desc：发送评论消息
     */
    public void sendComment(String channelID, String msg, String userID, int source, String exs) {
        // The exs parameter shadows the field, so the sender carries this manager's anchor JSON
        // (this.exs) and the receiver carries the caller's exs, user ID and source.
        UserInfo sendInfo = new UserInfo(mBiz, this.exs, mUserID, null, mSource);
        UserInfo reciverInfo = new UserInfo(mBiz, exs, userID, null, source);
        // Built as a text message; both the WLMessage and the SendEntity get the literal "0" as
        // their second argument.
        WLMessage message = new WLMessage(WLMessage.MESSAGE_TEXT_TYPE, String.valueOf(0), msg, sendInfo, reciverInfo);
        SendEntity msgItem = new SendEntity(message, String.valueOf(0));
        // The channel, the token and the sender's biz, id and source form the base fields of the
        // send request.
        SyncSendCommentParameter sendCommentParameter = new SyncSendCommentParameter(msgItem, mAppId, channelID, mToken,
                sendInfo.biz, sendInfo.id, sendInfo.source);
        if (mRunnableManager != null) {
            mRunnableManager.startSendComment(sendCommentParameter);
        }
    }

    /**
     * Desc:关闭直播间
     */
    public void closeLiveRoom(String channelID) {
        // closeLiveRoom and exitLiveRoom build identical parameters and differ only in which
        // RunnableManager method they call.
        UserInfo userInfo = new UserInfo(mBiz, null, mUserID, null, mSource);
        SyncBaseParameter baseArgument = new SyncBaseParameter(mAppId, channelID, mToken,
                userInfo.biz, userInfo.id, userInfo.source);
        if (mRunnableManager != null) {
            mRunnableManager.startCloseLiveRoom(baseArgument);
        }
    }

    /**
     * Desc:退出直播间
     */
    public void exitLiveRoom(String channelID) {
        UserInfo userInfo = new UserInfo(mBiz, null, mUserID, null, mSource);
        SyncBaseParameter baseArgument = new SyncBaseParameter(mAppId, channelID, mToken,
                userInfo.biz, userInfo.id, userInfo.source);
        if (mRunnableManager != null) {
            mRunnableManager.startExitLiveRoom(baseArgument);
        }
    }


    /**
     * Desc:打点操作
     */
    public void report(LiveBaseReportModel report) {
        // The report model's toString() output is the whole payload; the token is the only other
        // field that is set.
        SyncReportMessageParameter syncReport = new SyncReportMessageParameter(mToken, report.toString());
        if (mRunnableManager != null) {
            mRunnableManager.startReport(syncReport);
        }
    }

    public void closeWS() {
        if (mRunnableManager != null) {
            mRunnableManager.closeWS();
        }
    }

    /**
     * Holds this instance's monitor while releasing, so concurrent release calls run one after the
     * other; no other method here takes this lock.
     */
    synchronized
    public void releaseHttpManager() {
        if (mRunnableManager != null) {
            mRunnableManager.releaseHttpManager();
        }
    }

}
