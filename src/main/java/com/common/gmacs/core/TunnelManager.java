/*
 * Singleton that forwards registration of tunnel-data listeners to the attached client's receiver
 * list. While client is still null, register and unregister calls are silently ignored. A listener
 * registered before attachClient is therefore not kept, and it must be registered again
 * afterwards.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.tunnel.TunnelEntity;

public class TunnelManager extends InternalProxy implements ITunnelManager {

    private static volatile TunnelManager instance = null;

    TunnelManager(){

    }

    public static TunnelManager getInstance() {
        if (instance == null) {
            synchronized (TunnelManager.class) {
                if (instance == null)
                    instance = new TunnelManager();
            }
        }
        return instance;
    }

    void attachClient(WChatClient client) {
        initClient(client);
    }

    @Override
    public void registerOnReceiveTunnelDataListener(OnReceiveTunnelDataListener receiver) {
        if(client != null)
            client.addReceiver(receiver);
    }

    @Override
    public void unRegisterOnReceiveTunnelDataListener(OnReceiveTunnelDataListener receiver) {
        if(client != null)
            client.removeReceiver(receiver);
    }

    /**
     * 透传消息监听
     */
    public interface OnReceiveTunnelDataListener extends WChatClient.EngineReceiver {
        /**
         * Extends WChatClient.EngineReceiver, so addReceiver and removeReceiver accept this
         * listener directly.
         */
        void onReceivedTunnel(TunnelEntity msg);
    }
}
