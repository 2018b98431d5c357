package com.dortefen.android.wrtckit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortefen.android.wrtckit.api.WRTCListener;
import com.dortefen.android.wrtckit.command.WRTCCallCommand;
import com.dortefen.android.wrtckit.command.WRTCEventCommand;
import com.dortefen.android.wrtckit.controller.WRTCManager;
import com.dortefen.android.wrtckit.model.WRTCCallInfo;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.FaceZcmResume;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceAudioConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.FaceVideoInviteFragment;
import com.dortefen.wrtc.WRTCSession;
import com.facebook.drawee.backends.pipeline.Fresco;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.lang.reflect.Field;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 18: a voice call from the chat, through WRTCManager and the call screen. The room server
 * and its signalling websocket are a local server; the test plays the app's IM side
 * (WRTCListener). The native RTC library is not here, so the session is told it is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WRTCRoomActivityTest {
    private final List<String> appSide = new CopyOnWriteArrayList<>();
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private volatile WebSocket channel;
    private MockWebServer server;
    private WRTCRoomActivity activity;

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
                                    webSocket.send("{\"cmd\":\"join\",\"errcode\":0,\"initiator\":true}");
                                }
                            } catch (Exception e) {
                                received.add(new JSONObject());
                            }
                        }
                    });
                }
                return new MockResponse().setBody("{\"errcode\":0,\"errmsg\":\"\",\"room_id\":\"r7\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Field loaded = WRTCSession.class.getDeclaredField("libLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, true);

        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WRTCManager manager = WRTCManager.getInstance();
        manager.setWRTCServeURL(server.url("").toString().replaceAll("/$", ""));
        manager.setAppId("10");
        manager.setClientType("android");
        manager.setWRTCListener(new WRTCListener() {
            public void sendCallCommand(WRTCCallInfo callInfo, OnStartCallBack callBack) {
                appSide.add("invite sent");
            }

            public void sendEventCommand(WRTCEventCommand command) {
            }

            public void updateCallState(WRTCCallInfo callInfo) {
                appSide.add("call updated");
            }

            public void insertLocalMessage(WRTCCallInfo callInfo) {
                appSide.add("message recorded");
            }
        });
        manager.startCall("tk", "dev", app,
                WRTCCallCommand.getInitiatorCallCommand(WRTCCallCommand.CALL_TYPE_AUDIO, "u1", 2, "u2", 2, "", "Li", "biz"));
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(WRTCRoomActivity.class.getName(), screen.getComponent().getClassName());
        activity = Robolectric.buildActivity(WRTCRoomActivity.class, screen).setup().get();

        JSONObject join = next();
        assertEquals("r7", join.getString("roomid"));
        assertEquals("caller", join.getString("role"));
        assertEquals("audio", join.getString("calltype"));
        waitFor(() -> appSide.contains("invite sent"));
        assertEquals(7, manager.getCurrentState().status);
        assertEquals(activity.getString(R.string.waiting_for_accepting),
                ((TextView) activity.findViewById(R.id.tv_audio_action)).getText().toString());
    }

    @After
    public void tearDown() throws Exception {
        if (channel != null) {
            channel.close(1000, null);
        }
        server.shutdown();
    }

    @Test
    public void calleeRefusesTheVoiceCall() throws Exception {
        channel.send("{\"type\":\"bye\",\"msgcode\":202}");
        waitFor(() -> activity.isFinishing());
        assertNull(WRTCManager.getInstance().getCurrentState());
        assertTrue(appSide.contains("message recorded"));
        assertTrue(appSide.contains("call updated"));
        assertEquals("leave", next().getString("cmd"));
    }

    @Test
    public void unansweredCallIsCancelledAfterAMinute() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("cancel", next().getString("type"));
        assertTrue(activity.isFinishing());
        assertNull(WRTCManager.getInstance().getCurrentState());
    }

    @Test
    public void aTapThatShiftsAFewPixelsOnTheFloatingWindowReturnsToTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // the call screen hands the call to the floating window
        WRTCManager.getInstance().switchUI();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        View floating = windows.get(windows.size() - 1);

        // a tap whose finger moves 2 px (under the 3 dp touch gap) before it lifts
        long down = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_MOVE, 22, 20, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 22, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens the call screen again", screen);
        assertEquals(WRTCRoomActivity.class.getName(), screen.getComponent().getClassName());
    }

    /** A face interview call screen closed before its candidate's avatar fails to load stays closed quietly. */
    @Test
    public void anAvatarFailingAfterTheFaceCallScreenClosedIsDropped() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        MockWebServer avatars = new MockWebServer();
        avatars.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        avatars.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment[] screens = {new FaceAudioConnectedFragment(), new FaceVideoInviteFragment()};
            for (int i = 0; i < screens.length; i++) {
                FaceZcmResume resume = new FaceZcmResume();
                resume.setIcon(avatars.url("/avatar" + i + ".png").toString());
                Bundle args = new Bundle();
                args.putSerializable("zcm_face_resume", resume);
                screens[i].setArguments(args);
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screens[i]).commitNow();
                host.getSupportFragmentManager().beginTransaction().remove(screens[i]).commitNow();
            }
            // the avatar loads fail after both screens are gone
            waitFor(() -> avatars.getRequestCount() == screens.length);
            TestIsolation.settle();
        } finally {
            avatars.shutdown();
        }
    }

    private JSONObject next() throws InterruptedException {
        JSONObject message = null;
        for (int i = 0; i < 250 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            message = received.poll(20, TimeUnit.MILLISECONDS);
        }
        return message;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
