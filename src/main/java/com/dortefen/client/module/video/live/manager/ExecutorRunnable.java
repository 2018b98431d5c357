/*
 * Runs one blocking live-room request on a pool thread and hands the result back through
 * OnSyncListener. RunnableManager builds one instance per call with a tag and a parameter object,
 * SyncThreadPool executes it, and run() switches on the tag to choose the WLiveRequestKit call and
 * the parameter subclass to cast to. Each completed call reports the same tag back with the raw
 * result as an Object, so the listener must know which type each tag carries. When the pool
 * refuses the task, its rejection handler calls syncError instead of run.
 */
package com.dortefen.client.module.video.live.manager;

import com.zenvelor.pushrequest.api.MessageList;
import com.zenvelor.pushrequest.api.RoomInfo;
import com.zenvelor.pushrequest.api.WLiveRequestKit;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.module.video.live.listener.OnSyncListener;
import com.dortefen.client.module.video.live.param.SyncBaseParameter;
import com.dortefen.client.module.video.live.param.SyncGetCommentParameter;
import com.dortefen.client.module.video.live.param.SyncGetRoomInfoParameter;
import com.dortefen.client.module.video.live.param.SyncReportMessageParameter;
import com.dortefen.client.module.video.live.param.SyncSendCommentParameter;

public class ExecutorRunnable implements Runnable {
    private static String TAG = "ExecutorRunnable";
    /**
     * Public so the pool's rejection handler can read it; holds one of the RunnableManager tag
     * constants that selects the branch in run().
     */
    public int mSyncTag;
    private OnSyncListener mListener;
    private WLiveRequestKit mLiveRequestKit;
    /**
     * Declared as the base type; run() downcasts it per tag, so the caller must pass the subclass
     * matching the tag, for example SyncSendCommentParameter with SEND_COMMENT_TAG, or the cast
     * throws ClassCastException on the worker thread.
     */
    private SyncBaseParameter mParameter;

    public ExecutorRunnable(WLiveRequestKit liveRequestKit, OnSyncListener listener, int syncTag, SyncBaseParameter parameter) {
        mLiveRequestKit = liveRequestKit;
        mListener = listener;
        mParameter = parameter;
        this.mSyncTag = syncTag;
        Logger.i(TAG, "ExecutorRunnable: 准备" + mSyncTag);
    }

    @Override
    public void run() {
        // Locks only this instance, so separate runnables in the pool still run their requests in
        // parallel.
        synchronized (this) {
            // A null kit ends the task with only a log entry: neither onSyncComplete nor
            // onSyncError is called, so the listener never hears about this request.
            if (mLiveRequestKit == null) {
                Logger.e(TAG, "ExecutorRunnable: mLiveRequestKit is null!!! mSyncTag:" + mSyncTag);
                return;
            }

            // A tag with no matching case falls through the switch and produces no callback.
            switch (mSyncTag) {
                case RunnableManager.SEND_COMMENT_TAG: {
                    SyncSendCommentParameter parameter = ((SyncSendCommentParameter) mParameter);
                    int returnCode = mLiveRequestKit.sendMessageSync(parameter.msgItem, parameter.ppu, parameter.channelID);
                    if (mListener != null) {
                        // The int return code is autoboxed, so the listener receives an Integer
                        // for this tag, as it does for CLOSE_LIVE_TAG and REPORT_JSON.
                        mListener.onSyncComplete(RunnableManager.SEND_COMMENT_TAG, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                case RunnableManager.GET_COMMENT_LIST_TAG: {
                    SyncGetCommentParameter parameter = ((SyncGetCommentParameter) mParameter);
                    // Reads a page of history messages; the listener receives a MessageList for
                    // this tag.
                    MessageList returnCode = mLiveRequestKit.getHistoryMessageSync(parameter.ppu, parameter.appID, parameter.channelID, parameter.lastMsgID,
                            parameter.count, parameter.receivedCount, parameter.order);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.GET_COMMENT_LIST_TAG, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                case RunnableManager.GET_ROOM_INFO_TAG: {
                    SyncGetRoomInfoParameter parameter = ((SyncGetRoomInfoParameter) mParameter);
                    // Returns a RoomInfo, which is also the result type for the join and exit
                    // tags.
                    RoomInfo returnCode = mLiveRequestKit.getRoomInfo(parameter.ppu,
                            parameter.appID, parameter.channelID,
                            parameter.lasterUserID,
                            parameter.lasterUserSource, parameter.count, parameter.order);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.GET_ROOM_INFO_TAG, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                // Sends exactly the same room-info request as GET_ROOM_INFO_TAG and differs only
                // in the tag passed back, so the listener can handle the two results differently.
                case RunnableManager.GET_ROOM_INFO_TAG_ERROR: {
                    SyncGetRoomInfoParameter parameter = ((SyncGetRoomInfoParameter) mParameter);
                    RoomInfo returnCode = mLiveRequestKit.getRoomInfo(parameter.ppu,
                            parameter.appID, parameter.channelID,
                            parameter.lasterUserID,
                            parameter.lasterUserSource, parameter.count, parameter.order);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.GET_ROOM_INFO_TAG_ERROR, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                // Join, exit and close need only the base fields ppu and channelID, so any
                // SyncBaseParameter works here without a cast.
                case RunnableManager.JOIN_ROOM_TAG: {
                    RoomInfo returnCode = mLiveRequestKit.joinLiveRoomSync(mParameter.ppu,
                            mParameter.channelID);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.JOIN_ROOM_TAG, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                case RunnableManager.EXIT_ROOM_TAG: {
                    RoomInfo returnCode = mLiveRequestKit.exitLiveRoomSync(mParameter.ppu, mParameter.channelID);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.EXIT_ROOM_TAG, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                case RunnableManager.CLOSE_LIVE_TAG: {
                    int returnCode = mLiveRequestKit.closeLiveChannelSync(mParameter.ppu, mParameter.channelID);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.CLOSE_LIVE_TAG, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
                case RunnableManager.REPORT_JSON: {
                    // Only this branch casts to SyncReportMessageParameter, and only for the
                    // report payload; ppu still comes from the base type.
                    int returnCode = mLiveRequestKit.sendReportSync(mParameter.ppu, ((SyncReportMessageParameter) mParameter).report);
                    if (mListener != null) {
                        mListener.onSyncComplete(RunnableManager.REPORT_JSON, returnCode);
                    }
                    Logger.i(TAG, "ExecutorRunnable: 返回" + mSyncTag);
                }
                break;
            }

        }
    }

    /**
     * Called from the pool's rejection handler rather than from run(); it passes the tag as the
     * first argument and the error code, such as SyncThreadPool.SYSTEM_CANCEL, as the second, and
     * does nothing when no listener is set.
     */
    public void syncError(int syncTag, int errorCode, String request_canceled_becauseof_too_many_requests) {
        if (mListener != null) {
            mListener.onSyncError(syncTag, errorCode, request_canceled_becauseof_too_many_requests);
        }
    }
}
