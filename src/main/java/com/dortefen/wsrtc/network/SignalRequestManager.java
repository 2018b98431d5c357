/*
 * Connects to a signaling channel for the room in CommonBean and routes incoming request messages
 * by their type to a MeetingMessageListener, while outgoing call actions go out as separate HTTP
 * requests. setConfiguration must be called before init, because init passes the stored
 * configuration to the engine and nothing else assigns it. init creates the engine, connects and
 * registers this object as the single-message listener, so onWRTMSingleMessageReceived receives
 * batches from the channel. The send methods use only mCommonBean and never touch the engine.
 */
package com.dortefen.wsrtc.network;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.dortefen.wrtm.WRTMGeneratorManager;
import com.dortefen.wrtm.bean.WRTMChannelParam;
import com.dortefen.wrtm.bean.WRTMSignalingMessage;
import com.dortefen.wrtm.listener.IWRTMEngine;
import com.dortefen.wrtm.listener.WRTMEventListener;
import com.dortefen.wrtm.listener.WRTMSingleListener;
import com.dortefen.wrtm.util.WRTMConfiguration;
import com.dortefen.wsrtc.network.listener.MeetingMessageListener;
import com.dortefen.wsrtc.util.WLogUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalRequestManager extends WRTMSingleListener {

    private String TAG = SignalRequestManager.class.getSimpleName();


    private CommonBean mCommonBean;

    private AtomicInteger mTaskId = new AtomicInteger(0);

    private IWRTMEngine mWRTMEngine;

    private WRTMConfiguration mConfigure;
    private String mChannelId;
    private MeetingMessageListener mRecvListener;


    /**
     * If the engine cannot be generated, the exception is printed and init returns early, leaving
     * mWRTMEngine null with no listener registered; release then does nothing.
     */
    public void init(CommonBean commonBean, WRTMEventListener channelConnectListener, MeetingMessageListener recvListener){
        this.mCommonBean = commonBean;
        mChannelId = commonBean.getRoomId();
        try {
            mWRTMEngine = WRTMGeneratorManager.generate(mChannelId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        WRTMChannelParam param = new WRTMChannelParam();
        // The app id is a fixed string, and the token and user id come from CommonBean's mRtcToken
        // and mUserId.
        param.setAppId("new1v1");
        param.setToken(mCommonBean.getRtcToken());
        param.setChannelId(mCommonBean.getRoomId());
        param.setUserId(mCommonBean.getUserId());
        mWRTMEngine.setWRTMParameters(param);
        mWRTMEngine.setConfiguration(mConfigure);
        mWRTMEngine.connectChannel(channelConnectListener);
        setIWRtcMessageListener(recvListener);
        if (mWRTMEngine == null) {
            throw new IllegalStateException("WRTM is not register!");
        }
        HandlerThread thread = new HandlerThread((TAG + "-ACK"));
        thread.start();
    }

    /**
     * Only stores the built configuration; it takes effect on the next init call.
     */
    public void setConfiguration(String wsUrl, String httpUrl){
        WRTMConfiguration configure = new WRTMConfiguration.Builder()
                .setEnableLog(false)
                .setWSUrl(wsUrl)
                .setHttpDomain(httpUrl)
                .setCategoryId(11)
                .setReconnectCount(30)
                .create();
        mConfigure = configure;
    }

    /**
     * Stores the listener before the null check, so mRecvListener is set even when the engine is
     * missing and the exception is thrown.
     */
    private void setIWRtcMessageListener(MeetingMessageListener recvListener){
        mRecvListener = recvListener;
        if (mWRTMEngine == null) {
            throw new NullPointerException("RTM未初始化");
        }
        mWRTMEngine.setWRTMSingleListener(this);
    }

    public void sendAcceptRequest(){
        new OperateMeetingRequest(mCommonBean, "1").exec();

    }

    public void sendAudioAcceptRequest(){
        new OperateMeetingRequest(mCommonBean, "0").exec();

    }

    public void sendTransmitRequest(String msg){
        new OperateMeetingRequest(mCommonBean, msg , "2").exec();

    }

    public void sendCancelRequest(){
        new OperateMeetingRequest(mCommonBean, "3").exec();

    }

    public void sendRefuseRequest(){
        new OperateMeetingRequest(mCommonBean, "4").exec();

    }

    public void sendHangUpRequest(){
        new OperateMeetingRequest(mCommonBean, "5").exec();

    }

    /**
     * Passes the given channel id rather than CommonBean's room id, so a busy reply can target a
     * different channel from the current one.
     */
    public void sendBusyRequest(String channelId){
        new BusyRequest(mCommonBean , channelId).exec();
    }

    public void sendToAudioRequest(){
        new OperateMeetingRequest(mCommonBean, "7").exec();

    }

    public void sendToVideoRequest(){
        new OperateMeetingRequest(mCommonBean, "8").exec();

    }



    @Override
    public void onWRTMSingleMessageReceived(List<WRTMSignalingMessage> messages) {
        // A null or empty batch, or a missing listener, drops the whole batch.
        if (messages == null || messages.size() == 0) {
            return;
        }

        if (mRecvListener == null) {
            return;
        }

        for (WRTMSignalingMessage message : messages) {
            String msg = message.getBody();
            // This returns rather than continues, so an empty body stops handling of the remaining
            // messages in the batch.
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // Routing is a substring test on the raw body: a body containing both words is handled
            // as a request, and one containing neither is only logged.
            if (msg.contains("request")) {
                ParseRequestBean requestBean = new ParseRequestBean(msg);
                // Type values are matched exactly, and any type not listed below, including an
                // empty one, is ignored.
                String type = requestBean.getType();
                // ==维护\通知呼叫状态==
                if (type.equals("bye")) {
                    //通知本端 呼叫对端挂断了
                    mRecvListener.onBye(requestBean);
                    continue;
                }

                if (type.equals("fulled")) {
                    //房间人满
                    mRecvListener.onFulled(requestBean);
                    continue;
                }
                if (type.equals("audio")) {
                    //呼叫对端进入语音状态
                    mRecvListener.onAudio(requestBean);
                    continue;
                }

                if (type.equals("video")) {
                    mRecvListener.onVideo(requestBean);
                    continue;
                }

                if (type.equals("extend")) {
                    mRecvListener.onExtend(requestBean);
                    continue;
                }

                if (type.equals("serverinfo")) {
                    mRecvListener.onServerInfo(requestBean);
                    continue;
                }

                if (type.equals("transmit")) {
                    mRecvListener.onTransmit(requestBean);
                }
            } else if (msg.contains("response")) {
                //响应消息不做处理

            } else {
                WLogUtils.d(TAG, "onWRTMMediaMessageReceived --> 未定义消息类型 msg : " + msg);
            }

        }


    }




    /**
     * Does nothing when no engine was created, and the listener reference is kept.
     */
    public void release(){
        WLogUtils.d(TAG , "RtcRecover release -> ");
        if(mWRTMEngine != null){
            mWRTMEngine.disconnectChannel();
        }
    }
}
