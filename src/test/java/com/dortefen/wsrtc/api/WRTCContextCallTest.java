package com.dortefen.wsrtc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.wsrtc.WRTCWrapper;
import com.dortefen.wsrtc.util.Constants;
import com.dortefen.wsrtc.util.UrlUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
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

/**
 * Job 18: the one-to-one call's states. The meeting server and the signalling channel are a
 * local server; invite, accept, refuse, hang-up and the unanswered invite give their states,
 * server actions and callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class WRTCContextCallTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final BlockingQueue<String> actions = new LinkedBlockingQueue<>();
    /**
     * Each join opens a new socket. All are kept for tearDown to close; channel holds only the
     * latest.
     */
    private final List<WebSocket> channels = new CopyOnWriteArrayList<>();
    private volatile WebSocket channel;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // startsWith because a query string may follow the path.
                if (path.startsWith("/rtm/websocket")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            channels.add(webSocket);
                            channel = webSocket;
                        }
                    });
                }
                if (path.equals("/meeting/operate")) {
                    try {
                        // Each operate action is queued in arrival order for the tests to poll.
                        actions.add(new JSONObject(request.getBody().readUtf8()).getString("action"));
                    } catch (Exception e) {
                        actions.add("bad body");
                    }
                    return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\"}");
                }
                // Any other request, such as the meeting request, is answered with room r9.
                return new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"roomId\":\"r9\","
                        + "\"appId\":\"a1\",\"channelSource\":0,\"mode\":0,\"rtcToken\":\"tk\",\"ttl\":60}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        UrlUtils.setBaseUrl(server.url("").toString().replaceAll("/$", ""));
        WRTCContext.getInstance().setWRTCCallback(new WRTCStatusCallback() {
            @Override
            public void onCallConnected(Constants.CALL_STATE callState) {
                events.add(callState.name());
            }

            @Override
            public void onRoomStatus(int eventNum, String reason) {
                events.add("status " + eventNum);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        for (WebSocket webSocket : channels) {
            webSocket.close(1000, null);
        }
        TestIsolation.settle();
        server.shutdown();
    }

    private void join(String roomId) throws Exception {
        // Cleared so waitFor sees this join's new socket, not the previous one.
        channel = null;
        WRTCContext.getInstance().joinRoom(true, new OnJoinRoomCallback() {
            @Override
            public void onJoinRoomSuccess(String room) {
                events.add("joined " + room);
            }

            @Override
            public void onJoinRoomFail(int errCode, String errMsg) {
                events.add("join failed " + errCode);
            }
        }, new WRTCConfiguration("rtc1", "im1", "u1", "2", "app", "tk", "biz", "9", "scene", roomId, "dev", ""));
        waitFor(() -> events.contains("joined r9") && channel != null);
        // Joining must pass through the RINGTONE state.
        assertTrue(events.contains(Constants.CALL_STATE.WRTC_CALL_STATE_RINGTONE.name()));
        events.clear();
    }

    private void signal(String type, int code) {
        // The outer message holds a msgs array whose body is itself a JSON string, hence the
        // double escaping. signal("bye", 202) sends body
        // {"request":"notify","type":"bye","msgcode":202}.
        channel.send("{\"type\":\"single\",\"msgs\":[{\"event_id\":1,\"body\":\"{\\\"request\\\":\\\"notify\\\","
                + "\\\"type\\\":\\\"" + type + "\\\",\\\"msgcode\\\":" + code + "}\"}]}");
    }

    @Test
    public void callerIsAcceptedThenHangsUp() throws Exception {
        join(null);
        signal("fulled", Constants.STATUS_INVITE_CALLEE_ACCEPT);
        waitFor(() -> events.contains("WRTC_CALL_STATE_COMMUNICATION"));
        // The accept status 101 must come before the COMMUNICATION state.
        assertEquals("status 101", events.get(0));

        WRTCContext.getInstance().hangup(null);
        assertEquals(Constants.ACTION_HANGUP, actions.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void calleeAcceptsOrRefuses() throws Exception {
        join("r9");
        WRTCContext.getInstance().accept(null);
        assertEquals(Constants.ACTION_ACCEPT, actions.poll(5, TimeUnit.SECONDS));
        assertEquals("WRTC_CALL_STATE_COMMUNICATION", events.get(0));
        WRTCContext.getInstance().hangup(null);
        assertEquals(Constants.ACTION_HANGUP, actions.poll(5, TimeUnit.SECONDS));

        join("r9");
        WRTCContext.getInstance().refuse(null);
        assertEquals(Constants.ACTION_REFUSE, actions.poll(5, TimeUnit.SECONDS));
        // Refusing sends the refuse action but adds no state or status events.
        assertTrue(events.isEmpty());
    }

    @Test
    public void callerIsRefusedOrTimesOut() throws Exception {
        join(null);
        signal("bye", Constants.STATUS_INVITE_CALLEE_REFUSE);
        waitFor(() -> events.contains("status 202"));
        // Advances the main looper by the invite timeout. After a refusal it must add no event and
        // send no action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WRTCWrapper.INVITE_TIMEOUT_MS));
        assertEquals(1, events.size());
        assertTrue(actions.isEmpty());

        join(null);
        // An unanswered invite, once the timeout passes, gives status 207 and sends the cancel
        // action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WRTCWrapper.INVITE_TIMEOUT_MS));
        assertEquals("status 207", events.get(0));
        assertEquals(Constants.ACTION_CANCEL, actions.poll(5, TimeUnit.SECONDS));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
