package com.dortefen.wmrtc.signaling;

import com.dortefen.wmrtc.util.TaskQueue;
import com.dortefen.wmrtc.util.WLogUtils;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The websocket to the room server. Its events are handed to the listener on the signalling task
 * queue. A socket that drops while connected reports the status "reconnect" and may be opened
 * again with reconnect().
 */
public class WebSocketTransport {
    private static final String TAG = "WebSocketTransport";

    public enum TransportState {NEW, CONNECTED, CLOSED, ERROR}

    public interface TransportListener {
        void onRoomConnected();

        void onWebSocketMessage(String msg);

        void close(boolean waitForComplete);

        void onWebSocketError(String type, String description);

        void onWebSocketStatus(String status);
    }

    private final TaskQueue taskQueue;
    private final TransportListener listener;
    private volatile TransportState state = TransportState.NEW;
    private WebSocketClient socket;
    private String url;
    private String query;
    private Map<String, String> params;

    public WebSocketTransport(TaskQueue taskQueue, TransportListener listener) {
        this.taskQueue = taskQueue;
        this.listener = listener;
    }

    public TransportState getState() {
        return state;
    }

    public void setParams(String query, Map<String, String> params) {
        this.query = query;
        this.params = params;
    }

    public void open(String url) {
        this.url = url;
        final WebSocketClient client;
        try {
            client = new WebSocketClient(URI.create(url)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            state = TransportState.CONNECTED;
                            listener.onRoomConnected();
                        }
                    });
                }

                @Override
                public void onMessage(final String message) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWebSocketMessage(message);
                        }
                    });
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (socket != null && state == TransportState.CONNECTED) {
                                state = TransportState.CLOSED;
                                listener.onWebSocketStatus("reconnect");
                            }
                        }
                    });
                }

                @Override
                public void onError(final Exception ex) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (state != TransportState.CONNECTED && socket != null) {
                                state = TransportState.ERROR;
                                listener.onWebSocketError("connect", String.valueOf(ex));
                            }
                        }
                    });
                }
            };
        } catch (RuntimeException e) {
            state = TransportState.ERROR;
            listener.onWebSocketError("url", String.valueOf(e));
            return;
        }
        socket = client;
        client.connect();
    }

    public void reconnect() {
        if (url != null) {
            WLogUtils.d(TAG, "reconnect " + query);
            open(url);
        }
    }

    public void send(String message) {
        if (state == TransportState.CONNECTED && socket != null) {
            socket.send(message);
        } else {
            WLogUtils.e(TAG, "send in state " + state);
        }
    }

    /**
     * Closes the socket; the listener hears of it at once.
     */
    public void close(boolean waitForComplete) {
        WebSocketClient client = socket;
        socket = null;
        state = TransportState.CLOSED;
        if (client != null) {
            client.close();
        }
        listener.close(waitForComplete);
    }

    private void post(Runnable task) {
        taskQueue.execute(task);
    }
}
