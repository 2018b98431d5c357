/*
 * Decides when the splash screen may leave and where it goes, using a SparseArray checklist with
 * key 0 for auto-login, key 1 for the operations ad view and key 2 for a countdown timer.
 * startAutoLogin marks login running, asks UserComponent to auto-login and normally starts a 4070
 * ms timer. Ad view callbacks move entry 1 between running and complete, and the timer is stopped
 * while an ad shows. A login result or ad end calls readyToLaunch, which opens the main interface
 * after a successful login and the login page otherwise once the checklist passes; the timer's
 * finish can also open a page directly. App.launchProgress records the stage reached, and
 * releaseRes drops the activity, view, listener and checklist after navigation.
 */
package com.dortefen.bangjob.common.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.bangjob.common.login.activity.LaunchWebViewActivity;
import com.dortefen.bangjob.common.login.vo.TaskStatus;
import com.dortefen.bangjob.common.operations.OpNewLaunchView;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.bangjob.operations.callback.OpListenerAdapter;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.utils.OperationsUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserConfig;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * Holds a strong reference to the activity until releaseRes, so callbacks that fire later check
 * act for null before using it.
 */
public class LaunchStatusPresenter {
    private final String TAG="LaunchStatusPresenter";

    /**
     * These are the only two status values this class writes into the checklist.
     */
    private static final String TASK_RUNNING = "running";
    private static final String TASK_COMPLETE = "complete";

    private BaseActivity act;
    private OpNewLaunchView opView;
    private PageInfo pageInfo;

    /**
     * Set only by onLoginStatusChanged; it stays false if the timer finishes before the login
     * callback, so openTargetPage then takes the login-page branch.
     */
    private boolean loginSuccess = false;

    /**
     * Created in startTimerCountDown and set back to null by releaseTimer, so null means no
     * countdown is held.
     */
    private CountDownTimer timer;
    /**
     * Keys 0, 1 and 2 are appended in order, so each key equals its index. updateCheckTask and
     * printTaskRecord look entries up by key, while isCheckListDone and the timer read them by
     * index; the two agree only while that holds. releaseRes clears it, after which every reader
     * treats it as released.
     */
    private SparseArray<TaskStatus> taskCheckList;
    /**
     * Kept as a field so releaseRes can unregister the same listener instance; it is null until
     * startAutoLogin builds it.
     */
    private UserConfig.OnUserInfoChangeListener autoLoginCallback;

    // timer 最长等待秒数
    private final int MAX_WAITE_SECOND = 4;

    /**
     * The checklist is built before the ad view listener is bound, because those callbacks write
     * into it through updateCheckTask.
     */
    public LaunchStatusPresenter(PageInfo pageInfo, BaseActivity act, OpNewLaunchView opView) {
        Logger.d(TAG, "[constractor] act====== " +act.hashCode());
        this.pageInfo = pageInfo;
        this.act = act;
        this.opView = opView;
        initLaunchTask();
        if(opView!=null){
            bindOperationListener();
        }
    }

    /**
     * Entry 1 starts complete so that, when no ad ever shows, a finished login alone satisfies
     * isCheckListDone; entries 0 and 2 keep the status TaskStatus starts with until startAutoLogin
     * or the timer changes them.
     */
    private void initLaunchTask() {
        taskCheckList = new SparseArray<>();
        TaskStatus login = new TaskStatus(0);
        taskCheckList.append(0, login);
        TaskStatus operation = new TaskStatus(1);
        operation.setStatus(TASK_COMPLETE);
        taskCheckList.append(1, operation);
        TaskStatus countdown = new TaskStatus(2);
        taskCheckList.append(2, countdown);
    }

