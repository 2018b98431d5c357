package com.zenvelor.wbrtckit.boot.enums;

/**
 * Paired with a ELLARIAConnectionReason in onConnectionChangedToState; reordering these constants
 * changes their ordinal values.
 */
public enum ELLARIAConnectionState {
    /**
     * The SDK is disconnected from the server.
     */
    DISCONNECTED,
    /**
     * The SDK is connecting to the server.
     */
    CONNECTING,
    /**
     * The SDK is connected to the server and has joined a channel.
     */
    CONNECTED,
    /**
     * The SDK keeps rejoining the channel after being disconnected
     * from a joined channel.
     */
    RECONNECTING,
    /**
     * The SDK failed to connect to the channel.
     */
    FAILED
}
