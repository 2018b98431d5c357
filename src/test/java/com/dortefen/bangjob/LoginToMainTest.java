package com.dortefen.bangjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dortefen.bangjob.common.login.activity.LaunchActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * Jobs 4 and 8: on a later start with no user, the login screen's phone login, against the
 * stand-ins of the passport and the API server (the run's hosts setting leads the code's hosts
 * to them), opens the main screen for the user the passport signed in; the next start's auto
 * login takes that user straight to the main screen. Its own sandbox (process): it logs a user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc", "com.dortefen.client.framework.user"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class})
public class LoginToMainTest {

    private static final String PHONE = "13800138000";

    @Test
    public void phoneLoginOpensTheMainScreenAndTheNextStartLogsInAgain() throws Exception {
        StandInServer standIn = StandInServer.start();
        try {
            // logIn returns the login screen with log in already tapped. The main screen is
            // awaited from it.
            ActivityController<LoginActivity> login = logIn(standIn);

            assertEquals(JobMainInterfaceActivity.class.getName(), next(login.get()).getComponent().getClassName());
            // The uid the app keeps must be the one the passport signed in.
            assertEquals(LoginClient.getUserID(), String.valueOf(User.getInstance().getUid()));

            // the app is closed and started again
            login.pause().stop().destroy();
            ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
            // Gives the window focus, as a device does once the screen shows. The next screen is
            // awaited after this.
            launch.windowFocusChanged(true);
            assertEquals(JobMainInterfaceActivity.class.getName(), next(launch.get()).getComponent().getClassName());
        } finally {
            TestIsolation.settle();
            // the init's device-id fetch retries its fixed host for minutes
            TestIsolation.interrupt(GetDeviceidTask.class);
            standIn.stop();
        }
    }

    /** The phone login of the login screen, on a later start with no user; gives the login screen. */
    public static ActivityController<LoginActivity> logIn(StandInServer standIn) throws InterruptedException {
        // Both flags are written before applicationInit, so the start reads these values.
        SpManager.getSP().setBoolean("key_privacy_dialog_is_show", false);
        SpManager.getSP().setBoolean("key_privacy_agree_dialog_is_show", false);
        // The init runs here because the test builds screens directly, not through the launcher.
        AppLike.applicationInit(RuntimeEnvironment.getApplication());
        App.isLive = true; // as the launch screen leaves it
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The gateway id may be on several views; button() picks the one with a click listener.
        tap(StartApp.button(login.get().getWindow().getDecorView(), R.id.login_gateway));
        ((EditText) login.get().findViewById(R.id.phone_num)).setText(PHONE);
        tap(login.get().findViewById(R.id.get_sms_code));
        ((EditText) login.get().findViewById(R.id.sms_code)).setText(await(() -> standIn.passport.codeSentTo(PHONE)));
        ((CheckBox) login.get().findViewById(R.id.cb_protocol_agree)).setChecked(true);
        tap(login.get().findViewById(R.id.login_phone));
        return login;
    }

    private static void tap(android.view.View view) {
        // a second tap within the fast-click interval is dropped: the person takes a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next(Activity screen) throws InterruptedException {
        // getNextStartedActivity gives null until a screen is started, so await retries.
        return await(() -> shadowOf(screen).getNextStartedActivity());
    }

    /** Waits for what the app's workers and the stand-ins give (they answer on their own threads). */
    public static <T> T await(Supplier<T> what) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep and 100 ms of main looper time, about ten seconds of
        // real time. A null result fails the test.
        T value = null;
        for (int i = 0; i < 200 && value == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            value = what.get();
        }
        assertNotNull(value);
        return value;
    }
}
