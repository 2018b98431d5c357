package com.dortefen.client.module.video.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.module.video.live.activity.LiveAnchorActivity;
import com.dortefen.client.module.video.live.fragment.LiveCreateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 26: the live screen opens on its create page; Back before a live, with no stay dialog configured, closes it. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorTest {

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
        // ARouter gets this test's application before the live screen is created.
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensOnCreatePageAndBackCloses() {
        ActivityController<LiveAnchorActivity> controller = Robolectric.buildActivity(LiveAnchorActivity.class).setup();
        LiveAnchorActivity activity = controller.get();
        // The create page is in the container as soon as setup returns, without further idling.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveCreateFragment);
        assertFalse(activity.isFinishing());
        // Back is handled at once: isFinishing is true right after the call, with no dialog to
        // answer.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
