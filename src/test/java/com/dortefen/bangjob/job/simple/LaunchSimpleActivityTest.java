package com.dortefen.bangjob.job.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 3: the login screen's phone page offers 先随便看看; a tap marks the user not logged in, opens
 * guest mode (its three tabs) through its route and closes the login screen. Its own sandbox: it
 * runs the application init, whose router keeps the first application it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.bangjob.job.simple"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class})
public class LaunchSimpleActivityTest {

    @Test
    public void loginPagesGuestEntryOpensGuestMode() throws Exception {
        try {
            AppLike.applicationInit(RuntimeEnvironment.getApplication());
            App.isLive = true; // as the launch screen leaves it
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            tap(login.get().findViewById(R.id.login_gateway)); // the guide page: log in
            View guest = login.get().findViewById(R.id.login_phone_simple);
            assertEquals(View.VISIBLE, guest.getVisibility());
            tap(guest);

            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen after the tap", next);
            assertEquals(LaunchSimpleActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(login.get().isFinishing());
            assertTrue(MMKVHelper.getPrivacyKV().decodeBool(AgreePrivacyHelper.KEY_SIMPLE_NOT_LOGIN, false));
            LaunchSimpleActivity simple = Robolectric.buildActivity(LaunchSimpleActivity.class, next).setup().get();
            System.out.println("Screen shown: " + simple.getClass().getName());
            assertEquals(3, ((TabLayout) simple.findViewById(R.id.sliding_tabs)).getTabCount());
        } finally {
            TestIsolation.settle();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
        }
    }

    @Test
    public void privacyStripAgreeOpensConsent() throws Exception {
        try {
            if (!AppLike.hasInit) {
                AppLike.applicationInit(RuntimeEnvironment.getApplication());
            }
            App.isLive = true; // as the launch screen leaves it
            LaunchSimpleActivity simple = Robolectric.buildActivity(LaunchSimpleActivity.class).setup().get();
            Dialog before = ShadowDialog.getLatestDialog();
            tap(simple.findViewById(R.id.tv_privacy_agree)); // the strip's 同意
            Dialog shown = ShadowDialog.getLatestDialog();
            assertNotNull("no dialog after 同意", shown);
            assertNotSame(before, shown);
            assertTrue(shown.isShowing());
        } finally {
            TestIsolation.settle();
            TestIsolation.interrupt(GetDeviceidTask.class);
        }
    }

    private static void tap(View view) {
        // a second tap within the fast-click interval is dropped: the person takes a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Tapped: " + view.getResources().getResourceEntryName(view.getId()));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
