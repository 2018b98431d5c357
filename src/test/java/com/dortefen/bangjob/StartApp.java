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
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMainTabsTest;
import com.dortefen.bangjob.job.adapter.JobManagementListAdapter;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The start command of the README: starts the app from its manifest under Robolectric, with the
 * stand-ins of the passport and the API server (stubs/standin) that the run's hosts setting leads
 * the code's hosts to, and drives it as a person would. On a first run: the launcher, the privacy
 * dialog and its consent, the login screen; there the phone login (a phone number, the code the
 * passport sent, the terms agreed, log in), the main screen and each of its tabs; then a full-time
 * job published from the publish button (its name and category, salary, a work address added
 * through the form's address row, description), found on the job management tab and refreshed
 * there. Then the app is closed and started again: the auto login takes that user to the main
 * screen. Each screen, dialog and tab it reaches is printed and a picture of it saved to target/.
 * MMKV and the login SDK's RSA library are native and kept as the start's test keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.tencent.mmkv", "com.dortefen.uc"},
        shadows = {AppStartTasksTest.InMemoryMMKV.class, AppStartTasksTest.NativeRsa.class,
                JobMainTabsTest.AndroidTabHost.class, JobMainTabsTest.AndroidTabSpec.class})
public class StartApp {

    private static final String PHONE = "13800138000";
    private static final String JOB = "餐厅服务员";

