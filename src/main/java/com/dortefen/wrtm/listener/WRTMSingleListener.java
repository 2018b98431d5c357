/*
 * Base class whose single-chat callback does nothing until a subclass overrides it to receive
 * message batches.
 */
package com.dortefen.wrtm.listener;

import com.dortefen.wrtm.bean.WRTMSignalingMessage;

import java.util.List;

public abstract class WRTMSingleListener {

    /**
     * 单聊消息接收回调
     *
     * @param msgs 消息内容
     */
    public void onWRTMSingleMessageReceived(List<WRTMSignalingMessage> msgs) {
    }
}
