/*
 * Runs a room session over a WebSocket signaling channel. `connect` first posts a TURN request for
 * ICE server parameters, and its success path opens the transport with a query built from the
 * connection parameters; the room counts as connected when the transport calls `onRoomConnected`.
 * Outgoing operations are built as JSON on tasks posted to the task queue, so `roomState`,
 * `transport` and `pendingMessages` are mostly touched from those tasks. Incoming text goes
 * through `onWebSocketMessage`, which splits replies to our requests from requests pushed by the
 * server, reports them to the `RoomEventListener`, and acknowledges most server requests.
 * `reportError` and `reportRoomError` move the state to ERROR and notify only on the first
 * failure.
 */
package com.dortefen.wmrtc.signaling;

import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.RoomInfo;
import com.dortefen.wmrtc.api.WMRTC;
import com.dortefen.wmrtc.b.ShutdownRequest;
import com.dortefen.wmrtc.b.SignalingRequest;
import com.dortefen.wmrtc.b.StreamOutRequest;
import com.dortefen.wmrtc.e.IceServerList;
import com.dortefen.wmrtc.e.TurnRequest;
import com.dortefen.wmrtc.util.TaskQueue;
import com.dortefen.wmrtc.util.WLogUtils;
import com.dortefen.wmrtc.util.WMRTCUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wrtc.IceCandidate;
import org.wrtc.SessionDescription;

/**
 * Messages for receive: other_in/other_out/restart/leave/apply/confirm
 * Messages for post:  in/out/apply_confirm/confirm_result/camera/penetrate
 */

public class RoomSignalingClient implements RoomApi, WebSocketTransport.TransportListener {

    private static final String TAG = "WebSocketClient";

    /**
     * Started in the constructor. `connect`, `disconnect`, every send method and both error
     * reporters post their work here rather than running it on the caller's thread.
     */
    private final TaskQueue taskQueue;
    /**
     * Receives every outcome of this class: connection readiness, join and leave results, remote
     * offers, notifications from the server and errors.
     */
    private RoomEventListener listener;
    /**
     * Set by `connect` on the caller's thread. Most send methods return early while it is null.
     * Its `params` map supplies room_id, biz, client_id, token, coordinate and room_secret;
     * `extraParams` only feeds the connect query string.
     */
    private ConnectionParameters connectionParams;
    /**
     * Created anew by each `doConnect` and stays null until the first `doConnect` task runs. Every
     * outgoing message goes through its `send`, and its state gates `onWebSocketMessage` and
     * `reconnect`.
     */
    private WebSocketTransport transport;
    /**
     * NEW is set in the constructor and again in `doConnect`. CONNECTED is set in
     * `onRoomConnected`, CLOSED in `closeRoom`, and ERROR in the two report helpers. Join,
     * check-in, out and candidate tasks only proceed while it is CONNECTED.
     */
    private RoomState roomState;
    /**
     * Stored by `onTurnServerSuccess` and handed to the listener later, when `onRoomConnected`
     * first moves the room to CONNECTED.
     */
    private IceServerList iceParams;
    /**
     * Maps a transaction id to the request object sent with it. `sendShutdown` and `outRoom` add
     * entries after a send that did not throw. The "out" and "shutdown" response branches remove
     * the matching entry. An entry whose response never arrives stays in the map.
     */
    private HashMap<String,SignalingRequest> pendingMessages = new HashMap<String, SignalingRequest>();

    /**
     * Holds the highest seq seen per client id for info_camera notifications. A notification whose
     * seq is not strictly greater than the stored one is acknowledged but not delivered. For
     * example, with 5.0 stored, a seq of 5.0 is dropped and 6.0 is stored and delivered.
     */
    private ConcurrentHashMap<String,Double> cameraSeqs = new ConcurrentHashMap<>();
    /**
     * Holds the same per-client highest seq as `cameraSeqs`, but for info_mute notifications.
     */
    private ConcurrentHashMap<String,Double> muteSeqs = new ConcurrentHashMap<>();
    /**
     * Holds the same per-client highest seq as `cameraSeqs`, but for info_media notifications.
     */
    private ConcurrentHashMap<String,Double> mediaSeqs = new ConcurrentHashMap<>();

    /**
     * Leaves `connectionParams`, `transport` and `iceParams` null until `connect` runs.
     */
    public RoomSignalingClient(RoomEventListener listener, TaskQueue taskQueue) {
        this.listener = listener;
        this.taskQueue = taskQueue;
        roomState = RoomState.NEW;
        // The queue is started here, before any public method can post to it.
        taskQueue.start();
    }

