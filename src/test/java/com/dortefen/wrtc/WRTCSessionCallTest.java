package com.dortefen.wrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortefen.wrtc.api.OnEnterRoomCallback;
import com.dortefen.wrtc.api.OnRequestRoomCallback;
import com.dortefen.wrtc.api.WRTCContext;
import com.dortefen.wrtc.util.WRTCUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wrtc.SurfaceViewRenderer;

/**
 * Job 18, the chat call's session: the room server and its signalling websocket are a local
 * server. The native RTC library is not here, so a join first ends with 209; the tests then let
 * the session count it as loaded (the org.wrtc stand-in needs nothing native).
 */
@RunWith(RobolectricTestRunner.class)
public class WRTCSessionCallTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private volatile WebSocket channel;
    private volatile String joinAnswer;
    private volatile String roomAnswer = "{\"errcode\":0,\"errmsg\":\"\",\"room_id\":\"r1\"}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/ws")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            channel = webSocket;
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            try {
                                JSONObject json = new JSONObject(text);
                                received.add(json);
                                if ("join".equals(json.optString("cmd"))) {
                                    webSocket.send(joinAnswer);
                                }
                            } catch (Exception e) {
                                received.add(new JSONObject());
                            }
                        }
                    });
                }
                if (request.getPath().equals("/room/getroomid")) {
                    return new MockResponse().setBody(roomAnswer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        WRTCContext.setContext(RuntimeEnvironment.getApplication());
        WRTCContext.setWRTCServeURL(server.url("").toString().replaceAll("/$", ""));
        Map<String, String> user = new HashMap<>();
        user.put("userid", "u1");
        user.put("im_token", "tk");
        WRTCContext.initWithUserInfo(user);
        WRTCContext.getInstance().setWRTCCallback(new WRTCContext.WRTCStatusCallback() {
            public void onCallConnected(WRTCUtils.CALL_STATE state) {
                events.add(state.name());
            }

            public void onVideoFirstFrameRendered() {
            }

            public void onRoomStatus(int status, String message) {
                events.add(("status " + status + " " + (message == null ? "" : message)).trim());
            }

            public void onAudioModeStatus(int status) {
                events.add("audio " + status);
            }

            public void onNetworkAndFrameRateStats(int status) {
            }

            public void onReceivedTransmitMessage(String message) {
            }

            public void onReceivedServerInfoMessage(String message) {
            }

            public void didChangeVideoSize(SurfaceViewRenderer remote, int width, int height) {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        WRTCContext.getInstance().hangup(null);
        if (channel != null) {
            channel.close(1000, null);
        }
        server.shutdown();
    }

    private void join(boolean caller, boolean initiator) throws Exception {
        WRTCContext.getInstance().initVideoEnable(false);
        joinAnswer = "{\"cmd\":\"join\",\"errcode\":0,\"initiator\":" + initiator + "}";
        Map<String, String> params = new HashMap<>();
        params.put("fromId", "u1");
        params.put("toId", "u2");
        WRTCContext.getInstance().joinToRoom(caller, new OnEnterRoomCallback() {
            public void onConnectedRoom() {
                events.add("connected");
            }

            public void onJoinToRoomError(int status, String msg) {
                events.add("join error " + status);
            }
        }, params);
        JSONObject join = next();
        assertEquals("r1", join.getString("roomid"));
        assertEquals(caller ? "caller" : "callee", join.getString("role"));
        assertEquals("audio", join.getString("calltype"));
        waitFor(() -> events.contains("connected"));
        events.clear();
    }

    private JSONObject next() throws InterruptedException {
        JSONObject message = null;
        for (int i = 0; i < 250 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            message = received.poll(20, TimeUnit.MILLISECONDS);
        }
        return message;
    }

    @Test
    public void callerDialsAndIsRefused() throws Exception {
        WRTCSession.libLoaded = false;
        WRTCContext.getInstance().resetRoomWith("r0");
        WRTCContext.getInstance().joinToRoom(true, null, new HashMap<String, String>());
        assertEquals("status 209 loadlibrary failed", events.remove(0));

        WRTCSession.libLoaded = true;
        WRTCContext.getInstance().requestRoomInfo(new OnRequestRoomCallback() {
            public void onRequestRoom(boolean success, String message) {
                events.add("room " + success + " " + message);
            }
        });
        waitFor(() -> events.contains("room true r1"));
        events.clear();
        join(true, true);

        channel.send("{\"type\":\"bye\",\"msgcode\":202,\"addon\":\"no\"}");
        waitFor(() -> events.contains("status 202 no"));
        assertEquals("leave", next().getString("cmd"));
    }

    @Test
    public void roomRequestRefusedOrUnanswered() throws Exception {
        OnRequestRoomCallback callback = new OnRequestRoomCallback() {
            public void onRequestRoom(boolean success, String message) {
                events.add("room " + success + " " + message);
            }
        };
        roomAnswer = "{\"errcode\":3,\"errmsg\":\"no such user\"}";
        WRTCContext.getInstance().requestRoomInfo(callback);
        waitFor(() -> events.contains("room false no such user"));

        roomAnswer = "{\"errcode\":0,\"errmsg\":\"\",\"room_id\":\"\"}";
        WRTCContext.getInstance().requestRoomInfo(callback);
        waitFor(() -> events.contains("room false room_id is null"));

        server.shutdown();
        WRTCContext.getInstance().requestRoomInfo(callback);
        waitFor(() -> events.size() == 3);
        assertTrue(events.get(2).startsWith("room false HTTP POST"));
    }

    @Test
    public void roomRequestWithUnreadableAnswerFails() throws Exception {
        roomAnswer = "busy";
        WRTCContext.getInstance().requestRoomInfo(new OnRequestRoomCallback() {
            public void onRequestRoom(boolean success, String message) {
                events.add("room " + success + " " + message);
            }
        });
        waitFor(() -> events.contains("room false invalid response"));
    }

    @Test
    public void calleeAcceptsThenHangsUp() throws Exception {
        WRTCSession.libLoaded = true;
        WRTCContext.getInstance().resetRoomWith("r1");
        join(false, false);
        WRTCContext.getInstance().accept(null);
        assertEquals("accept", next().getString("type"));

        channel.send("{\"type\":\"fulled\",\"msgcode\":102}");
        waitFor(() -> events.contains(WRTCUtils.CALL_STATE.WRTC_CALL_STATE_NEW.name()));
        assertEquals("status 102", events.get(0));
        assertTrue(events.contains("audio 3002"));

        WRTCContext.getInstance().hangup(null);
        JSONObject bye = next();
        assertEquals("bye", bye.getString("type"));
        assertEquals("0", bye.getString("msgcode"));
        assertEquals("leave", next().getString("cmd"));
    }

    @Test
    public void offerWithoutMediaEngineEndsTheCall() throws Exception {
        WRTCSession.libLoaded = true;
        WRTCContext.getInstance().resetRoomWith("r1");
        join(true, true);
        channel.send("{\"type\":\"keepalive\"}");
        assertEquals("keepalive", next().getString("type"));

        WRTCContext.getInstance().enableOnConnectedToRoomInternal();
        waitFor(() -> events.contains("status 2002 {\"error\":\"createSDP error: no media engine\"}"));
        assertEquals("bye", next().getString("type"));
        assertEquals("leave", next().getString("cmd"));
        assertFalse(WRTCContext.getInstance().inputKeypadNumber(1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
