/*
 * Defines the engine operations a caller drives: apply a configuration and channel parameters,
 * register listeners for channel events, media and single-chat messages, connect or disconnect the
 * channel, and send requests whose outcome reaches a per-call listener.
 */
package com.dortefen.wrtm.listener;

import com.dortefen.wrtm.bean.WRTMChannelParam;
import com.dortefen.wrtm.bean.WRTMRequestInfo;
import com.dortefen.wrtm.util.WRTMConfiguration;

public interface IWRTMEngine {

    void setConfiguration(WRTMConfiguration configuration);

    void connectChannel(WRTMEventListener listener);

    void setWRTMParameters(WRTMChannelParam params);

    void sendMessage(WRTMRequestInfo info, WRTMRequestListener listener);

    void setWRTMMediaListener(WRTMMediaListener mediaListener);

    void setWRTMSingleListener(WRTMSingleListener singleListener);

    void addWRTMEventListener(WRTMEventListener listener);

    void disconnectChannel();

    String sdkVersion();
}
