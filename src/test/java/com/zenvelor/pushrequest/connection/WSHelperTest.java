package com.zenvelor.pushrequest.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvelor.pushrequest.api.MessageList;
import com.zenvelor.pushrequest.api.RoomInfo;
import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLMessage;
import com.zenvelor.pushrequest.api.WLiveRequestKit;
import com.zenvelor.pushrequest.hurl.ApiUrls;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 26: live-room websocket frames are parsed into their beans and handed to the listener. */
@RunWith(RobolectricTestRunner.class)
public class WSHelperTest {

    private MessageList messages;
    private RoomInfo room;

    @Test
    public void frameGivesMessagesRoomUsersAndAck() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ApiUrls.setBaseUrl(server.url("/").toString().replaceAll("/$", ""));

        WSHelper helper = new WSHelper(RuntimeEnvironment.getApplication(), "app1",
                new UserInfo("zcm", null, "me", null, 3), "wss://127.0.0.1:1/ws",
                new WLiveRequestKit.MessageSessionListener() {
                    @Override
                    public void onSessionStatusChanged(int code) {
                    }

                    @Override
                    public void onMessageReceived(MessageList messageList) {
                        messages = messageList;
                    }

                    @Override
                    public void onRoomInfoReceived(RoomInfo roomInfo) {
                        room = roomInfo;
                    }
                });
        helper.start();

        helper.dispatchMessage("{\"heartBeat\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(messages);
        assertNull(room);

        helper.dispatchMessage("{\"channel_id\":\"c1\",\"create_time\":\"1700\",\"next_push_interval\":5,"
                + "\"online_num\":2,\"total_num\":9,\"channel_state\":\"living\",\"stream_status\":1,"
                + "\"live_msg\":[{\"msg_id\":\"m1\",\"msg_type\":2,\"need_ack\":\"1\",\"content\":{\"msg\":\"hello\"},"
                + "\"userid\":\"u1\",\"biz\":\"zcm\",\"source\":3,\"to_id\":\"u2\",\"to_source\":4}],"
                + "\"live_users\":[{\"userid\":\"u3\",\"status\":\"IN\"},{\"userid\":\"u4\",\"status\":\"OUT\"},"
                + "{\"userid\":\"u5\"}]}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("c1", messages.getChannelID());
        assertEquals(1, messages.getWLMessageList().size());
        WLMessage message = messages.getWLMessageList().get(0);
        assertEquals(2, message.getMessageType());
        assertEquals("hello", message.getMessageContent());
        assertEquals("u1", message.getSender().getId());
        assertEquals(3, message.getSender().getSource());
        assertEquals("u2", message.getReceiver().getId());

        assertEquals(2, room.getOnlineUser());
        assertEquals(9, room.getTotalUser());
        assertEquals("living", room.getStatus());
        assertEquals(2, room.getJoinUserList().size());
        assertEquals("u3", room.getJoinUserList().get(0).getId());
        assertEquals("u5", room.getJoinUserList().get(1).getId());
        assertEquals("u4", room.getExitUserList().get(0).getId());

        RecordedRequest ack = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(ack.getPath().startsWith("/live/comment/ack"));
        assertTrue(ack.getBody().readUtf8().contains("msg_id=m1"));

        helper.stop();
        helper.release();
        server.shutdown();
    }
}
