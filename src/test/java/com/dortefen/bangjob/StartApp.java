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

/**
 * The start command of the README: starts the app from its manifest under Robolectric and drives
 * the launcher as a person would on a first run: each screen and dialog it reaches is printed and
 * a picture of it saved to target/ (the privacy dialog, its consent, the screen after it: the login
 * screen when no user is logged in). MMKV and the login SDK's RSA library are native and kept as
 * the start's test keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class})
public class StartApp {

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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        show("Screen shown: " + screen.get().getClass().getName(), screen.get().getWindow().getDecorView(),
                "launch-screen.png");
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
            System.out.println("Tapped: " + ((android.widget.TextView) agree).getText());
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        screen.windowFocusChanged(true);
        // the launch tasks run on the app's worker thread
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(screen.get()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            System.out.println("No screen follows the launcher");
            return;
        }
        Activity after = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        show("Screen shown: " + after.getClass().getName(), after.getWindow().getDecorView(), "launch-next-screen.png");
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
