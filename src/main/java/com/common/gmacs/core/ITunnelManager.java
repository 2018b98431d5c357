/*
 * Declares a register/unregister pair for TunnelManager.OnReceiveTunnelDataListener listeners of
 * incoming tunnel data.
 */
package com.common.gmacs.core;

public interface ITunnelManager {
    void registerOnReceiveTunnelDataListener(TunnelManager.OnReceiveTunnelDataListener onReceiveTunnelDataListener);

    void unRegisterOnReceiveTunnelDataListener(TunnelManager.OnReceiveTunnelDataListener onReceiveTunnelDataListener);
}
