package com.dortefen.bangjob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;



import com.dortefen.bangjob.common.qa.TestSpi;
import com.dortefen.hrg.utils.app.ApplicationHelper;
import com.dortefen.hrg.utils.app.ApplicationInitImpl;
import com.dortefen.wand.spi.android.ServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job 1: the app starts from its manifest, its start joins the service index and it follows which
 * of its screens is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndServesIndexedServices() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, App.getApp());
        assertNotNull(ServiceProvider.getService(TestSpi.class));
    }

    // ApplicationHelper: a screen uncovered by a closed translucent one resumes without a start,
    // so it was not counted and the app was taken to be in the background with it in front.
    @Test
    public void aScreenUncoveredByAClosedTranslucentOneKeepsTheAppInFront() throws Exception {
        // The service cache keeps the first test's app and count: count on this app, from none.
        new ApplicationInitImpl().onCreate(RuntimeEnvironment.getApplication());
        Field count = ApplicationHelper.class.getDeclaredField("activityCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        ActivityController<Activity> below = Robolectric.buildActivity(Activity.class).setup().pause();
        ActivityController<Activity> over = Robolectric.buildActivity(Activity.class).setup().pause();
        below.resume();
        over.stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ApplicationHelper.isBackground());
        assertSame(below.get(), ApplicationHelper.getTopActivity());
        below.pause().stop().destroy();
    }
}
