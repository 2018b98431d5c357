package com.dortefen.wrtm.listener;

import com.dortefen.wrtm.bean.WRTMConnectState;
import com.dortefen.wrtm.bean.WRTMSignalingMessage;

import java.util.List;

/**
 * Base class with empty default methods, so subclasses override only the callbacks they need.
 */
public abstract class WRTMEventListener {

    /**
     * 信道状态发生改变
     *
     * @param state 信道连接状态
     */
    public void onWRTMChannelChangeState(WRTMConnectState state) {
    }

    /**
     * 错误回调
     *
     * @param errCode 错误码
     * @param desc    错误描述
     */
    public void onWRTMError(int errCode, String desc) {
    }

    /**
     * 回调其他广播消息
     *
     * @param msgs 消息列表
     */
    public void onWRTMMessageReceived(List<WRTMSignalingMessage> msgs) {

    }
}
