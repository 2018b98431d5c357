package com.dortefen.wrtc;

import com.dortefen.wrtc.util.Logger2;
import com.dortefen.wrtc.util.LooperExecutor;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wrtc.IceCandidate;
import org.wrtc.SessionDescription;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The call's signalling over one websocket to the room server ({server url}/ws, http(s) turned
 * into ws(s)). Every message is a JSON object:
 * <ul>
 * <li>out, once open: {"cmd":"join","roomid","role":"caller"|"callee","calltype","isMixCall",
 * "userid","bs_para","verify"}; the answer {"cmd":"join","errcode":0,"initiator":bool,
 * "offer":{sdp}?, "candidates":[...]} or {"cmd":"join","errcode":n,"errmsg"};</li>
 * <li>both ways, by "type": "offer"/"answer" {"sdp","init"}, "candidate" {"label","id","candidate"},
 * "remove-candidates" {"candidates":[...]}, "bye" and "extend" {"msgcode","addon"}, "transmit"
 * {"content"}, "serverinfo" {"content"}, "error" {"msg"}; any other type (fulled, audio, video,
 * keepalive, accept...) is a command with its "msgcode" and "addon";</li>
 * <li>out, on leaving: {"cmd":"leave"}.</li>
 * </ul>
 * Socket events run on the executor's thread.
 */
public class WebSocketRTCClient implements AppRtcClient {
    private static final String TAG = "WebSocketRTCClient";

    private enum ConnectionState {NEW, CONNECTED, CLOSED, ERROR}

    private final AppRtcClientEvents events;
    private final LooperExecutor executor;
    private volatile ConnectionState state = ConnectionState.NEW;
    private WebSocketClient socket;
    private RoomConnectionParameters parameters;

    public WebSocketRTCClient(AppRtcClientEvents events, LooperExecutor executor) {
        this.events = events;
        this.executor = executor;
        executor.requestStart();
    }

    static String socketUrl(String roomUrl) {
        String url = roomUrl.replaceFirst("^http", "ws");
        return (url.endsWith("/") ? url : url + "/") + "ws";
    }

