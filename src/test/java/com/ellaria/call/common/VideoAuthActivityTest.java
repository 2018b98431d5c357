package com.ellaria.call.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 19: the remote-authentication meeting opens, joins its room and, when the room cannot be
 * entered (here the native RTC library is absent), says so, closes and tells its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthActivityTest {
    private boolean told;

    @Test
    public void failedJoinClosesMeetingAndTellsCaller() {
        // Both permissions are granted before the activity is built, so the join is reached
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // The callback is set statically before launch, and told is checked only after destroy.
        // The test therefore holds whether the caller is told on the failed join or on teardown.
        VideoAuthActivity.setCallback(() -> told = true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAuthActivity.class)
                .putExtra(ManyVideoMeetingActivity.KEY_UID, "u1")
                .putExtra(ManyVideoMeetingActivity.KEY_ROOM_ID, "r1")
                .putExtra(ManyVideoMeetingActivity.KEY_TOKEN, "tk")
                .putExtra(ManyVideoMeetingActivity.KEY_BIZ, "zcm");
        ActivityController<VideoAuthActivity> controller = Robolectric.buildActivity(VideoAuthActivity.class, intent).setup();
        // Runs the work posted to the main looper, where the failed join is handled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        // This is the toast text shown when the room cannot be entered.
        assertEquals("加入会议失败", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        assertTrue(told);
    }
}
