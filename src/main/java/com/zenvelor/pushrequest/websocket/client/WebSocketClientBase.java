package com.zenvelor.pushrequest.websocket.client;

import com.zenvelor.pushrequest.websocket.drafts.DraftProtocol;
import com.zenvelor.pushrequest.websocket.handshake.Handshake;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The live-room websocket client: connects, sends text and calls back on open, message, close and
 * error.
 */
public abstract class WebSocketClientBase extends WebSocketClient {

    public WebSocketClientBase(URI serverUri, DraftProtocol draft, Map<String, String> headers, int connectTimeout) {
        super(serverUri, draft, headers, connectTimeout);
    }

    public abstract void onOpen(Handshake handshakedata);

    /**
     * Turns the library's callback into the Handshake one, so subclasses implement only
     * onOpen(Handshake) and never handle ServerHandshake.
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        onOpen(new Handshake(handshakedata));
    }
}
