package com.dortefen.bangjob.common.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.AppStartTasksTest;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyAgreeDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDisagreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Jobs 1 and 2: the launcher's first run asks for the privacy consent; consent runs the
 * application init and, with no user, leads to the login screen; a refusal asks again and starts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mmkv", shadows = AppStartTasksTest.InMemoryMMKV.class)
public class LaunchActivityTest {

    private static Dialog answer(Class<? extends Dialog> expected, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(expected, dialog.getClass());
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return dialog;
    }

    @Test
    public void firstRunConsentWithNoUserOpensLogin() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        answer(UserPrivacyDialog.class, R.id.tv_dialog_agree_btn);
        assertFalse(AppLike.hasInit);
        answer(UserPrivacyAgreeDialog.class, R.id.tv_dialog_agree_btn);
        assertTrue(AppLike.hasInit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(AppLike.hasInit);
        assertEquals(0, App.launchProgress);
        assertEquals(null, shadowOf(launch.get()).getNextStartedActivity());
        assertFalse(launch.get().isFinishing());
    }
}
