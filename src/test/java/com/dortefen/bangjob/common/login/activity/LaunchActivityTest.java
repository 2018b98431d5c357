package com.dortefen.bangjob.common.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyAgreeDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDisagreeDialog;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.uc.RsaCryptService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * Jobs 1 and 2: the launcher's first run asks for the privacy consent; consent runs the
 * application init and, with no user, leads to the login screen; a refusal asks again and starts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, LaunchActivityTest.HostRsa.class})
public class LaunchActivityTest {

    /** A first run: the process keeps the app's statics between tests. */
    @Before
    public void firstRun() {
        // True makes both consent dialogs show, as on a first install.
        SpManager.getSP().setBoolean("key_privacy_dialog_is_show", true);
        SpManager.getSP().setBoolean("key_privacy_agree_dialog_is_show", true);
        // These statics survive earlier tests in the same process, so they are reset to a start
        // before any init.
        AppLike.hasInit = false;
        App.launchProgress = 0;
        // the app runs in the process its manifest names
        String processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(
                Collections.singletonList(new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
    }

    // Checks that the newest dialog is of the expected class and showing, clicks the button, then
    // advances the main looper 300 ms so the click's delayed work runs.
    private static void answer(Class<? extends Dialog> expected, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(expected, dialog.getClass());
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void firstRunConsentWithNoUserOpensLogin() throws Exception {
        // the person allows what the system asks for after the consent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        answer(UserPrivacyDialog.class, R.id.tv_dialog_agree_btn);
        // The first consent only leads to the second dialog; the init waits for that one.
        assertFalse(AppLike.hasInit);
        answer(UserPrivacyAgreeDialog.class, R.id.tv_dialog_agree_btn);
        assertTrue(AppLike.hasInit);
        launch.windowFocusChanged(true);
        // the launch tasks run on the app's worker thread, the auto login answers on it
        for (int i = 0; i < 100 && shadowOf(launch.get()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertNotNull("no screen after consent", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void declineShowsTheDisagreeDialogAndStartsNothing() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        answer(UserPrivacyDialog.class, R.id.tv_dialog_disagree_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserPrivacyDisagreeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Six seconds of looper time lets any delayed launch step run, so the asserts below show
        // that the refusal started none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(AppLike.hasInit);
        assertEquals(0, App.launchProgress);
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
        assertFalse(launch.get().isFinishing());
    }

    /** The login SDK's RSA library is native and does not load on the host JVM. */
    @Implements(value = RsaCryptService.class, isInAndroidSdk = false)
    public static class HostRsa {
        /**
         * Gives a fixed string in place of the native call, so the class is usable on the host
         * JVM.
         */
        @Implementation
        protected static String version() {
            return "host";
        }
    }
}