    /**
     * Maps ad view events to entry 1: starting the ad countdown marks it running, while skip and
     * close mark it complete. Skip also goes through onOperationEnd and so re-checks the
     * checklist, but close only updates the status, so leaving then waits for a later
     * readyToLaunch call.
     */
    private void bindOperationListener() {
        if (opView == null)
            return;

        opView.setOnSkipHandler(new OpNewLaunchView.OnSkipHandler() {
            @Override
            public void onSkip(long leftSecond) {
                Logger.d(TAG, "[LaunchStatusPresenter] onSkip ");
                onOperationEnd();
                updateCheckTask(1, TASK_COMPLETE);
            }

            @Override
            public void onStartCountDown() {
                Logger.d(TAG, "[LaunchStatusPresenter] onStartCountDown ");
                updateCheckTask(1, TASK_RUNNING);
            }
        });
        opView.setOnOperateListener(new OpListenerAdapter() {
            @Override
            public void onOpClick(String key) {
                super.onOpClick(key);
                Logger.d("OperationCallback", "[LaunchStatusPresenter] onOpClick === execute");
                onOperationClick(key);
            }

            @Override
            public void onShow(String key) {
                super.onShow(key);
                Logger.d("OperationCallback", "[LaunchStatusPresenter] onShow === execute");
                onOperationShow(key);
            }

            @Override
            public void onClose(String key) {
                super.onClose(key);
                Logger.d("OperationCallback", "[LaunchStatusPresenter] operation close");
                updateCheckTask(1, TASK_COMPLETE);
            }

        });
    }

    /**
     * Sets the click flag on App, traces the click with the adruleid parameter from the ad's
     * picture URL when it has one, then ends the operation so launch can go on. A missing
     * advertisement and an empty rule id both fall back to the trace without an id.
     */
    public void onOperationClick(String key) {
        Logger.d(TAG, "[LaunchStatusPresenter] onOperationClick ");
        App.isClickOperationsImage = true;

        Advertisement advertisement = OperationsImpl.getOperationsManager().getAdvertisement(key);
        if (advertisement != null) {
            String ruleId = OperationsUtils.getParamFromRul(advertisement.getPicUrl(), "adruleid");
            if (!TextUtils.isEmpty(ruleId)) {
                ZCMTrace.trace(pageInfo, "bjob_xxl_yunywlaunch_click", ruleId);
            } else {
                ZCMTrace.trace(pageInfo, "bjob_xxl_yunywlaunch_click");
            }
        } else {
            ZCMTrace.trace(pageInfo, "bjob_xxl_yunywlaunch_click");
        }

        onOperationEnd();
    }

    /**
     * Traces the show the same way as a click, then marks entry 1 running and cancels the timer,
     * so the countdown can no longer end the wait and the app stays until login and the ad are
     * both complete.
     */
    public void onOperationShow(String key) {
        Logger.d(TAG, "[LaunchStatusPresenter] " + " onOperationShow ");

        Advertisement advertisement = OperationsImpl.getOperationsManager().getAdvertisement(key);
        if (advertisement != null) {
            String ruleId = OperationsUtils.getParamFromRul(advertisement.getPicUrl(), "adruleid");
            if (!TextUtils.isEmpty(ruleId)) {
                ZCMTrace.trace(pageInfo, "bjob_xxl_yunywlaunch_show", ruleId);
            } else {
                ZCMTrace.trace(pageInfo, "bjob_xxl_yunywlaunch_show");
            }
        } else {
            ZCMTrace.trace(pageInfo, "bjob_xxl_yunywlaunch_show");
        }
        updateCheckTask(1, TASK_RUNNING);
        releaseTimer();
    }

    /**
     * Clears the manager's show cache, marks entry 1 complete and re-checks the checklist; if
     * login is still pending nothing opens yet, and the login callback checks again later.
     */
    public void onOperationEnd() {
        Logger.d(TAG, "[LaunchStatusPresenter] onOperationEnd ");
        OperationsImpl.getOperationsManager().clearShowCache();
        updateCheckTask(1, TASK_COMPLETE);
        readyToLaunch();
    }

    //自动登录回调:
    // 登录成功打开主页
    // 登录失败打开登录页
    private void onLoginStatusChanged(boolean loginSuccess) {
        // The result is stored before the checklist check because openTargetPage picks the
        // destination from loginSuccess.
        this.loginSuccess = loginSuccess;
        updateCheckTask(0, TASK_COMPLETE);
        readyToLaunch();
    }

    /**
     * Navigates only when isCheckListDone passes; progress 4 marks that point, and the timer is
     * cancelled first so its onFinish cannot open a page a second time.
     */
    private void readyToLaunch() {
        Logger.d(TAG, "[LaunchStatusPresenter] " + " =====> readyToLaunch");
        printTaskRecord();
        if(isCheckListDone()){
            App.launchProgress = 4;
            releaseTimer();
            openTargetPage();
        }
    }

