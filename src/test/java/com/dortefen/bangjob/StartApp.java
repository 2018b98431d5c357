package com.dortefen.bangjob;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMainTabsTest;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

/**
 * The start command of the README: starts the app from its manifest under Robolectric, with the
 * stand-ins of the passport and the API server (stubs/standin) that the run's hosts setting leads
 * the code's hosts to, and drives it as a person would. On a first run: the launcher, the privacy
 * dialog and its consent, the login screen; there the phone login (a phone number, the code the
 * passport sent, the terms agreed, log in), the main screen and each of its tabs. Then the app is
 * closed and started again: the auto login takes that user to the main screen. Each screen, dialog
 * and tab it reaches is printed and a picture of it saved to target/. MMKV and the login SDK's RSA
 * library are native and kept as the start's test keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class,
                JobMainTabsTest.AndroidTabHost.class, JobMainTabsTest.AndroidTabSpec.class})
public class StartApp {

    private static final String PHONE = "13800138000";

    @Test
    public void start() throws Exception {
        System.out.println("App started: " + RuntimeEnvironment.getApplication().getClass().getName());
        // the app runs in the process its manifest names
        String processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(
                Collections.singletonList(new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
        // the person allows what the system asks for after the consent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        StandInServer standIn = StandInServer.start();
        try {
            ActivityController<? extends Activity> launch = launch("launch-screen.png");
            // the privacy dialog, then the dialog that asks for the consent again: agree to both
            for (int i = 0; i < 2; i++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    break;
                }
                show("Dialog shown: " + dialog.getClass().getName(), dialog.getWindow().getDecorView(),
                        "launch-dialog-" + (i + 1) + ".png");
                View agree = dialog.findViewById(R.id.tv_dialog_agree_btn);
                if (agree == null) {
                    break;
                }
                tap(agree);
            }
            ActivityController<? extends Activity> login = next(launch, "launch-next-screen.png", 100);
            if (!(login.get() instanceof LoginActivity)) {
                return;
            }
            // the guide page: log in; then the phone login
            tap(login.get(), R.id.login_gateway);
            type(login.get(), R.id.phone_num, PHONE);
            tap(login.get(), R.id.get_sms_code);
            String code = null;
            for (int i = 0; i < 100 && code == null; i++) {
                idle(50);
                code = standIn.passport.codeSentTo(PHONE);
            }
            if (code == null) {
                System.out.println("No code was sent to " + PHONE);
                return;
            }
            type(login.get(), R.id.sms_code, code);
            ((CheckBox) login.get().findViewById(R.id.cb_protocol_agree)).setChecked(true);
            System.out.println("Agreed: " + ((TextView) login.get().findViewById(R.id.tv_protocol_title)).getText());
            show("Screen shown: " + login.get().getClass().getName(), login.get().getWindow().getDecorView(),
                    "login-phone.png");
            tap(login.get(), R.id.login_phone);
            ActivityController<? extends Activity> main = next(login, "main-screen.png", 200);
            if (!(main.get() instanceof JobMainInterfaceActivity)) {
                return;
            }
            tabs((JobMainInterfaceActivity) main.get());

            // a second start with that user: the app is closed and its launcher started again
            for (ActivityController<? extends Activity> screen : new ActivityController<?>[]{launch, login, main}) {
                screen.pause().stop().destroy();
            }
            System.out.println("App closed; started again");
            next(launch("second-launch-screen.png"), "second-next-screen.png", 200);
        } finally {
            TestIsolation.interrupt(GetDeviceidTask.class);
            standIn.stop();
        }
    }

    private ActivityController<? extends Activity> launch(String picture) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        show("Screen shown: " + screen.get().getClass().getName(), screen.get().getWindow().getDecorView(), picture);
        screen.windowFocusChanged(true);
        return screen;
    }

    /** Waits for the screen that the given one starts (its tasks and requests run on workers), and opens it. */
    private ActivityController<? extends Activity> next(ActivityController<? extends Activity> screen, String picture,
            int tries) throws Exception {
        Intent next = null;
        for (int i = 0; i < tries && next == null; i++) {
            idle(50);
            next = shadowOf(screen.get()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            System.out.println("No screen follows " + screen.get().getClass().getName());
            return screen;
        }
        ActivityController<? extends Activity> after = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle(300);
        show("Screen shown: " + after.get().getClass().getName(), after.get().getWindow().getDecorView(), picture);
        return after;
    }

    /** Opens each tab of the main screen, prints and pictures it. */
    private void tabs(JobMainInterfaceActivity main) throws Exception {
        TabHost host = main.findViewById(R.id.zp_main_interface_tab);
        for (int i = 0; i < host.getTabWidget().getTabCount(); i++) {
            host.getTabWidget().getChildTabViewAt(i).performClick();
            idle(500);
            String tab = main.mTabIndicator.getCurrentTab();
            Fragment page = main.getSupportFragmentManager().findFragmentByTag(tab);
            show("Tab shown: " + tab + (page != null ? " (" + page.getClass().getName() + ")" : ""),
                    main.getWindow().getDecorView(), "main-tab-" + i + "-" + tab + ".png");
        }
    }

    private static void tap(Activity screen, int id) {
        // a second tap within the fast-click interval is dropped: the person takes a moment
        idle(1000);
        tap(button(screen.getWindow().getDecorView(), id));
    }

    /** Taps the view and prints its word (its id's name where it shows none). */
    private static void tap(View view) {
        CharSequence word = view instanceof TextView ? ((TextView) view).getText() : "";
        System.out.println("Tapped: " + (word.length() > 0 ? word : view.getResources().getResourceEntryName(view.getId())));
        view.performClick();
        idle(300);
    }

    /** The view of that id that takes a tap (a page may hold other views of the same id). */
    static View button(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        System.out.println("Typed: " + text);
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(Math.min(millis, 50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void show(String what, View window, String picture) throws Exception {
        System.out.println(what);
        View root = window.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/" + picture);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }
}
