package com.dortefen.bangjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangjob.common.login.activity.LaunchActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMainTabsTest;
import com.dortefen.bangjob.job.simple.LaunchSimpleActivity;
import com.dortefen.client.module.job.publish.view.activity.JobPublishSelectActivity;
import com.dortefen.client.framework.user.UserComponent;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/**
 * Jobs 1, 2, 3, 4 and 8 on a phone of 360 x 740 dp, by touch from the first screen: the launcher,
 * the privacy dialogs, the login screen's guide page and phone login, guest mode and its consent,
 * the main screen, each of its tabs and its publish button. On each window every control that shows (a view with a click listener, a field, a check
 * box) has a size and lies in the window (or in a list or scroll view that brings it in), and each
 * control the walk touches takes the touch: a touch at its middle, sent to the window as a finger
 * would, ends in its click.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class,
                JobMainTabsTest.AndroidTabHost.class, JobMainTabsTest.AndroidTabSpec.class})
public class ScreenWalkTest {

    private static final String PHONE = "13800138000";

    @Test
    public void theWayInFitsThePhoneAndEachControlTakesATouch() throws Exception {
        String processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(
                Collections.singletonList(new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
        // the person allows what the system asks for after the consent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        StandInServer standIn = StandInServer.start();
        try {
            Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, start).setup();
            launch.windowFocusChanged(true);
            look(launch.get().getWindow().getDecorView());
            // the privacy dialog, then the one that asks for the consent again
            for (int i = 0; i < 2; i++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                look(dialog.getWindow().getDecorView());
                touch(dialog.findViewById(R.id.tv_dialog_agree_btn));
            }
            ActivityController<? extends Activity> guideScreen = open(LoginToMainTest.next(launch.get()));
            Activity guide = guideScreen.get();
            assertEquals(LoginActivity.class, guide.getClass());
            look(guide.getWindow().getDecorView());
            touch(StartApp.button(guide.getWindow().getDecorView(), R.id.login_gateway));
            look(guide.getWindow().getDecorView());
            // guest mode's 简历 page; its consent leads to the login again
            touch(guide.findViewById(R.id.login_phone_simple));
            ActivityController<? extends Activity> guestScreen = open(LoginToMainTest.next(guide));
            // the login screen closed itself as guest mode opened
            assertTrue(guide.isFinishing());
            guideScreen.pause().stop().destroy();
            Activity guest = guestScreen.get();
            assertEquals(LaunchSimpleActivity.class, guest.getClass());
            look(guest.getWindow().getDecorView());
            touch(guest.findViewById(R.id.tv_privacy_agree));
            Dialog consent = ShadowDialog.getLatestDialog();
            look(consent.getWindow().getDecorView());
            touch(consent.findViewById(R.id.tv_dialog_agree_btn));
            assertEquals(LoginActivity.class.getName(), LoginToMainTest.next(guest).getComponent().getClassName());
            // That login screen opens on the one-click page, whose background scrolls without end (more
            // than Robolectric can wait out): the person comes back to the phone login instead.
            guestScreen.pause().stop().destroy();
            UserComponent.setLoginPageState(UserComponent.LOGIN_GUIDE_PAGE);
            Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
            touch(StartApp.button(login.getWindow().getDecorView(), R.id.login_gateway));
            look(login.getWindow().getDecorView());
            ((EditText) login.findViewById(R.id.phone_num)).setText(PHONE);
            touch(login.findViewById(R.id.get_sms_code));
            ((EditText) login.findViewById(R.id.sms_code)).setText(LoginToMainTest.await(() -> standIn.passport.codeSentTo(PHONE)));
            touch(login.findViewById(R.id.cb_protocol_agree));
            touch(login.findViewById(R.id.login_phone));
            Activity main = next(login);
            assertEquals(JobMainInterfaceActivity.class, main.getClass());
            TabHost tabs = main.findViewById(R.id.zp_main_interface_tab);
            // messages, talent, job management, me: the middle tab lies under the publish button
            for (int i : new int[]{0, 1, 3, 4}) {
                touch(tabs.getTabWidget().getChildTabViewAt(i));
                look(main.getWindow().getDecorView());
            }
            touch(main.findViewById(R.id.publish_icon));
            assertEquals(JobPublishSelectActivity.class.getName(), LoginToMainTest.next(main).getComponent().getClassName());
        } finally {
            TestIsolation.settle();
            TestIsolation.interrupt(GetDeviceidTask.class);
            standIn.stop();
        }
    }

    /** Opens the screen that the given one started. */
    private static Activity next(Activity screen) throws Exception {
        return open(LoginToMainTest.next(screen)).get();
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle(500);
        return screen;
    }

    /** Every control that shows in the window has a size and lies in it. */
    private static void look(View window) {
        idle(300);
        List<String> faults = new ArrayList<>();
        look(window, window.getRootView(), faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void look(View view, View root, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton) {
            String fault = place(view, root);
            if (fault != null) {
                faults.add(fault);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            look(((ViewGroup) view).getChildAt(i), root, faults);
        }
    }

    /** What keeps the control from being seen whole on the window, null when nothing does. */
    private static String place(View view, View root) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        boolean collapsed = params != null && (params.width == 0 || params.height == 0)
                && !(params instanceof android.widget.LinearLayout.LayoutParams
                && ((android.widget.LinearLayout.LayoutParams) params).weight > 0);
        if ((view.getWidth() <= 0 || view.getHeight() <= 0) && !collapsed) {
            return name(view) + " is 0 px";
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!scrolled(view) && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                || at[1] + view.getHeight() > root.getHeight())) {
            return name(view) + " lies off the window at " + at[0] + "," + at[1];
        }
        return null;
    }

    /** Whether the view is in a list, pager or scroll view, which brings it in. */
    private static boolean scrolled(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AbsListView || parent instanceof ScrollView || parent instanceof RecyclerView
                    || parent instanceof ViewPager || parent instanceof android.widget.HorizontalScrollView
                    || parent instanceof androidx.core.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    /** A finger on the middle of the control: the window hands the touch on, and it must end in the control's click. */
    private static void touch(View view) {
        // a second tap within the fast-click interval is dropped: the person takes a moment
        idle(1000);
        String fault = place(view, view.getRootView());
        assertTrue(fault, fault == null);
        boolean[] clicked = new boolean[1];
        View.AccessibilityDelegate before = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
                if (before != null) {
                    before.sendAccessibilityEvent(host, eventType);
                } else {
                    super.sendAccessibilityEvent(host, eventType);
                }
            }
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            idle(50);
        }
        idle(300);
        view.setAccessibilityDelegate(before);
        assertTrue(name(view) + " is not reached by a touch", clicked[0]);
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String word = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + word;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
