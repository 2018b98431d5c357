/*
 * Base class whose media-channel callback does nothing; subclasses override it to receive each
 * batch of messages.
 */
package com.dortefen.wrtm.listener;

import com.dortefen.wrtm.bean.WRTMSignalingMessage;

import java.util.List;

public abstract class WRTMMediaListener {

    /**
     * 音视频信道消息回调
     *
     * @param msgs 消息内容
     */
    public void onWRTMMediaMessageReceived(List<WRTMSignalingMessage> msgs) {
    }
}
