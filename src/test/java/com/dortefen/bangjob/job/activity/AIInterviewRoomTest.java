package com.dortefen.bangjob.job.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.docker.FrameworkDocker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: leaving the AI interview question settings with a change unsaved asks to save first. */
@RunWith(RobolectricTestRunner.class)
public class AIInterviewRoomTest {

    @Test
    public void systemBackWithAChangeAsksToSave() throws Exception {
        FrameworkDocker.ensureInit();
        AIInterviewRoomQuestionListActivity activity =
                Robolectric.buildActivity(AIInterviewRoomQuestionListActivity.class).setup().get();
        TestIsolation.settle();
        activity.findViewById(R.id.ai_interview_room_question_list_img_switch).performClick();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof IMAlert);
    }
}
