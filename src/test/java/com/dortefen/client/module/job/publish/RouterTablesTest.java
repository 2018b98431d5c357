package com.dortefen.client.module.job.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.job.poster.JobPosterEditActivity;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;
import com.dortefen.client.framework.protoconfig.module.live.vo.LiveParamKey;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;
import com.dortefen.client.module.job.publish.view.activity.JobPublishAuthGuideActivity;
import com.dortefen.client.module.video.live.activity.LiveAnchorActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 41: ARouter finds the route tables that its compiler made (registered at init, as the
 * auto-register plugin does) and opens a path's screen; a path with no route is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTablesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application of its first init; a debug-mode destroy lets it start
        // this test's screens from this test's application
        ARouter.openDebug();
        ARouter.init(app);
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @Test
    public void publishSuccessOpensTheAuthGuideWithItsJob() {
        // No activity is given to the router, so the started intent is read from the application
        // after idling.
        JobPublishSuccessHelper.openAuthenGuideActivity("4711");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JobPublishAuthGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4711", intent.getStringExtra(JobPublishAuthGuideActivity.KEY));
    }

    @Test
    public void liveScreenGetsTheLiveIdItsCallerPuts() throws Exception {
        ARouter.getInstance().build("/live/anchor").withLong(LiveParamKey.KEY_LIVE_ID, 9L).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The activity is built but not set up, so onCreate does not run. The fields are filled
        // only by the explicit inject call.
        LiveAnchorActivity live = Robolectric.buildActivity(LiveAnchorActivity.class, intent).get();
        ARouter.getInstance().inject(live);
        // mLiveId is private, so it is read through reflection. The value put as a long under
        // KEY_LIVE_ID must come back as 9.
        Field liveId = LiveAnchorActivity.class.getDeclaredField("mLiveId");
        liveId.setAccessible(true);
        assertEquals(9L, liveId.getLong(live));
    }

    @Test
    public void posterTemplateOpensTheEditorWithItsKeys() throws Exception {
        // the template screen goes on through its router interface; the editor's fields are injected
        JobPosterRouter.getInstance().startPostEdit("k1", 3, "4711");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JobPosterEditActivity.class.getName(), intent.getComponent().getClassName());
        // As above, this is built without setup so that only inject fills the fields.
        JobPosterEditActivity edit = Robolectric.buildActivity(JobPosterEditActivity.class, intent).get();
        ARouter.getInstance().inject(edit);
        Field templateId = JobPosterEditActivity.class.getDeclaredField("templateId");
        templateId.setAccessible(true);
        // Of the three arguments, 3 lands in templateId and "4711" in infoId. "k1" is not checked
        // here.
        assertEquals(3, templateId.getInt(edit));
        Field infoId = JobPosterEditActivity.class.getDeclaredField("infoId");
        infoId.setAccessible(true);
        assertEquals("4711", infoId.get(edit));
    }

    @Test
    public void pathWithoutRouteIsLost() {
        boolean[] lost = {false};
        // the finished live screen opens "my lives", a screen that the source does not have
        ARouter.getInstance().build("/live/my_live").navigation(app, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                lost[0] = true;
            }

            @Override
            public void onArrival(Postcard postcard) {
                throw new AssertionError("arrived at " + postcard.getPath());
            }
        });
        // onLost runs before navigation returns, so no idling is needed before this check.
        assertTrue(lost[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