    /**
     * Turns the checked `JSONException` into a `RuntimeException` so message builders need no
     * local try blocks. `JSONObject.put` throws for a null key or a non-finite number. Inside the
     * send tasks such an exception lands in the surrounding `catch (Exception)` and is only
     * logged. A null value makes `org.json` drop the key instead of storing it.
     */
    private static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // Connects to room on the task queue.
    @Override
    public void connect(ConnectionParameters connectionParameters) {
        // Assigned before the task is posted, so send methods called right after `connect` already
        // pass their null check, even though `transport` may not exist yet.
        this.connectionParams = connectionParameters;
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                doConnect();
            }
        });
    }


    // Disconnect from room.
    @Override
    public void disconnect() {
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                // `closeRoom` runs as a queued task, after any work posted before it.
                closeRoom();
            }
        });
    }

    /**
     * Reports a camera state change for the local client. Enabled is sent as the string "0" and
     * disabled as "1". A non-zero code in the "camera" response is reported as
     * `STATUS_SERVE_CAMERA_ERROR`.
     */
    @Override
    public void  sendCameraEnabled(boolean enabled){
        // When `connect` was never called, nothing is queued and the caller gets no error.
        if (connectionParams == null) {
            WLogUtils.d(TAG,"发送camera操作失败");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                WLogUtils.d(TAG,"sendCameraEnabled");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "camera");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    // `System.nanoTime()` only grows while the process runs, so later toggles from
                    // this client carry larger seq values. The incoming info_* handlers compare
                    // seq values the same way.
                    putJson(json, "seq", System.nanoTime());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", connectionParams.params.get("biz"));
                    putJson(clientJson, "client_id", connectionParams.params.get("client_id"));
                    putJson(json, "client", clientJson);
                    if (enabled) {
                        putJson(json, "type", "0");
                    } else {
                        putJson(json, "type", "1");
                    }
                    // A failure here, whether building or sending, is only logged; the caller is
                    // not told.
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG,"sendCameraEnabled异常: "+e.toString());
                }
            }
        });
    }

    /**
     * The request text and transaction id come ready-made from `ShutdownRequest`. The transaction
     * is recorded only after `send` returns, so that a "shutdown" response with the same id can be
     * matched. If `send` throws, nothing is recorded and the response will be ignored.
     */
    @Override
    public void sendShutdown(final ShutdownRequest shutdown) {
        if (connectionParams == null || shutdown == null) {
            WLogUtils.d(TAG,"发送重建pc失败");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                WLogUtils.d(TAG,"sendShutdown");
                try {
                    transport.send(shutdown.getRequest());
                    pendingMessages.put(shutdown.getTransaction(), shutdown);
                } catch (Exception e) {
                    WLogUtils.d(TAG,"sendCameraEnabled异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Sends a "down" request whose "orders" array holds one entry, the given client's id. A
     * successful "down" response reaches the listener as `onRemoteDown`, carrying only that client
     * id.
     */
    @Override
    public void sendReCreateDownPc(final Client client) {
        if (connectionParams == null || client == null) {
            WLogUtils.d(TAG,"发送重建pc失败");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                WLogUtils.d(TAG,"sendReCreateDownPc");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "down");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));

                    JSONArray orderJsonArray = new JSONArray();
                    orderJsonArray.put(client.getClientId());
                    putJson(json, "orders", orderJsonArray);

                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG,"sendCameraEnabled异常: "+e.toString());
                }
            }
        });
    }


    /**
     * Sends the same layout as `sendCameraEnabled` with request "mute". `enabled` true is sent as
     * type "0" and false as "1".
     */
    @Override
    public void sendMicMute(boolean enabled){
        if (connectionParams == null) {
            WLogUtils.d(TAG,"发送音频静音操作失败");
            return;
        }
        taskQueue.execute(new Runnable() {

            @Override
            public void run() {
                WLogUtils.d(TAG,"sendMicMute");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "mute");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "seq", System.nanoTime());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", connectionParams.params.get("biz"));
                    putJson(clientJson, "client_id", connectionParams.params.get("client_id"));
                    putJson(json, "client", clientJson);
                    if (enabled) {
                        putJson(json, "type", "0");
                    } else {
                        putJson(json, "type", "1");
                    }
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG,"sendCameraEnabled异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Sends free text to the room as "penetrate_message" under the local client's identity. Only a
     * failing "penetrate" response is reported, as `STATUS_SERVE_PENETRATE_ERROR`.
     */
    @Override
    public void sendPenetrateMessage(final String message){
        if (connectionParams == null) {
            WLogUtils.d(TAG,"发送透传消息失败");
            return;
        }
        taskQueue.execute(new Runnable() {

            @Override
            public void run() {
                WLogUtils.d(TAG,"sendPenetrateMessage");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "penetrate");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", connectionParams.params.get("biz"));
                    putJson(clientJson, "client_id", connectionParams.params.get("client_id"));
                    putJson(json, "client", clientJson);
                    putJson(json, "penetrate_message", message);
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG,"sendPenetrateMessage异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Runs on the task queue. The order is: build the TURN body, giving up through `reportError`
     * if it is empty (which covers null `connectionParams`); reset the state to NEW; create a
     * fresh transport; then request the ICE servers. Success continues in `onTurnServerSuccess`.
     */
    private void doConnect() {
        WLogUtils.d(TAG, "Connect to room internal");
        String requestTurnUrl = WMRTCUtils.getRequestTurnUrl();
        String content = buildTurnRequestBody();
        if (TextUtils.isEmpty(content)) {
            reportError("get request turn message is empty");
            return;
        }

        roomState = RoomState.NEW;
        // The new transport replaces any earlier one, with this object as its listener for
        // messages, status, errors and close.
        transport = new WebSocketTransport(taskQueue, this);

        TurnRequest.TurnCallback turnCallback = new TurnRequest.TurnCallback() {
            @Override
            public void onTurnReceived(final IceServerList iceParameters) {
                // The TURN result is re-posted to the task queue, so `onTurnServerSuccess` reads
                // and writes the shared fields from a queued task, like the other room work.
                taskQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        onTurnServerSuccess(iceParameters);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // `reportError` posts its own task, so this path needs no extra hop onto the
                // queue.
                reportError(errorMessage);
            }
        };
        TurnRequest request = new TurnRequest(requestTurnUrl, content, turnCallback);
        request.requestTurn();

    }

    /**
     * Returns the TURN request body, or null when no parameters are set or building fails. Because
     * `org.json` drops keys put with a null value, a missing map entry such as coordinate is left
     * out of the body rather than sent as null.
     */
    private String buildTurnRequestBody() {
        if (this.connectionParams == null) {
            return null;
        }

        String content = null;
        try {

            JSONObject json = new JSONObject();
            json.put("rtc_client_id", this.connectionParams.params.get("client_id"));
            json.put("token", this.connectionParams.params.get("token"));
            json.put("coordinate", this.connectionParams.params.get("coordinate"));
            content = json.toString();
            // The body carries the token, so it is not written to the log.
            WLogUtils.d(TAG, "turn post content built");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Builds the WebSocket query in a fixed order: biz, client_id, each extra parameter, a version
     * pair, then room_id. For example, biz "a", client_id "c", room_id "r" and extras {x=1} give
     * "biz=a&client_id=c&x=1&version=...&room_id=r". Values are appended as they are. It returns
     * "" without parameters. If an extra value is null, its `toString` throws and the part built
     * so far is returned.
     */
    private String buildConnectQuery() {
        StringBuilder query = new StringBuilder();
        if (this.connectionParams == null) {
            return "";
        }

        try {
            query.append("biz=").append(this.connectionParams.params.get("biz"))
                    .append("&").append("client_id").append("=").append(this.connectionParams.params.get("client_id"));


            for (Map.Entry<String, String> property : this.connectionParams.extraParams.entrySet()) {
                String key = property.getKey().toString();
                // Extra entries with an empty key are skipped, so they never produce a bare
                // "&=value" pair.
                if (!TextUtils.isEmpty(key)) {
                    query.append("&").append(key).append("=").append(property.getValue().toString());
                }
            }
            query.append("&").append("version").append("=").append("1.3.4.1")
                    .append("&").append("room_id").append("=").append(this.connectionParams.params.get("room_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query.toString();
    }

    // Close connection to room.
    private void closeRoom() {
        WLogUtils.d(TAG, "Disconnect. Room state: " + roomState);
        // Only logs: the close path is the same whatever the previous state was.
        if (roomState == RoomState.CONNECTED) {
            WLogUtils.d(TAG, "Closing room.");
        }
        roomState = RoomState.CLOSED;
        if (transport != null) {
            transport.close(true);
        }
    }

    /**
     * Runs as a queued task after the TURN request succeeds. The ICE list is kept for
     * `onRoomConnected`, and the same query string goes both into the URL (base + "?" + query) and
     * to the transport through `setParams` before `open` is called.
     */
    private void onTurnServerSuccess(final IceServerList iceParameters) {
        WLogUtils.d(TAG, "onGetTurnServerSuccess");
        // A null list counts as a fatal error, and the socket is never opened.
        if (iceParameters == null) {
            reportError("iceParameters is null");
            return;
        }
        this.iceParams = iceParameters;
        String query = buildConnectQuery();
        String connectUrl = WMRTCUtils.getConnectRoomUrl()+"?"+query;
        if (this.connectionParams != null && this.connectionParams.params != null) {
            transport.setParams(query, this.connectionParams.params);
        }

        transport.open(connectUrl);
    }

    /**
     * Acts only when a transport exists and reports CLOSED. In every other state, or before the
     * first `doConnect`, the call does nothing.
     */
    @Override
    public void reconnect() {
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                if (transport != null && transport.getState() == WebSocketTransport.TransportState.CLOSED) {
                    WLogUtils.d(TAG, "reConnectToRoom");
                    transport.reconnect();
                }
            }
        });
    }

    /**
     * Asks the server to check the local client in, using the room secret and the client's stream
     * index. A "check_in" response with code 0 calls `onCheckInSuccess`; any other code goes to
     * `onJoinRoomCheckIn` with the server's code and message.
     */
    @Override
    public void checkInRoom(final Client client) {
        if (this.connectionParams == null) {
            WLogUtils.d(TAG, "加入房间校验失败，connectionParameters为空");
            // This error is posted even though nothing else is queued. Like the other report
            // paths, it flips the state to ERROR if it was not already.
            reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, "enter room failed，connectionParameters is null");
            return;
        }

        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                // After any `reportRoomError` the state is ERROR. Later join, out and candidate
                // tasks therefore fail this check until `doConnect` and `onRoomConnected` run
                // again.
                if (roomState != RoomState.CONNECTED) {
                    reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, "Sending offer SDP in non connected state.");
                    return;
                }
                WLogUtils.d(TAG, "checkInRoom");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "check_in");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    putJson(json, "room_secret", connectionParams.params.get("room_secret"));
                    putJson(json, "stream_index", client.getStreamIndex());

                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "进入房间校验异常: " + e.toString());
                    reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, "enter room internal error");
                }
            }
        });
    }


    /**
     * Sends the local offer with request "in". A successful "in" response carries the server's SDP
     * in "jsep" and is passed to `onRemoteOffer` with a null client and an empty transaction. A
     * non-zero code becomes a join error.
     */
    @Override
    public void inRoom(final SessionDescription sdp, final String streamIndex) {
        if (this.connectionParams == null) {
            WLogUtils.d(TAG, "加入房间失败，connectionParameters为空");
            reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, "enter room failed，connectionParameters is null");
            return;
        }

        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                if (roomState != RoomState.CONNECTED) {
                    reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, "Sending offer SDP in non connected state.");
                    return;
                }
                WLogUtils.d(TAG, "inRoom");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "in");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    putJson(json, "room_secret", connectionParams.params.get("room_secret"));
                    // 取出流Id 给服务器
                    putJson(json, "stream_index", streamIndex);
                    WLogUtils.d(TAG, "inRoom() streamIndex = " + streamIndex);
                    JSONObject jsoneSdp = new JSONObject();
                    putJson(jsoneSdp, "type", "offer");
                    // A null offer is still sent, with an empty "sdp" string, instead of being
                    // rejected.
                    if (sdp != null) {
                        putJson(jsoneSdp, "sdp", sdp.description);
                    } else {
                        putJson(jsoneSdp, "sdp", "");
                    }
                    putJson(json, "jsep", jsoneSdp);
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "进入房间异常: " + e.toString());
                    reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, -1, "enter room internal error");
                }
            }
        });
    }

    /**
     * The request text and transaction come from `StreamOutRequest`. The transaction is recorded
     * only after a send that did not throw, so the "out" response can report `isEnabled()` of this
     * request.
     */
    @Override
    public void outRoom(final StreamOutRequest sor) {
        if (this.connectionParams == null) {
            WLogUtils.d(TAG, "退出房间失败，connectionParameters为空");
            reportRoomError(WMRTC.Params.STATUS_EXIT_ROOM_ERROR, -1, "退出房间失败，connectionParameters为空");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                if (roomState != RoomState.CONNECTED) {
                    reportRoomError(WMRTC.Params.STATUS_EXIT_ROOM_ERROR, -1, "退出房间失败");
                    return;
                }
                WLogUtils.d(TAG, "outRoom");
                try {
                    transport.send(sor.getRequest());
                    pendingMessages.put(sor.getTransaction(), sor);
                } catch (Exception e) {
                    WLogUtils.d(TAG, "退出房间异常: "+e.toString());
                    reportRoomError(WMRTC.Params.STATUS_EXIT_ROOM_ERROR, -1, "退出房间失败");
                }
            }
        });
    }

    /**
     * Answers another client's application to join. The local identity goes in "host_client" and
     * the applicant in "client". The type mapping differs from the other toggles: `enable` true
     * sends "1" and false sends "2".
     */
    @Override
    public void agreeRemoteUserInRoom(final Client client, final boolean enable) {
        if (this.connectionParams == null) {
            WLogUtils.d(TAG, "是否同意进入房间操作失败，connectionParameters为空");
            return;
        }
        taskQueue.execute(new Runnable() {

            @Override
            public void run() {
                WLogUtils.d(TAG, "agreeRemoteUserInRoom");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "apply_confirm");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject hostClientJson = new JSONObject();
                    putJson(hostClientJson, "biz", connectionParams.params.get("biz"));
                    putJson(hostClientJson, "client_id", connectionParams.params.get("client_id"));
                    putJson(json, "host_client", hostClientJson);
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", client.getBiz());
                    putJson(clientJson, "client_id", client.getClientId());
                    putJson(clientJson, "stream_index", client.getStreamIndex());
                    putJson(json, "client", clientJson);
                    if (enable) {
                        putJson(json, "type", "1");
                    } else {
                        putJson(json, "type", "2");
                    }

                    transport.send(json.toString());

                } catch (Exception e) {
                    WLogUtils.d(TAG, "agreeRemoteUserInRoom异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Sends this client's own decision as "confirm_result". `agree` true is type "0" and false is
     * "1". Only a failing response is reported, as `STATUS_SERVE_CONFIRM_ERROR`.
     */
    @Override
    public void applicantConfirmJoinRoom(final boolean agree) {
        if (this.connectionParams == null) {
            WLogUtils.d(TAG, "确认是否同意进入房间操作失败，connectionParameters为空");
            return;
        }
        taskQueue.execute(new Runnable() {

            @Override
            public void run() {
                WLogUtils.d(TAG, "applicantConfirmJoinRoom");
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "confirm_result");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", connectionParams.params.get("biz"));
                    putJson(clientJson, "client_id", connectionParams.params.get("client_id"));
                    putJson(json, "client", clientJson);
                    if (agree) {
                        putJson(json, "type", "0");
                    } else {
                        putJson(json, "type", "1");
                    }

                    transport.send(json.toString());

                } catch (Exception e) {
                    WLogUtils.d(TAG, "agreeRemoteUserInRoom异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Answers an "other_in" request from the server. It reuses that request's transaction, echoes
     * the remote client's identity and stream index, and sends the local SDP as type "answer" with
     * code 0. `client` and `transaction` are checked before queuing; `sdp` and `connectionParams`
     * are first read inside the task.
     */
    @Override
    public void sendAnswerSdp(final Client client, final String transaction, final SessionDescription sdp) {
        WLogUtils.d(TAG, "sendAnswerSdp");
        if (client == null || TextUtils.isEmpty(transaction)) {
            WLogUtils.d(TAG, "client is null或transaction为空");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "response", "other_in");
                    putJson(json, "transaction", transaction);
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", client.getBiz());
                    putJson(clientJson, "client_id", client.getClientId());
                    putJson(clientJson, "stream_index", client.getStreamIndex());
                    putJson(json, "client", clientJson);
                    JSONObject jsonSdp = new JSONObject();
                    putJson(jsonSdp, "type", "answer");
                    putJson(jsonSdp, "sdp", sdp.description);
                    putJson(json, "jsep", jsonSdp);
                    putJson(json, "code", 0);
                    putJson(json, "message", "test");
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "sendAnswerSdp异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Acknowledges a server request by echoing the request object itself. "request" is removed and
     * "response", "code" 0 and "message" set to `type` are added; every other field, including
     * transaction, stays. For example, {"request":"info_camera","transaction":"t","seq":7} becomes
     * {"transaction":"t","seq":7,"response":"info_camera","code":0,"message":"info_camera"}.
     */
    public void sendResponse(final String type, final JSONObject jsonObject) {
        WLogUtils.d(TAG, "sendResponse type: " + type);
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            WLogUtils.d(TAG, "jsonObject为空");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The caller's object is changed in place when the task runs. The info_*
                    // handlers still read "seq" from it afterwards, and this method leaves that
                    // field untouched.
                    jsonObject.remove("request");
                    putJson(jsonObject, "response", type);
                    putJson(jsonObject, "code", 0);
                    putJson(jsonObject, "message", type);
                    transport.send(jsonObject.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "sendResponse异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Builds a fresh acknowledgement rather than echoing: the server's transaction, the room id,
     * the given client's identity with its stream index, and code 0. It is used for "other_out"
     * and "leave".
     */
    public void sendTransactionResponse(final String type, final Client client, final String transaction) {
        WLogUtils.d(TAG, "sendResponse type: " + type);
        if (client == null || TextUtils.isEmpty(transaction)) {
            WLogUtils.d(TAG, "client is null或transaction为空");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "response", type);
                    putJson(json, "transaction", transaction);
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", client.getBiz());
                    putJson(clientJson, "client_id", client.getClientId());
                    putJson(clientJson, "stream_index", client.getStreamIndex());
                    putJson(json, "client", clientJson);
                    putJson(json, "code", 0);
                    putJson(json, "message", type);
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "sendResponse异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Acknowledges an "apply" request with both parties: the applicant in "client" and the host in
     * "host_client", the same layout `agreeRemoteUserInRoom` sends.
     */
    public void sendApplyResponse(final String type, final Client hostClient, final Client client, final String transaction) {
        WLogUtils.d(TAG, "sendApplyResponse type: " + type);
        if (hostClient == null || client == null || TextUtils.isEmpty(transaction)) {
            WLogUtils.d(TAG, "client is null或transaction为空");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "response", type);
                    putJson(json, "transaction", transaction);
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", client.getBiz());
                    putJson(clientJson, "client_id", client.getClientId());
                    putJson(clientJson, "stream_index", client.getStreamIndex());
                    putJson(json, "client", clientJson);

                    JSONObject hostClientJson = new JSONObject();
                    putJson(hostClientJson, "biz", hostClient.getBiz());
                    putJson(hostClientJson, "client_id", hostClient.getClientId());
                    putJson(json, "host_client", hostClientJson);

                    putJson(json, "code", 0);
                    putJson(json, "message", type);
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "sendResponse异常: "+e.toString());
                }
            }
        });
    }

    /**
     * Acknowledges a "confirm" request and returns its type and secret, as received, next to the
     * sender's identity.
     */
    private void sendConfirmResponse(final String type, final Client client, final String transaction, final String confirmtype, final String secret) {
        WLogUtils.d(TAG, "sendConfirmResponse type: " + type);
        if (client == null || TextUtils.isEmpty(transaction)) {
            WLogUtils.d(TAG, "client is null或transaction为空");
            return;
        }

        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    putJson(json, "response", type);
                    putJson(json, "transaction", transaction);
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    putJson(json, "type", confirmtype);
                    putJson(json, "secret", secret);
                    JSONObject clientJson = new JSONObject();
                    putJson(clientJson, "biz", client.getBiz());
                    putJson(clientJson, "client_id", client.getClientId());
                    putJson(json, "client", clientJson);

                    putJson(json, "code", 0);
                    putJson(json, "message", type);
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "sendResponse异常: "+e.toString());
                }
            }
        });
    }

    // Send local iceCandidates to remote participants.
    @Override
    public void sendLocalIceCandidate(final Client client, final IceCandidate iceCandidate, final int beginIndex) {
        // Sends one candidate per message, wrapped in a one-element array with "is_end" always 0.
        // `beginIndex` is passed through unchanged as "begin_index" and addressed by
        // `order_client_id`.
        if (this.connectionParams == null) {
            WLogUtils.d(TAG, "发送candidate失败，connectionParameters为空");
            return;
        }
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the join methods, candidates produced while not CONNECTED are dropped
                // without any error report.
                if (roomState != RoomState.CONNECTED) {
                    return;
                }
                WLogUtils.d(TAG, "sendLocalIceCandidate");

                JSONObject json = new JSONObject();
                try {
                    putJson(json, "request", "candidate");
                    putJson(json, "transaction", WMRTCUtils.generateTransaction());
                    putJson(json, "order_client_id", client.getClientId());
                    putJson(json, "room_id", connectionParams.params.get("room_id"));
                    putJson(json, "begin_index", beginIndex);
                    putJson(json, "is_end", 0);
                    JSONArray array = new JSONArray();
                    JSONObject jsonCandidate = new JSONObject();
                    putJson(jsonCandidate, "sdpMLineIndex", iceCandidate.sdpMLineIndex);
                    putJson(jsonCandidate, "sdpMid", iceCandidate.sdpMid);
                    putJson(jsonCandidate, "candidate", iceCandidate.sdp);
                    array.put(jsonCandidate);
                    putJson(json, "candidate", array);
                    WLogUtils.d(TAG, "sendLocalIceCandidate:" + json.toString() + "---roomState=" + roomState);
                    transport.send(json.toString());
                } catch (Exception e) {
                    WLogUtils.d(TAG, "sendLocalIceCandidate异常: " + e.toString());
                }
            }
        });
    }

    /**
     * Called through the transport listener. Only a change into CONNECTED notifies the listener,
     * so repeated calls while connected do nothing, while a call from NEW, CLOSED or ERROR hands
     * over the stored ICE list again.
     */
    @Override
    public void onRoomConnected() {
        if (roomState != RoomState.CONNECTED) {
            roomState = RoomState.CONNECTED;
            listener.onIceServersReady(iceParams);
        }
    }

    // Handles responses and requests received from the signaling server.
    @Override
    public void onWebSocketMessage(final String msg) {
        String.format("WebSocketClient onWebSocketMessage()  msg:%s", msg);
        // Text arriving while the transport is not CONNECTED is dropped before parsing.
        if (transport.getState() != WebSocketTransport.TransportState.CONNECTED) {
            WLogUtils.e(TAG, "Got WebSocket message in non CONNECTED state.");
            return;
        }
        WLogUtils.d(TAG, "onWebSocketMessage" + "  -- " + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Any exception from here on, such as malformed JSON, a missing required key, or a
            // listener call that throws, falls to the empty catch at the end, and the message is
            // dropped.
            JSONObject json = new JSONObject(msg);
            String response = "";
            // Response
            if (!TextUtils.isEmpty(json.optString("response"))) {
                response = json.optString("response");
                WLogUtils.d(TAG, "response type:" + response);
                if ("check_in".equals(response)) {
                    // `optInt` returns 0 for a missing code, so a response without "code" is
                    // treated as success here and in the other branches.
                    int code = json.optInt("code");
                    String message = json.optString("message");
                    WLogUtils.d(TAG, "check_in response code:" + code + ",message:" + message);
                    if (code == 0) {
                        // 直接通知业务层进入房间，sdk内传递直接进入房间
                        listener.onCheckInSuccess();
                    } else {
                        // error
                        listener.onJoinRoomCheckIn(code, message);
                    }
                } else if ("in".equals(response)) {
                    int code = json.optInt("code");
                    WLogUtils.d(TAG, "in response code:" + code + " , streamIndex:" + json.optString("stream_index"));
                    if (code == 0) {
                        // "jsep" is read as a string and parsed again; `optString` on a nested
                        // object yields its JSON text, so both an object and a JSON string are
                        // accepted.
                        JSONObject jsonSdp = new JSONObject(json.optString("jsep"));
                        SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(jsonSdp.optString("type")), jsonSdp.getString("sdp"));
                        // A null client and an empty transaction mark this SDP as the reply to our
                        // own "in" request, not as another client's offer.
                        listener.onRemoteOffer(null, sdp, "");

                    } else {
                        reportRoomError(WMRTC.Params.STATUS_JOIN_ROOM_ERROR, code, json.optString("message"));
                    }
                } else if (response.equals("out")) {

                    WLogUtils.d(TAG, "user out: " + msg);
                    String transaction = json.optString("transaction");
                    // A missing transaction reads as "", which normally has no entry, and then the
                    // result is reported as true. A matching entry that is not a
                    // `StreamOutRequest` is removed with nothing reported.
                    if (pendingMessages.containsKey(transaction)) {
                        SignalingRequest pendingMsg = pendingMessages.remove(transaction);
                        if (pendingMsg instanceof StreamOutRequest) {
                            if (((StreamOutRequest) pendingMsg).isEnabled()) {
                                listener.onOutRoomResult(true);
                            } else {
                                listener.onOutRoomResult(false);
                            }
                        }

                    } else {
                        listener.onOutRoomResult(true);
                    }
                } else if (response.equals("candidate")) {

                    // Candidate acknowledgements are only logged; nothing reaches the listener.
                    WLogUtils.d(TAG, "candidate: " + msg);

                } else if (response.equals("apply_confirm")) {

                    WLogUtils.d(TAG, "apply_confirm: " + msg);

                    int code = json.optInt("code");

                    // `getJSONObject` throws when "client" is absent, so such an "apply_confirm"
                    // response is dropped by the outer catch.
                    JSONObject clientJson = json.getJSONObject("client");
                    Client client = new Client(false, clientJson.optString("biz"), clientJson.optString("client_id"));
                    client.setStreamIndex(clientJson.optString("stream_index"));
                    // The server's code is passed through as it is; a non-zero value is not
                    // treated as a room error here.
                    listener.onApplyConfirm(code, client);
                } else if (response.equals("camera")) {
                    WLogUtils.d(TAG, "camera: " + msg);
                    int code = json.optInt("code");
                    // Success is silent. Only a non-zero code reaches the listener, and then
                    // through `onRoomError` rather than an error-state change.
                    if (code == 0) {
                        return;
                    }
                    String message = json.optString("message");
                    if (listener != null) {
                        listener.onRoomError(WMRTC.Params.STATUS_SERVE_CAMERA_ERROR, code, message);
                    }
                } else if (response.equals("penetrate")) {
                    WLogUtils.d(TAG, "penetrate: " + msg);
                    int code = json.optInt("code");
                    if (code == 0) {
                        return;
                    }
                    String message = json.optString("message");
                    if (listener != null) {
                        listener.onRoomError(WMRTC.Params.STATUS_SERVE_PENETRATE_ERROR, code, message);
                    }
                } else if (response.equals("confirm_result")) {
                    WLogUtils.d(TAG, "confirm_result: " + msg);
                    int code = json.optInt("code");
                    if (code == 0) {
                        return;
                    }
                    String errorMsg = json.optString("message");
                    if (listener != null) {
                        listener.onRoomError(WMRTC.Params.STATUS_SERVE_CONFIRM_ERROR, code, errorMsg);
                    }
                } else if ("up".equals(response)) {
                    WLogUtils.d(TAG, "up: " + msg);
                    int code = json.optInt("code");
                    // A failing "up" response is dropped silently. On success the SDP is taken
                    // from "answer", not "jsep", and delivered like a reply to our own offer.
                    if (code != 0) {
                        return;
                    }
                    JSONObject jsonSdp = new JSONObject(json.optString("answer"));
                    SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(jsonSdp.optString("type")), jsonSdp.getString("sdp"));
                    listener.onRemoteOffer(null, sdp, "");
                } else if ("down".equals(response)) {
                    WLogUtils.d(TAG, "down: " + msg);
                    int code = json.optInt("code");
                    Client downClient = null;
                    if (code == 0) {
                        // The client is built from "client_id" alone, with an empty biz.
                        downClient = new Client(false, "",json.optString("client_id"));
                        if (listener != null) {
                            listener.onRemoteDown(downClient);
                        }
                    } else {
                        String errorMsg = json.optString("message");
                        if (listener != null) {
                            listener.onRoomError(WMRTC.Params.STATUS_SERVE_DOWN_ERROR, code, errorMsg);
                        }
                    }

                } else if ("shutdown".equals(response)) {
                    WLogUtils.d(TAG, "shutdown: " + msg);
                    int code = json.optInt("code");
                    if (code == 0) {
                        String transaction = json.optString("transaction");
                        // The per-client results are processed only when the transaction matches a
                        // pending `ShutdownRequest`; otherwise a successful response has no
                        // effect.
                        if (pendingMessages.containsKey(transaction)) {
                            SignalingRequest pendingMsg = pendingMessages.remove(transaction);
                            if (pendingMsg instanceof ShutdownRequest) {
                                JSONArray orders = json.getJSONArray("extra");
                                // Each "extra" entry is dispatched by its code: 0 calls
                                // `onUserShutdown` and 1 calls `onRemoteUserOutRoom`; other codes
                                // are ignored. For example,
                                // [{"client_id":"a","code":0},{"client_id":"b","code":1}] gives
                                // `onUserShutdown(a)` and then `onRemoteUserOutRoom(b)`.
                                int length = orders.length();
                                for (int i = 0; i < length; i++) {
                                    // The cast throws if an entry is not an object. Entries before
                                    // it have already been dispatched, and the rest are skipped.
                                    JSONObject order = (JSONObject) orders.get(i);
                                    int downCode = order.optInt("code");
                                    Client client = new Client(false, "",order.optString("client_id"));
                                    if (downCode == 0) {
                                        if (listener != null) {
                                            listener.onUserShutdown(client);
                                        }
                                    } else if (downCode == 1) {
                                        listener.onRemoteUserOutRoom(client);
                                        WLogUtils.d(TAG, "shutdown: " + msg);
                                    }
                                }
                            }
                        }
                    } else {
                        String errorMsg = json.optString("message");
                        if (listener != null) {
                            listener.onRoomError(WMRTC.Params.STATUS_SERVE_SHUT_DOWN_ERROR, code, errorMsg);
                        }
                    }
                } else {
                    WLogUtils.e(TAG, "Unexpected WebSocket message: " + msg);
                }
            }
            // Request
            else if (!TextUtils.isEmpty(json.optString("request"))) {
                // From here the message is a request from the server. "transaction" and "room_id"
                // default to "" when absent.
                String request = json.optString("request");
                String transaction = json.optString("transaction");
                String room_id = json.optString("room_id");
                Log.d("onWebSocketMessage", "request type:" + request);
                // `optJSONObject` returns null when "client" is missing. other_in, other_out,
                // restart, leave, apply, confirm, info_penetrate and confirm_result_notify all
                // dereference it, so such a request is dropped by the outer catch.
                JSONObject clientJson = json.optJSONObject("client");
                // The listener receives the server's transaction with the offer; `sendAnswerSdp`
                // accepts a transaction and replies with response "other_in".
                if ("other_in".equals(request)) {
                    Client client = new Client(false, clientJson.optString("biz"), clientJson.optString("client_id"));
                    client.setStreamIndex(clientJson.optString("stream_index"));

                    // Unlike the "in" response, "jsep" must be a JSON object here. If it is null,
                    // the dereference below throws and the offer is dropped.
                    JSONObject jsonSdp = json.optJSONObject("jsep");
                    SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(jsonSdp.optString("type")), jsonSdp.getString("sdp"));
                    listener.onRemoteOffer(client, sdp, transaction);
                } else if ("other_out".equals(request)) {
                    Client client = new Client(false, clientJson.optString("biz"), clientJson.optString("client_id"));
                    client.setStreamIndex(clientJson.optString("stream_index"));
                    listener.onRemoteUserOutRoom(client);
                    // The listener is told first and the acknowledgement is queued afterwards.
                    sendTransactionResponse(request, client, transaction);
                } else if ("restart".equals(request)) {
                    Client client = new Client(true, clientJson.optString("biz"), clientJson.optString("client_id"));
                    client.setStreamIndex(clientJson.optString("stream_index"));
                    String room_secret = json.optString("room_secret");
                    String token = json.optString("token");
                    RoomInfo info = new RoomInfo(room_id, token, room_secret);
                    info.setClient(client);
                    listener.onRestart(info);
                    // The whole request is echoed back as the acknowledgement, after the listener
                    // has handled it.
                    sendResponse(request, json);
                } else if ("leave".equals(request)) {
                    Client client = new Client(true, clientJson.optString("biz"), clientJson.optString("client_id"));
                    listener.onLeave();
                    sendTransactionResponse(request, client, transaction);
                } else if ("apply".equals(request)) {
                    JSONObject hostClientJson = json.getJSONObject("host_client");
                    Client hostClient = new Client(true, hostClientJson.optString("biz"), hostClientJson.optString("client_id"));
                    Client client = new Client(false, clientJson.optString("biz"), clientJson.optString("client_id"));
                    client.setStreamIndex(clientJson.optString("stream_index"));
                    // The acknowledgement is queued before the listener hears of the applicant.
                    sendApplyResponse(request, hostClient, client, transaction);
                    listener.onApply(client);
                } else if ("confirm".equals(request)) {
                    Client client = new Client(true, clientJson.optString("biz"), clientJson.optString("client_id"));
                    String confirmType = json.optString("type");
                    String secret = json.optString("secret");
                    sendConfirmResponse(request, client, transaction, confirmType, secret);
                    listener.onConfirm(confirmType, secret);
                } else if ("info_camera".equals(request)) {
                    JSONObject cameraClientJson = json.getJSONObject("camera_client");
                    Client client = new Client(false, cameraClientJson.optString("biz"), cameraClientJson.optString("client_id"));
                    String type = json.optString("type");
                    // Stale notifications are still acknowledged, because the reply is queued
                    // before the seq check below.
                    sendResponse(request, json);
                    // Without "seq" the notification is always delivered and the map is left
                    // unchanged. A seq equal to or below the stored one returns early, so the
                    // listener is skipped.
                    if (json.has("seq")) {
                        double seq = json.getDouble("seq");
                        if (cameraSeqs.containsKey(client.getClientId())) {
                            double oldSeq = cameraSeqs.get(client.getClientId());
                            if (oldSeq < seq) {
                                cameraSeqs.put(client.getClientId(),seq);
                            }else {
                                return;
                            }
                        }else {
                            cameraSeqs.put(client.getClientId(),seq);
                        }
                    }
                    listener.onCameraInfo(client, type);
                } else if ("info_mute".equals(request)){
                    JSONObject cameraClientJson = json.getJSONObject("mute_client");
                    Client client = new Client(false, cameraClientJson.optString("biz"), cameraClientJson.optString("client_id"));
                    String type = json.optString("type");
                    sendResponse(request, json);

                    // Same rule as info_camera: equal or older seq values for this client id are
                    // acknowledged but not delivered.
                    if (json.has("seq")) {
                        double seq = json.getDouble("seq");
                        if (muteSeqs.containsKey(client.getClientId())) {
                            double oldSeq = muteSeqs.get(client.getClientId());
                            if (oldSeq < seq) {
                                muteSeqs.put(client.getClientId(),seq);
                            }else {
                                return;
                            }
                        }else {
                            muteSeqs.put(client.getClientId(),seq);
                        }
                    }

                    listener.onMuteInfo(client, type);
                } else if ("info_media".equals(request)){
                    // The media kind is read from "media_type"; the client comes from
                    // "media_client".
                    JSONObject mediaClientJson = json.getJSONObject("media_client");
                    Client client = new Client(false, mediaClientJson.optString("biz"), mediaClientJson.optString("client_id"));
                    String type = json.optString("media_type");
                    sendResponse(request, json);

                    // Same rule as info_camera, kept in `mediaSeqs`.
                    if (json.has("seq")) {
                        double seq = json.getDouble("seq");
                        if (mediaSeqs.containsKey(client.getClientId())) {
                            double oldSeq = mediaSeqs.get(client.getClientId());
                            if (oldSeq < seq) {
                                mediaSeqs.put(client.getClientId(),seq);
                            }else {
                                return;
                            }
                        }else {
                            mediaSeqs.put(client.getClientId(),seq);
                        }
                    }

                    listener.onMediaInfo(client, type);
                }  else if ("info_penetrate".equals(request)){
                    Client senderClient = new Client(true, clientJson.optString("biz"), clientJson.optString("client_id"));
                    // The target client comes from "penetrate_client". These notifications are not
                    // deduplicated, so each one is delivered.
                    JSONObject penetrateClientJson = json.getJSONObject("penetrate_client");
                    Client client = new Client(false, penetrateClientJson.optString("biz"), penetrateClientJson.optString("client_id"));
                    String message = json.optString("penetrate_message");
                    sendResponse(request, json);
                    listener.onPenetrateInfo(client, message);
                }else if ("confirm_result_notify".equals(request)){
                    Client senderClient = new Client(true, clientJson.optString("biz"), clientJson.optString("client_id"));
                    // The confirming client comes from "confirm_client", and its decision is
                    // passed on as the raw "type" string.
                    JSONObject confirmClientJson = json.getJSONObject("confirm_client");
                    Client client = new Client(false, confirmClientJson.optString("biz"), confirmClientJson.optString("client_id"));
                    String type = json.optString("type");
                    sendResponse(request, json);
                    listener.onApplicantConfirmResult(client, type);
                } else if ("kickoff".equals(request)) {
                    // A kickoff sends no acknowledgement and leaves `roomState` as it is; only the
                    // server's code and message reach the listener.
                    WLogUtils.d(TAG, "kickoff: " + msg);
                    int code = json.optInt("code");
                    String errorMsg = json.optString("message");
                    if (listener != null) {
                        listener.onRoomError(WMRTC.Params.STATUS_SERVE_KICK_OFF_ERROR, code, errorMsg);
                    }
                }
            } else {
                // The message has neither a "response" nor a "request" field and is only logged.
                WLogUtils.e(TAG, "收到未识别消息类型" + msg);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With `waitForComplete` true, the task queue is asked to stop before the listener is told;
     * with false, the call is only forwarded.
     */
    @Override
    public void close(boolean waitForComplete) {
        if (waitForComplete) {
            taskQueue.requestStop();
        }
        listener.onClose(waitForComplete);
    }

    /**
     * Every transport error becomes a fatal room error through `reportError`, so only the first
     * one reaches the listener.
     */
    @Override
    public void onWebSocketError(String type, final String description) {
        WLogUtils.e(TAG, "onWebSocketError : " + description + "... type = " + type);
        reportError(description);
    }

    /**
     * Transport status text is forwarded to the listener as it is.
     */
    @Override
    public void onWebSocketStatus(String status) {
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    // --------------------------------------------------------------------
    // Helper functions.
    private void reportError(final String errorMessage) {
        WLogUtils.e(TAG, errorMessage);
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                if (roomState != RoomState.ERROR) {
                    roomState = RoomState.ERROR;
                    listener.onFatalError(errorMessage);
                }
            }
        });
    }

    /**
     * Works like `reportError` but calls `onError` with the operation type and the server or local
     * error code, which is -1 for local failures.
     */
    private void reportRoomError(final int operateType, final int errorCode, final String errorMessage) {
        WLogUtils.e(TAG, errorMessage);
        taskQueue.execute(new Runnable() {
            @Override
            public void run() {
                if (roomState != RoomState.ERROR) {
                    roomState = RoomState.ERROR;
                    listener.onError(operateType, errorCode, errorMessage);
                }
            }
        });
    }

    // Room connection state.
    private enum RoomState {NEW, CONNECTED, CLOSED, ERROR}
}
