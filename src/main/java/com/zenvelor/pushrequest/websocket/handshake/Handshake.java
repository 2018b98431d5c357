package com.zenvelor.pushrequest.websocket.handshake;

import org.java_websocket.handshake.ServerHandshake;

/**
 * The server's answer to the opening handshake, as WebSocketClientBase.onOpen hands it on.
 */
public class Handshake {
    /**
     * The library's object is held by reference as given.
     */
    private final ServerHandshake response;

    public Handshake(ServerHandshake response) {
        this.response = response;
    }
}