    @Test
    public void start() throws Exception {
        // start() asserts nothing. Wherever the flow goes elsewhere, it prints and ends.
        System.out.println("App started: " + RuntimeEnvironment.getApplication().getClass().getName());
        // the app runs in the process its manifest names
        String processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        // Code that compares the running process with the manifest's process name finds this one.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(
                Collections.singletonList(new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
        // the person allows what the system asks for after the consent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        // Stopped in the finally block, even when a step returns early.
        StandInServer standIn = StandInServer.start();
        try {
            ActivityController<? extends Activity> launch = launch("launch-screen.png");
            // the privacy dialog, then the dialog that asks for the consent again: agree to both
            for (int i = 0; i < 2; i++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Fewer than two dialogs ends the loop early.
                if (dialog == null || !dialog.isShowing()) {
                    break;
                }
                show("Dialog shown: " + dialog.getClass().getName(), dialog.getWindow().getDecorView(),
                        "launch-dialog-" + (i + 1) + ".png");
                View agree = dialog.findViewById(R.id.tv_dialog_agree_btn);
                // A dialog without the agree button is left as it is.
                if (agree == null) {
                    break;
                }
                tap(agree);
            }
            // Up to 100 tries of 50 ms each.
            ActivityController<? extends Activity> login = next(launch, "launch-next-screen.png", 100);
            if (!(login.get() instanceof LoginActivity)) {
                return;
            }
            // the guide page: log in; then the phone login
            tap(login.get(), R.id.login_gateway);
            type(login.get(), R.id.phone_num, PHONE);
            tap(login.get(), R.id.get_sms_code);
            String code = null;
            // Up to 100 rounds of 50 ms for the code to reach the passport's record.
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
            // The login answer goes through the servers, so it gets 200 tries.
            ActivityController<? extends Activity> main = next(login, "main-screen.png", 200);
            if (!(main.get() instanceof JobMainInterfaceActivity)) {
                return;
            }
            tabs((JobMainInterfaceActivity) main.get());
            publish(main);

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

    // The launcher activity comes from the manifest's launch intent. setup() runs it to resumed,
    // the picture is taken, then the window gets focus.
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
        // Each try idles 50 ms. With no started screen, or one without a component, the same
        // screen comes back and the run goes on there.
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
        // Gives the new screen's posted work 300 ms of looper time before its picture.
        idle(300);
        show("Screen shown: " + after.get().getClass().getName(), after.get().getWindow().getDecorView(), picture);
        return after;
    }

    /** Opens each tab of the main screen, prints and pictures it. */
    private void tabs(JobMainInterfaceActivity main) throws Exception {
        TabHost host = main.findViewById(R.id.zp_main_interface_tab);
        // One picture per tab, named by its index and the tab's tag.
        for (int i = 0; i < host.getTabWidget().getTabCount(); i++) {
            tab(main, i, "main-tab-" + i + "-");
        }
    }

    private void tab(JobMainInterfaceActivity main, int index, String picture) throws Exception {
        ((TabHost) main.findViewById(R.id.zp_main_interface_tab)).getTabWidget().getChildTabViewAt(index).performClick();
        // Half a second of looper time for the tab's page to load.
        idle(500);
        String tab = main.mTabIndicator.getCurrentTab();
        // The page is found by the tab's tag, and is null when no fragment uses it.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(tab);
        show("Tab shown: " + tab + (page != null ? " (" + page.getClass().getName() + ")" : ""),
                main.getWindow().getDecorView(), picture + tab + ".png");
    }

    /**
     * Publishes a full-time job from the main screen's publish button: its name and category, its
     * salary, a work address added through the form's address row, its description; then finds
     * it on the job management tab and refreshes it there.
     */
    private void publish(ActivityController<? extends Activity> main) throws Exception {
        tap(main.get(), R.id.publish_icon);
        ActivityController<? extends Activity> select = next(main, "publish-select.png", 100);
        // the buttons show once the publish check has answered and the pulse has played
        await(() -> select.get().findViewById(R.id.fullTime_publish_button).isClickable());
        show(select, "publish-select-ready.png");
        tap(select.get(), R.id.fullTime_publish_button);
        ActivityController<? extends Activity> position = next(select, "publish-position.png", 100);
        type(position.get(), R.id.job_publish_position_txt, "服务员");
        // the names that match are looked up from the typing every half second
        ListView names = position.get().findViewById(R.id.job_publish_position_list);
        await(() -> names.isShown() && names.getChildCount() > 0);
        show(position, "publish-position-names.png");
        // Picks the row whose name view shows JOB.
        tapRow(names, JOB);
        ActivityController<? extends Activity> form = next(position, "publish-form.png", 100);
        // the salary is negotiable until the person unticks 面议 and types it
        tap(form.get().findViewById(R.id.salary_tobe_decided));
        type(form.get(), R.id.min_salary, "4000");
        type(form.get(), R.id.max_salary, "6000");
        tap(form.get(), R.id.template_work_place_txt);
        ActivityController<? extends Activity> addresses = next(form, "address-list.png", 100);
        // with no address yet, the list opens the screen of a new address by itself
        ActivityController<? extends Activity> area = next(addresses, "address-new.png", 100);
        tap(area.get(), R.id.job_jobmodify_area_selector_city_txt);
        ActivityController<? extends Activity> city = next(area, "address-city.png", 100);
        // back() waits for the city screen to finish, then hands its result to the address screen.
        tap(city.get(), R.id.common_select_city_activity_locate_city);
        back(city, area);
        type(area.get(), R.id.job_jobmodify_area_selector_address_txt, "朝阳区建国路88号");
        show(area, "address-new-typed.png");
        tap(area.get(), R.id.head_bar_right_button);
        // Waits for the check dialog and taps its button reading 不修改.
        dialog("address-check-dialog.png", "不修改");
        back(area, addresses);
        back(addresses, form);
        tap(form.get(), R.id.template_jobinfo_layout);
        ActivityController<? extends Activity> info = next(form, "publish-description.png", 100);
        type(info.get(), R.id.job_ji_jian_publish_info_edit, "负责餐厅点餐、上菜和收台，工作认真，服务热情。");
        tap(info.get(), R.id.job_ji_jian_publish_info_sure);
        back(info, form);
        show(form, "publish-form-filled.png");
        tap(form.get(), R.id.template_publish_btn);
        ActivityController<? extends Activity> success = next(form, "publish-success.png", 200);
        tap(success.get(), R.id.head_bar_right_button);
        // The success and form screens are destroyed before the main screen resumes.
        for (ActivityController<? extends Activity> screen : new ActivityController<?>[]{success, form}) {
            screen.pause().stop().destroy();
        }
        main.resume();
        // Tab 3 is the job management tab.
        tab((JobMainInterfaceActivity) main.get(), 3, "publish-main-tab-3-");
        RecyclerView jobs = main.get().findViewById(R.id.management_job_recycler_view);
        // await does not assert. If the list stays empty, the loop below prints nothing.
        await(() -> !((JobManagementListAdapter) jobs.getAdapter()).getData().isEmpty());
        for (Object item : ((JobManagementListAdapter) jobs.getAdapter()).getData()) {
            JobJobManagerListVo job = (JobJobManagerListVo) item;
            System.out.println("Job in the list: " + job.getTitle() + " | " + job.getSal() + " | " + job.updatedec);
        }
        show(main, "management-job.png");
        // Rows may not be laid out even with data, and row() needs a first child.
        if (jobs.getChildCount() == 0) {
            System.out.println("No row of the list is shown");
            return;
        }
        System.out.println("Row shown: " + row(jobs));
        tap(main.get(), R.id.job_job_mananger_item_refresh_butt);
        idle(1000);
        System.out.println("Toast shown: " + toast());
        // the person leaves the app for a moment; back on it, the tab shows its list again
        String listed = row(jobs);
        main.pause().stop();
        System.out.println("App left; opened again");
        main.restart().start().resume();
        await(() -> !listed.equals(row(jobs)));
        System.out.println("Row shown: " + row(jobs));
        show(main, "management-job-refreshed.png");
    }

    // button() returns null when no view of the id has a click listener, and tap then fails.
    private static void tap(Activity screen, int id) {
        // a second tap within the fast-click interval is dropped: the person takes a moment
        idle(1000);
        tap(button(screen.getWindow().getDecorView(), id));
    }

    /** Taps the view and prints its word (its id's name where it shows none). */
    private static void tap(View view) {
        // A view without text must have an id, or getResourceEntryName throws.
        CharSequence word = view instanceof TextView ? ((TextView) view).getText() : "";
        System.out.println("Tapped: " + (word.length() > 0 ? word : view.getResources().getResourceEntryName(view.getId())));
        view.performClick();
        idle(300);
    }

    /** The view of that id that takes a tap (a page may hold other views of the same id). */
    static View button(View view, int id) {
        // Searches depth first in child order, so the first view of that id with a click listener
        // wins.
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

    /** Taps the row of the list that shows the text. */
    private static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(text(row, R.id.job_filter_name_txt))) {
                System.out.println("Tapped: " + text);
                // Child indexes count from the first visible row, so the adapter position adds
                // getFirstVisiblePosition().
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(i));
                idle(300);
                return;
            }
        }
        System.out.println("No row shows " + text);
    }

    /** Taps the button of the dialog shown that has that word, after picturing the dialog. */
    private void dialog(String picture, String word) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("Dialog shown: " + dialog.getClass().getName(), dialog.getWindow().getDecorView(), picture);
        // With no view showing that word, the dialog is left open.
        View button = find(dialog.getWindow().getDecorView(), word);
        if (button != null) {
            tap(button);
        }
    }

    /** The view that shows the word, null without one. */
    private static View find(View view, String word) {
        // contentEquals compares the characters, so styled text matches too. Hidden views are
        // skipped.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hands the answer of a screen that closed to the screen that opened it, which shows again. */
    private void back(ActivityController<? extends Activity> closed, ActivityController<? extends Activity> screen)
            throws Exception {
        // The result is given before resume, as a device calls onActivityResult before onResume.
        // The closed screen's intent stands for the request.
        await(() -> closed.get().isFinishing());
        shadowOf(screen.get()).receiveResult(closed.getIntent(), shadowOf(closed.get()).getResultCode(),
                shadowOf(closed.get()).getResultIntent());
        closed.pause().stop().destroy();
        screen.resume();
        idle(300);
    }

    /** The texts of the list's first row: the job's name, its kind and its last update. */
    private static String row(RecyclerView list) {
        // Needs a first child; the callers check the child count first.
        View row = list.getChildAt(0);
        return text(row, R.id.job_job_mananger_item_title_txt) + " | " + text(row, R.id.job_job_mananger_item_jobtype_txt)
                + " | " + text(row, R.id.job_job_mananger_item_update_dec);
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // An id not found under the view reads as "".
        return text == null ? "" : text.getText().toString();
    }

    /** The text of the last toast shown (the app's toasts show it in their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        // The app's toasts have their own view holding im_toast_text. A plain toast gives its text
        // from the shadow.
        return toast.getView() != null ? text(toast.getView(), R.id.im_toast_text) : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app's workers and the stand-ins have brought about the condition. */
    private static void await(BooleanSupplier condition) {
        // Up to 200 idles of 50 ms. It never fails: the run goes on with the condition still
        // false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        System.out.println("Typed: " + text);
    }

    private static void idle(long millis) {
        try {
            // Real sleep is capped at 50 ms while the main looper moves the full time: idle(1000)
            // sleeps 50 ms and runs 1 s of looper time. The sleep lets workers and the servers
            // answer.
            Thread.sleep(Math.min(millis, 50));
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than dropping it.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void show(ActivityController<? extends Activity> screen, String picture) throws Exception {
        show("Screen shown: " + screen.get().getClass().getName(), screen.get().getWindow().getDecorView(), picture);
    }

    private void show(String what, View window, String picture) throws Exception {
        System.out.println(what);
        View root = window.getRootView();
        // createBitmap refuses a 0 width or height, so a view not yet laid out gets a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs makes target/ when it is missing.
        File out = new File("target/" + picture);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }
}