    @Override
    public void connectToRoom(final RoomConnectionParameters connectionParameters) {
        parameters = connectionParameters;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new WebSocketClient(URI.create(socketUrl(parameters.roomUrl))) {
                        @Override
                        public void onOpen(ServerHandshake handshake) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    sendJoin();
                                }
                            });
                        }

                        @Override
                        public void onMessage(final String message) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    onSocketMessage(message);
                                }
                            });
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (state != ConnectionState.CLOSED && state != ConnectionState.ERROR) {
                                        state = ConnectionState.CLOSED;
                                        events.onChannelClose();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(final Exception ex) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    reportError("WebSocket error: " + ex.getMessage());
                                }
                            });
                        }
                    };
                    socket.connect();
                } catch (IllegalArgumentException e) {
                    reportError("bad room url: " + parameters.roomUrl);
                }
            }
        });
    }

    private void sendJoin() {
        JSONObject join = new JSONObject();
        try {
            join.put("cmd", "join");
            join.put("roomid", parameters.roomId);
            join.put("role", parameters.isCaller ? "caller" : "callee");
            join.put("calltype", parameters.type);
            join.put("isMixCall", parameters.isMixCall);
            join.put("userid", parameters.userId);
            join.put("bs_para", parameters.bsPara);
            join.put("verify", parameters.verifyParams);
        } catch (JSONException e) {
            Logger2.error(TAG, "sendJoin() , " + e.getMessage());
        }
        send(join.toString());
    }

    private void onSocketMessage(String message) {
        if (state == ConnectionState.CLOSED || state == ConnectionState.ERROR) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            if ("join".equals(json.optString("cmd"))) {
                int errcode = json.optInt("errcode", -1);
                if (errcode != 0) {
                    events.onJoinRoomError(errcode, json.optString("errmsg"));
                    return;
                }
                state = ConnectionState.CONNECTED;
                SessionDescription offer = null;
                JSONObject offerJson = json.optJSONObject("offer");
                if (offerJson != null) {
                    offer = new SessionDescription(SessionDescription.Type.OFFER, offerJson.getString("sdp"));
                }
                List<IceCandidate> candidates = new ArrayList<>();
                JSONArray array = json.optJSONArray("candidates");
                for (int i = 0; array != null && i < array.length(); i++) {
                    candidates.add(toCandidate(array.getJSONObject(i)));
                }
                events.onConnectedToRoom(new SignalingParameters(json.optBoolean("initiator"), offer, candidates));
                return;
            }
            String type = json.optString("type");
            switch (type) {
                case "offer":
                case "answer":
                    events.onRemoteDescription(json.optBoolean("init"), new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp")));
                    break;
                case "candidate":
                    events.onRemoteIceCandidate(toCandidate(json));
                    break;
                case "remove-candidates":
                    JSONArray array = json.getJSONArray("candidates");
                    IceCandidate[] removed = new IceCandidate[array.length()];
                    for (int i = 0; i < removed.length; i++) {
                        removed[i] = toCandidate(array.getJSONObject(i));
                    }
                    events.onRemoteIceCandidatesRemoved(removed);
                    break;
                case "bye":
                    events.onCmdChannelBye(json.optInt("msgcode", -1), json.optString("addon"));
                    break;
                case "extend":
                    events.onCmdChannelExtend(json.optInt("msgcode", -1), json.optString("addon"));
                    break;
                case "transmit":
                    events.onTransmitMessage(json.optString("content"));
                    break;
                case "serverinfo":
                    events.onServerInfoMessage(json.optString("content"));
                    break;
                case "error":
                    reportError(json.optString("msg"));
                    break;
                default:
                    events.onCmdMessage(type, json.optInt("msgcode", -1), json.optString("addon"));
                    break;
            }
        } catch (JSONException e) {
            reportError("WebSocket message JSON parsing error: " + e.toString());
        }
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    private static JSONObject fromCandidate(IceCandidate candidate) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("label", candidate.sdpMLineIndex);
        json.put("id", candidate.sdpMid);
        json.put("candidate", candidate.sdp);
        return json;
    }

    private void reportError(String description) {
        Logger2.error(TAG, description);
        if (state != ConnectionState.ERROR && state != ConnectionState.CLOSED) {
            state = ConnectionState.ERROR;
            events.onChannelError(description);
        }
    }

    private void send(final String text) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (socket != null && socket.isOpen()) {
                    socket.send(text);
                } else {
                    Logger2.error(TAG, "send() , channel not open, dropped: " + text);
                }
            }
        });
    }

    @Override
    public void sendMessage(Map<String, String> message) {
        send(new JSONObject(message).toString());
    }

    private void sendSdp(SessionDescription sdp) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", sdp.type.canonicalForm());
            json.put("sdp", sdp.description);
        } catch (JSONException e) {
            Logger2.error(TAG, "sendSdp() , " + e.getMessage());
        }
        send(json.toString());
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        sendSdp(sdp);
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        sendSdp(sdp);
    }

    @Override
    public void sendIceCandidate(IceCandidate candidate) {
        try {
            JSONObject json = fromCandidate(candidate);
            json.put("type", "candidate");
            send(json.toString());
        } catch (JSONException e) {
            Logger2.error(TAG, "sendIceCandidate() , " + e.getMessage());
        }
    }

    @Override
    public void sendIceCandidates(IceCandidate[] candidates) {
        try {
            JSONArray array = new JSONArray();
            for (IceCandidate candidate : candidates) {
                array.put(fromCandidate(candidate));
            }
            JSONObject json = new JSONObject();
            json.put("type", "remove-candidates");
            json.put("candidates", array);
            send(json.toString());
        } catch (JSONException e) {
            Logger2.error(TAG, "sendIceCandidates() , " + e.getMessage());
        }
    }

    @Override
    public void disconnectFromRoom() {
        send("{\"cmd\":\"leave\"}");
        close();
    }

    @Override
    public void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                state = ConnectionState.CLOSED;
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                executor.requestStop();
            }
        });
    }
}