    /**
     * Progress becomes 6 after a successful login and 5 otherwise. The auto-login process is
     * stopped before either destination opens, which matters when the timer calls this before the
     * login result arrives.
     */
    private void openTargetPage() {
        Logger.d(TAG, "[LaunchStatusPresenter] " + " =====> openTargetPage"+loginSuccess);
        printTaskRecord();
        App.launchProgress = loginSuccess ? 6 : 5;
        stopAutologin();
        if (loginSuccess) {
            skipMainActivity();
        } else {
            skipToLogin();
        }
    }

    /**
     * After this runs, updateCheckTask, isCheckListDone and the timer callbacks see an empty
     * checklist and stop, and the delayed login runnable sees a null activity.
     */
    private void releaseRes() {
        if (act != null) {
            act = null;
        }
        if (opView != null) {
            opView = null;
        }
        Docker.getComponent(UserComponent.class).unRegisterUserInfoChangeListener(autoLoginCallback);
        if(taskCheckList != null){
            taskCheckList.clear();
        }
    }

    /**
     * Does nothing once the activity is null or destroyed. Above API level P without window focus,
     * it stores cold_start_switch as false and kills the process instead of navigating. Otherwise
     * it starts the main interface for each matching user type; the wuba and ganji checks are
     * independent, and progress becomes 7 only when one matches. The launch activity then finishes
     * without animation.
     */
    public void skipMainActivity() {
        if (act != null  && !act.isDestroyed() ) {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !act.hasWindowFocus()){
                SpManager.getSP().setBoolean("cold_start_switch", false);
                Process.killProcess(Process.myPid());
            }else{
                User user = User.getInstance();
                if (user.isWuba()) {
                    Logger.d(TAG, "[LaunchStatusPresenter] " + " =====> skipMainActivity wuba");
                    JobMainInterfaceActivity.startActivity(act);
                    App.launchProgress = 7;
                }

                if (user.isGanji()) {
                    Logger.d(TAG, "[LaunchStatusPresenter] " + " =====> skipMainActivity gj");
                    GanjiMainInterfaceActivity.start(act);
                    App.launchProgress = 7;
                }
                act.finishWithoutAnim();
            }
            // Runs on both branches, including the process-kill path.
            releaseRes();
        }
    }

    /**
     * Returns early without a live activity and handler, and also when a local push has already
     * opened a web page. Otherwise it cancels the timer and posts the navigation 500 ms later on
     * the activity's handler.
     */
    public void skipToLogin() {
        if (act == null || act.getProxyCallbackHandler() == null) {
            return;
        }
        if (checkLocalPushClick()) {
            Logger.dn(TAG, "skipToLogin == checkLocalPushClick");
            return;
        }
        //这里配置开屏页倒计时终点后，跳到到登陆页.有500ms 的时间间隔
        releaseTimer();
        if(act==null || act.getProxyCallbackHandler() == null){
            return;
        }
        act.getProxyCallbackHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because releaseRes or destruction may happen during the 500 ms
                // delay.
                if(act == null || act.isDestroyed()){
                    return;
                }
                Logger.d(TAG, "skipToLogin == run");
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !act.hasWindowFocus()){
                    SpManager.getSP().setBoolean("cold_start_switch", false);
                    Process.killProcess(Process.myPid());
                }else{
                    PushSchemeManager.getInstance().traceLaunchAndLoginGuide(pageInfo, "zcm_app_login_page");
                    // Logout and login start are both skipped when UserComponent is absent, though
                    // progress still becomes 7.
                    UserComponent userComponent = Docker.getComponent(UserComponent.class);
                    if (userComponent != null) {
                        userComponent.logout();
                        userComponent.startLogin(act);
                    }
                    App.launchProgress = 7;
                }
                // The activity finishes on both branches before releaseRes drops the references.
                act.finish();
                releaseRes();
            }
        },500);
    }

    /**
     * Asks UserComponent to stop its auto-login process; a missing component is skipped.
     */
    public void stopAutologin() {
        UserComponent userComponent = Docker.getComponent(UserComponent.class);
        if (userComponent != null) {
            Logger.dn(TAG, "[stopAutologin] == stopAutoLoginProcess");
            userComponent.stopAutoLoginProcess();
        }
    }

    /**
     * Traces the push-click event whenever an intent exists, using the im_local_push_sp_key extra
     * or an empty string. It returns true only when the intent carries both local-push extras and
     * the action extra is an http or https URL; it then opens that URL in LaunchWebViewActivity
     * and finishes the launch activity, so skipToLogin stops before the login page.
     */
    private boolean checkLocalPushClick() {
        if(act == null)
            return false;
        Intent intent = act.getIntent();
        if(intent!=null){
            String bundleString = intent.getStringExtra("im_local_push_sp_key");
            if (bundleString == null)
                bundleString = "";
            ZCMTrace.trace(pageInfo, "guide_register_or_login_push_click", bundleString);
        }
        if (intent != null && intent.hasExtra("from_local_push")
                && intent.hasExtra("im_local_push_action_key")) {
            String clickUrl = intent.getStringExtra("im_local_push_action_key");

            if (StringUtils.isHttpOrHttpsUrl(clickUrl)) {
                LaunchWebViewActivity.startLaunchWebActivity(act, null,clickUrl);
                act.finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the entry up by key and writes it back by index, which match because initLaunchTask
     * appends keys 0 to 2 in order. An empty or released checklist, or an unknown key such as 3,
     * leaves everything unchanged.
     */
    private void updateCheckTask(int task, String status) {
        Logger.d(TAG, " [updateCheckTask] index ===" + task +"<------>"+status);
        if(taskCheckList == null || taskCheckList.size() == 0){
            Logger.dn(TAG, "  taskCheckList 资源已释放" );
            return;
        }
        TaskStatus target = taskCheckList.get(task);
        if (target == null) {
            Logger.dn(TAG, "  target 为null" );
            return;
        }
        target.setStatus(status);
        taskCheckList.setValueAt(task, target);
    }

    /**
     * Runs the full flow: login, ad and countdown together.
     */
    public void startAutoLogin() {
        startAutoLogin(false);
    }

    /**
     * Runs at most once while App.launchProgress stays at 3 or above; progress is set before the
     * component lookup, so a missing UserComponent also blocks later attempts. In wait mode
     * entries 1 and 2 are marked complete and no timer starts, so isCheckListDone already passes
     * through the countdown entry and the next readyToLaunch call navigates, such as the one from
     * the login callback. Otherwise the timer bounds the wait.
     */
    public void startAutoLogin(boolean justWait) {
        if(act == null){
            return;
        }
        if(App.launchProgress >= 3){
            Logger.e(TAG,"startAutoLogin:::: refuse");
            return ;
        }
        App.launchProgress = 3;
        initAutoLoginCallback();
        Logger.e(TAG,"startAutoLogin::::"+justWait);
        UserComponent userComponent = Docker.getComponent(UserComponent.class);
        if (userComponent == null) {
            Logger.d(TAG, "[startAutoLogin] userComponent == null");
            return;
        }
        if (justWait) { //不启动倒计时，把第二个任务和第三个任务设置为完成，只等待自动登录结果
            updateCheckTask(0, TASK_RUNNING);
            updateCheckTask(1, TASK_COMPLETE);
            updateCheckTask(2, TASK_COMPLETE);
            userComponent.autoLogin(act, true, autoLoginCallback);
        } else {
            updateCheckTask(0, TASK_RUNNING);
            userComponent.autoLogin(act, true, autoLoginCallback);
            startTimerCountDown();
        }
    }

    /**
     * A success stores true and checks the checklist before JobNobleDialogUtil.openApp runs; a
     * failure stores false, which leads to the login page.
     */
    private void initAutoLoginCallback() {
        autoLoginCallback = new UserConfig.OnUserInfoChangeListener() {

            @Override
            public void onAutoLoginsuccess(Context context) {
                Logger.te(TAG, "onAutoLoginsuccess");
                onLoginStatusChanged(true);

                // 登录成功后开启王牌功能
                JobNobleDialogUtil.openApp();
            }

            @Override
            public void onAutoLoginFail() {
                Logger.te(TAG, "onAutoLoginFail");
                onLoginStatusChanged(false);
            }
        };
    }

    /**
     * A login page state of 0 passes at once, as does any missing entry. Otherwise it passes when
     * login and ad are both complete, or when the countdown has finished; for example, login
     * complete with the ad still running fails until the ad ends.
     */
    private boolean isCheckListDone() {
        if(UserComponent.getLoginPageState() == 0){
            return true;
        }
        if(taskCheckList == null || taskCheckList.size() == 0){
            Logger.d(TAG,"taskCheckList 资源已释放");
            return false;
        }
        TaskStatus login = taskCheckList.valueAt(0);
        TaskStatus operation = taskCheckList.valueAt(1);
        TaskStatus countdown = taskCheckList.valueAt(2);
        if(login == null || operation == null || countdown == null ){
            return true;
        }
        //任务完成标识：
        //登录接口返回、 完成点击/点击跳转/或者运营位的刷新频率结束4s
        if (login.getStatus().equals(TASK_COMPLETE) && operation.getStatus().equals(TASK_COMPLETE)) {
            Logger.d(TAG, "[LaunchStatusPresenter] isCheckListDone true " + " all");
            return true;
        } else if (countdown.getStatus().equals(TASK_COMPLETE)) {
            Logger.d(TAG, "[LaunchStatusPresenter] isCheckListDone true " + " countdown");
            return true;
        } else {
            Logger.dn(TAG, "[LaunchStatusPresenter] isCheckListDone false");
            return false;
        }
    }

    private void startTimerCountDown() {
        // The total is 4 × 1000 + 70 = 4070 ms with 1000 ms ticks, so the first tick logs 4070 /
        // 1000 = 4.
        timer = new CountDownTimer( (MAX_WAITE_SECOND * 1000) + 70,1000) {

            public void onTick(long millisUntilFinished) {
                String str = "" + millisUntilFinished / 1000;
                Logger.dn(TAG, "[LaunchStatusPresenter] " + " =====> onTick==" + str);
                if (isOperationStatusWorking()) {//第二个任务时，停止计时
                    releaseTimer();
                }
            }

            public void onFinish() {
                Logger.d(TAG, "[LaunchStatusPresenter] " + " =====> onFinish");
                if(taskCheckList == null || taskCheckList.size() == 0){
                    Logger.dn(TAG,"taskCheckList 资源已释放");
                    return;
                }
                // Marking entry 2 complete also lets any later readyToLaunch pass, so a
                // still-running ad leads to a page once it ends.
                updateCheckTask(2, TASK_COMPLETE);
                // 当第二个任务不处于等待状态的时候，进行自动跳转处理，否者延续等待处理
                if (!TASK_RUNNING.equals(taskCheckList.valueAt(1).getStatus())) {
                    // Login is not checked here, so if its result has not arrived loginSuccess is
                    // still false and the login page opens.
                    openTargetPage();
                }
                releaseTimer();
            }
        };
        timer.start();
    }

    /**
     * Reports whether entry 1 is running. When the checklist is released or the entry is missing,
     * it also cancels the timer without nulling the field, so a released presenter stops ticking.
     */
    private boolean isOperationStatusWorking() {
        if(taskCheckList == null || taskCheckList.size() == 0){
            Logger.d(TAG,"taskCheckList 资源已释放");
            if (timer != null) {
                timer.cancel();
            }
            return false;
        }
        TaskStatus operation = taskCheckList.valueAt(1);
        if (null ==operation) {
            Logger.d(TAG, "operation 资源 为 null");
            if (timer != null) {
                timer.cancel();
            }
            return false;
        }
        if (operation.getStatus().equals(TASK_RUNNING)) {
            Logger.d(TAG, "[LaunchStatusPresenter] " + " isOperationStatusWorking RUNNING");
            return true;
        }
        Logger.d(TAG, "[LaunchStatusPresenter] " + " isOperationStatusWorking NOT RUNNING");
        return false;
    }

    /**
     * Cancels and nulls the timer; later calls find null and only log.
     */
    private void releaseTimer() {
        Logger.dn(TAG,"[LaunchStatusPresenter] " + " =====> releaseTimer");
        if(timer!=null ){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Logs each entry by key from 0 to size - 1, relying on keys matching indices.
     */
    private void printTaskRecord() {
        if(taskCheckList!=null && taskCheckList.size()>0){
            for (int i = 0; i < taskCheckList.size(); i++) {
                TaskStatus status = taskCheckList.get(i);
                if (status != null) {
                    Logger.d(TAG,"check task " + status.getTask() + "-------" + status.getStatus());
                }
            }
        }

    }

}
