package com.dortefen.android.wmrtckit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomInfo;
import com.dortefen.android.wmrtckit.bean.WMRTCStateConstant;
import com.dortefen.android.wmrtckit.common.WMRTCInitHelper;
import com.dortefen.android.wmrtckit.common.WMRTCManager;
import com.dortefen.android.wmrtckit.fragment.MultiCallFragment;
import com.dortefen.android.wmrtckit.view.VideoStreamView;
import com.dortefen.android.wmrtckit.view.WMRTCConferenceLayout;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 19: the interview room opened as the interview list does (WMRTCRoomActivity.start with the
 * local member and its token) shows the call screen, joins the room through WMRTCManager and, as
 * the native RTC library is not there, the join fails: the room is given up and the screen closes
 * with the call screen's network message.
 */
@RunWith(RobolectricTestRunner.class)
public class WMRTCRoomActivityTest {

    @Test
    public void failedJoinEndsRoomAndClosesScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        // Granted so the join goes ahead at once, instead of waiting as it does in the second
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Local addresses on port 9, so no real server is contacted.
        WMRTCInitHelper.initWMRTC(app, WMRTCInitHelper.WMRTC_KEY_BIZ, "http://127.0.0.1:9/turn", "ws://127.0.0.1:9/ws");
        Activity interviews = Robolectric.buildActivity(Activity.class).setup().get();
        WMRTCMember self = new WMRTCMember("c1", "tk", 0);
        WMRTCRoomActivity.start(interviews, "r1", "c1", 1800, 0, "店员", self);
        // start() only fires an intent. The room is built from that intent.
        Intent started = shadowOf(interviews).getNextStartedActivity();

        WMRTCRoomActivity room = Robolectric.buildActivity(WMRTCRoomActivity.class, started).setup().get();
        // Runs the posted main-thread work, where the join fails and the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("房间ID：r1", ((TextView) room.findViewById(R.id.tv_conference_title)).getText().toString());
        assertEquals("当前网络不稳定，请重新加入", ShadowToast.getTextOfLatestToast());
        assertTrue(room.isFinishing());
        // The failed join hands the manager back to the free state.
        assertEquals(WMRTCStateConstant.STATUS_FREE, WMRTCManager.getInstance().getCurrentState());
    }

    /**
     * The call screen keeps one tile a member of the room: a member with a negative status gets
     * none, one who is no longer listed loses it, and a room that went free closes the screen.
     */
    @Test
    public void roomInfoKeepsMemberTilesAndFreeRoomCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        WMRTCInitHelper.initWMRTC(app, WMRTCInitHelper.WMRTC_KEY_BIZ, "http://127.0.0.1:9/turn", "ws://127.0.0.1:9/ws");
        Intent intent = new Intent(app, WMRTCRoomActivity.class)
                .putExtra("key_room_id", "r2")
                .putExtra("key_owner_client_id", "c1")
                .putExtra("key_member", new WMRTCMember("c1", "tk", 0));
        WMRTCRoomActivity room = Robolectric.buildActivity(WMRTCRoomActivity.class, intent).setup().get();
        // Without camera and microphone the join waits for them.
        assertEquals(WMRTCStateConstant.STATUS_WAITING_TO_JOIN_ROOM, WMRTCManager.getInstance().getCurrentState());
        MultiCallFragment call = (MultiCallFragment) room.getSupportFragmentManager().findFragmentById(R.id.wmrtc_room_container);
        WMRTCConferenceLayout grid = room.findViewById(R.id.video_stream_container);

        // The third member argument is the status: 1 gets a tile and -1 gets none.
        WMRTCRoomInfo info = new WMRTCRoomInfo("c1", "r2", "tk", WMRTCStateConstant.STATUS_JOIN_ROOM_SUCCESS);
        info.addMember(new WMRTCMember("c2", 0, 1));
        info.addMember(new WMRTCMember("c3", 0, -1));
        call.onRoomInfoChanged(info);
        assertEquals(1, grid.getChildCount());
        assertEquals("c2", ((VideoStreamView) grid.getChildAt(0)).getMember().getClientId());

        // The same info object is changed and passed again.
        info.removeMember("c2");
        call.onRoomInfoChanged(info);
        assertEquals(0, grid.getChildCount());

        // Setting the state to free is enough to close the screen.
        info.state = WMRTCStateConstant.STATUS_FREE;
        call.onRoomInfoChanged(info);
        assertTrue(room.isFinishing());
    }
}
