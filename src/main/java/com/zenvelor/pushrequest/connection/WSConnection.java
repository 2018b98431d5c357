/*
 * Wraps one WebSocket session to a server URI over a socket the caller supplies, and passes its
 * open, text-message and close events on to a WSHelper. The constructor blocks until the handshake
 * finishes, so it must run off the UI thread; an interrupt during that wait becomes a
 * WSConnectException. Sending and closing catch and log any exception, and isValid tells whether
 * the session can still be used.
 */
package com.zenvelor.pushrequest.connection;

import android.text.TextUtils;

import com.zenvelor.pushrequest.api.LogUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class WSConnection {
    private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);
    private final WebSocketClient client;
    private final URI uri;
    private WSHelper mWSHelper;

    public WSConnection(URI serverUri, WSHelper ewsHelper, Socket socket) throws WSConnectException {
        LogUtils.v("WSConnection", "WSConnection");
        uri = serverUri;
        mWSHelper = ewsHelper;
        try {
            // 5000 is passed to the library as its connect timeout, and the given socket is used
            // in place of one the library would open itself.
            client = new WebSocketClient(serverUri, 5000, socket);
            client.connectBlocking();
        } catch (InterruptedException e) {
            LogUtils.e("WSConnection", "WSConnection error:" + e);
            throw new WSConnectException(e);
        }
    }

    public boolean isValid() {
        // Returns false as soon as the library reports closed, closing or a pending
        // flush-and-close, so callers open a new connection rather than reuse this one.
        return !client.isClosed() && !client.isClosing() && !client.isFlushAndClose();
    }

    public void close() {
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                LogUtils.e("WSConnection", "close error: " + e);
            }
        }
    }

    public void sendMessage(String msg) {
        LogUtils.v("WSConnection", "sendMsg:" + msg);
        // Null or empty text is not sent, and nothing is logged as an error for it.
        if (client != null && !TextUtils.isEmpty(msg)) {
            try {
                client.send(msg);
            } catch (Exception e) {
                LogUtils.e("WSConnection", "sendMsg error: " + e);
            }
        }
    }

    /**
     * An inner, non-static subclass, so its callbacks can reach this wrapper's mWSHelper and uri;
     * each callback checks the helper for null first.
     */
    public class WebSocketClient extends org.java_websocket.client.WebSocketClient {

        public WebSocketClient(URI serverUri, int socketTimeout, Socket socket) throws InterruptedException {
            super(serverUri, new Draft_6455(), null, socketTimeout);
            setSocket(socket);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            LogUtils.d("WSConnection", "Websocket connected");
            if (mWSHelper != null)
                mWSHelper.onWSConnected();
        }

        @Override
        public void onMessage(String message) {
            LogUtils.v("WSConnection", "onMessage" + message);
            if (mWSHelper != null)
                mWSHelper.dispatchMessage(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (mWSHelper != null)
                mWSHelper.onWSClosed(code, reason, remote);
            LogUtils.v("WSConnection", "WebSocket closed. Code: " + code + ", reason: " + reason + "\nURI: " + uri);
        }

        @Override
        public void onError(Exception ex) {
            // Errors are only logged here; the helper is not told about them from this method.
            LogUtils.e("WSConnection", "Websocket Error: " + ex);
        }
    }

    public class WSConnectException extends IOException {

        public WSConnectException(Throwable cause) {
            // Keeps only the cause's message and does not attach the cause itself, so the
            // interruption's stack trace is lost.
            super(cause.getMessage());
        }
    }
}
