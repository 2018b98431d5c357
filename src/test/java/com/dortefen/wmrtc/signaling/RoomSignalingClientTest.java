package com.dortefen.wmrtc.signaling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortefen.wmrtc.api.WMRTC;
import com.dortefen.wmrtc.e.IceServerList;
import com.dortefen.wmrtc.util.TaskQueue;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 19: joining a multi-person room: the TURN servers are asked of the room server, the room's
 * websocket opens with the room in its address, and the room's requests reach the session.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSignalingClientTest {
    /**
     * Each proxied listener call is queued as {method name, args}, so the test reads callbacks in
     * the order they happened.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    /**
     * Volatile because onOpen sets it on the mock server's thread while the test thread polls it.
     */
    private volatile WebSocket room;

    @Test
    public void joinGetsTurnServersOpensRoomAndFollowsLeave() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Requests under /turn get the TURN answer; any other request is upgraded to the
                // room websocket.
                if (request.getPath().startsWith("/turn")) {
                    return new MockResponse().setBody("{\"code\":0,\"username\":\"u1\",\"turnserver_secret\":\"s1\","
                            + "\"turnserver_url\":[\"turn:127.0.0.1:3478\"]}");
                }
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        room = webSocket;
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        sent.add(text);
                    }
                });
            }
        });
        // Port 0 takes a free port, so both URLs are built from server.url rather than fixed.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The "^http" prefix becomes "ws", because the room address must use a websocket scheme.
        WMRTC.configServerWithSocketURL(server.url("/room").toString().replaceFirst("^http", "ws"),
                server.url("/turn").toString());

        // Default methods run as written, so only abstract callbacks become events. Returning null
        // only suits void or reference results; a primitive result would fail on unboxing.
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            events.add(new Object[] {method.getName(), args});
            return null;
        };
        RoomApi.RoomEventListener listener = (RoomApi.RoomEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {RoomApi.RoomEventListener.class}, handler);
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "r1");
        params.put("client_id", "c1");
        params.put("token", "tk");
        params.put("biz", "zcm");
        RoomSignalingClient client = new RoomSignalingClient(listener, new TaskQueue());
        client.connect(new RoomApi.ConnectionParameters(params, new HashMap<String, String>(), false));

        // takeRequest returns requests in arrival order, so the TURN request must come before the
        // websocket upgrade. Its JSON body maps client_id to rtc_client_id.
        JSONObject turnBody = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("c1", turnBody.getString("rtc_client_id"));
        assertEquals("tk", turnBody.getString("token"));
        String roomPath = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        assertTrue(roomPath.contains("room_id=r1") && roomPath.contains("client_id=c1"));

        // The first event must be onConnectedToRoomServer, with the IceServerList from the TURN
        // answer as its first argument.
        Object[] ready = events.poll(5, TimeUnit.SECONDS);
        assertEquals("onConnectedToRoomServer", ready[0]);
        IceServerList ice = (IceServerList) ((Object[]) ready[1])[0];
        assertEquals("turn:127.0.0.1:3478", ice.iceServers.get(0).uri);
        assertEquals("u1", ice.iceServers.get(0).username);

        // the server side of the socket may open just after the client reports it
        for (int i = 0; room == null && i < 50; i++) {
            // Waits at most 50 × 100 ms = 5 s.
            Thread.sleep(100);
        }
        // A server-sent leave must reach the listener as onCoerciveLeave, and the client must
        // answer with response "leave" that echoes transaction t9.
        room.send("{\"request\":\"leave\",\"transaction\":\"t9\",\"client\":{\"biz\":\"zcm\",\"client_id\":\"c1\"}}");
        Object[] leave = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(leave);
        assertEquals("onCoerciveLeave", leave[0]);
        JSONObject answer = new JSONObject(sent.poll(5, TimeUnit.SECONDS));
        assertEquals("leave", answer.getString("response"));
        assertEquals("t9", answer.getString("transaction"));

        // disconnect reports onRoomServerClose; the server's end of the socket is closed
        // separately below.
        client.disconnect();
        Object[] closed = events.poll(5, TimeUnit.SECONDS);
        assertEquals("onRoomServerClose", closed[0]);
        room.close(1000, null);
        server.shutdown();
    }
}
