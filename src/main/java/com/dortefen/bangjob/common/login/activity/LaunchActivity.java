/*
 * Runs the app's launch screen. onCreate checks two stored consent flags. While either flag is
 * set, it shows the privacy dialogs, and after agreement it runs application-wide setup and asks
 * for permissions before init. Otherwise it calls init directly. init uses the shared static
 * App.launchProgress so the launch tasks start only once per living process. It hands any web or
 * push launch to PushSchemeManager and may finish at once when another screen takes over. If not,
 * it shows the launch view, builds the LaunchStatusPresenter that starts auto-login, and fires
 * config, category and update requests through LaunchProxy.
 */
package com.dortefen.bangjob.common.login.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.notification.NotifyMsg;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.bangjob.common.launch.ITaskCallback;
import com.dortefen.bangjob.common.launch.LaunchManager;
import com.dortefen.bangjob.common.launch.task.LaunchSystemOtherTask;
import com.dortefen.bangjob.common.launch.task.LaunchSystemTask;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.bangjob.common.login.controller.LaunchStatusPresenter;
import com.dortefen.bangjob.common.login.proxy.LaunchProxy;
import com.dortefen.bangjob.common.operations.MyOpConfig;
import com.dortefen.bangjob.common.operations.OpNewLaunchView;
import com.dortefen.bangjob.common.operations.OperationClickHandler;
import com.dortefen.bangjob.common.operations.OperationParams;
import com.dortefen.bangjob.common.operations.video.OpVideoHelper;
import com.dortefen.bangjob.common.rx.task.job.PostPushClickReport;
import com.dortefen.bangjob.common.rx.task.report.ReportTask;
import com.dortefen.bangjob.common.update.HttpUpdateHelper;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.hotfix.core.HotfixMgr;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.core.xmpermission.PermissionUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.webviews.CookieUtils;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.EncrptyDowngradingTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyAgreeDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDialog;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDisagreeDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchActivity extends RxActivity {

    private final static String TAG = "LaunchActivity";
    private LaunchProxy mLaunchProxy;
    /**
     * Built lazily, either in initLaunchView or in the launch task callback, whichever runs first.
     * Both paths reuse an existing instance instead of creating a second one.
     */
    private LaunchStatusPresenter launchStatusPresenter;
    /**
     * Static, so one value is shared by every instance of this activity.
     */
    private static NotifyMsg mZCMPushMessage;
    /**
     * Bound from the layout in initLaunchView, so it stays null until setContentView has run. A
     * presenter built before then receives null.
     */
    private OpNewLaunchView launchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.td(TAG, "onCreate");
        App.isClickOperationsImage = false;
        App.isLive = true;
        super.onCreate(savedInstanceState);
        // The first dialog shows while its stored flag reads true, then the agree dialog under the
        // same rule. init runs directly only when both flags read false. On the dialog path, init
        // is reached later from initPermissions.
        if (isNeedPrivacyDialog()) {
            initPrivacyDialog();
        } else if (isNeedPrivacyAgreeDialog()) {
            initPrivacyAgreeDialog();
        } else {
            init();
        }
    }

    /**
     * 启动页逻辑：应用存活状态下防止二次初始化
     * 1.判断当前应用初始化状态 App.launchProgress
     * 2.判断当前任务的Activity数量
     */
    private void checkLaunchProgress() {
        Intent intent = getIntent();
        // Counts how many of three signs hold: all launch steps done (progress 7), no data URI,
        // and no extras.
        int fitTerminateCount = 0;
        if (App.launchProgress == 7) {
            Logger.d(TAG, "launchprogress all end");
            fitTerminateCount += 1;
        }
        if (intent.getData() == null || TextUtils.isEmpty(intent.getDataString())) {
            Logger.d(TAG, "intent data string null");
            fitTerminateCount += 1;
        }
        if (intent.getExtras() == null || intent.getExtras().size() == 0) {
            Logger.d(TAG, "intent Extras null");
            fitTerminateCount += 1;
        }
        // Only a count of 3 passes, so all three conditions must hold. Example: progress 7 with no
        // data and no extras gives 3 and enters; a launch carrying a deep link gives at most 2 and
        // is left alone.
        if (fitTerminateCount > 2) {
            int index = AppLike.getActivityRecordCount();
            // If two or more activities are recorded, this duplicate launch screen closes. If it
            // is the only one, launchProgress is reset to 0, so the check in init starts the
            // launch tasks again.
            if (index - 1 > 0) {
                finishWithoutAnim();
            } else {
                Logger.e("当前任务栈无Activity");
                App.launchProgress = 0;
            }

        }
    }

    private void init() {
        // Must run before the launchProgress below 2 check, because it may reset the value to 0
        // and so force the tasks to rerun.
        checkLaunchProgress();
        // 全路径的RxBus事件订阅
        onBaseInitAllRxBusEvent();
        // 判断是否顶层窗口权限
        checkWindowsPermission();

        // Launch tasks start only while launchProgress is below 2, so a process that has already
        // advanced skips them. The value is set to 1 right after start.
        if (App.launchProgress < 2) {
            LaunchManager launchManager = new LaunchManager();
            launchManager.init(this.getApplicationContext());
            launchManager.addTask(new LaunchSystemTask(this.getApplicationContext()))
                    .addTask(new LaunchSystemOtherTask(pageInfo(), this.getApplicationContext(), new ITaskCallback() {
                        @Override
                        public void taskDoneResult(Object[] results) {
                            Logger.d(TAG, "LaunchSystemOtherTask初始化完毕");
                            // Guards against repeated callbacks: auto-login is triggered only
                            // while launchProgress is below 4. An existing presenter is reused;
                            // otherwise a new one is started with the true flag.
                            if (App.launchProgress < 4) {
                                if (launchStatusPresenter != null) {
                                    launchStatusPresenter.startAutoLogin();
                                } else {
                                    launchStatusPresenter = new LaunchStatusPresenter(pageInfo(), LaunchActivity.this, launchView);
                                    launchStatusPresenter.startAutoLogin(true);
                                }
                            } else {
                                Logger.e(TAG, "[taskDoneResult] 多次调用：：" + hashCode());
                            }
                        }
                    }))
                    .setProgressTag(1)
                    .start();
            App.launchProgress = 1;
            // Keeps the hash of the first instance that started the launch tasks; later instances
            // leave it unchanged.
            if (TextUtils.isEmpty(App.LaunchInstanceHashCode)) {
                App.LaunchInstanceHashCode = String.valueOf(hashCode());
            }
        }
        HotfixMgr.instance().install();

        //记录闪屏页曝光
        ZCMTrace.trace(pageInfo(), "bjob_startup");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The launch URI goes to PushSchemeManager here, before doSomethingAboutPush and
        // initLaunchView read that manager's state.
        initWebJump();

        initOperations();

        // Closes this screen when doSomethingAboutPush has already opened a main screen, or when a
        // LoginActivity is in the activity record. No launch view is shown over either.
        if (doSomethingAboutPush() || AppLike.isActivityInRecord(LoginActivity.class.getSimpleName())) {
            Logger.d(TAG, "[init] Restart Launch when Login Ext");
            finishWithoutAnim();
            return;
        }

        // Also closes when the user component's value is non-empty and this activity is not the
        // root of its task, that is, when it was opened on top of other activities.
        if (!Docker.getComponent(UserComponent.class).getUserNotRecovery().isEmpty() && !isTaskRoot()) {
            Logger.d("UserComponent", "!isTaskRoot" + User.getInstance());
            finishWithoutAnim();
            return;
        }

        Logger.d(getTag(), "启动Launch 用户group is empty  uid=" + User.getInstance().getUid());
        // The layout must be set before initLaunchView, which looks up the launch view inside it.
        setContentView(R.layout.activity_launch);

        initLaunchView();

        // initProxy must come before the three mLaunchProxy calls below, which would otherwise hit
        // a null field.
        initProxy();

        mLaunchProxy.getConfig();
        mLaunchProxy.getZlogDebugInfo();
        mLaunchProxy.checkCategoryVersion();
        HttpUpdateHelper.getInstance().checkUpdate();

        CookieUtils.clearWebCookie();
    }

    /**
     * 全路径的RxBus事件订阅
     */
    private void onBaseInitAllRxBusEvent() {
        initLaunchRxBusEvent();
        // The task runs as a subscription registered through addSubscription; the plain
        // SimpleSubscriber ignores its result.
        addSubscription(submitForObservable(new EncrptyDowngradingTask()).subscribe(new SimpleSubscriber()));

    }


    private void checkWindowsPermission() {
        // Only records whether overlay permission is granted. Any exception from the check is
        // caught and traced, so init continues.
        try {
            if (PermissionUtils.isHasOverlaysPermission(this)) {
                //开启了
                ZCMTrace.traceDev("dev_zcm_user_open_alert_windows_permission");
            } else {
                //未开启
                ZCMTrace.traceDev("dev_zcm_user_no_open_alert_windows_permission");
            }
        } catch (Exception e) {
            ZCMTrace.traceDev("dev_zcm_user_alert_windows_permission_exception");
        }
    }

    private void initLaunchRxBusEvent() {
        Map<String, String> params = new HashMap<>();
        String key = "grayConfigId";
        String appVersion1 = AndroidUtil.getAppVersionName(App.getApp());
        // The stored value has the form version&id. Example: with 5.1.0&42 stored and app version
        // 5.1.0, params gets grayConfigId=42. With app version 5.2.0, or a value like 5.1.0& that
        // splits into one part, params stays empty and the report is sent without it.
        String key1 = SpManager.getSP().getString("apk_version_with_grayConfigId");
        if (!TextUtils.isEmpty(key1)) {
            String[] values = key1.split("&");
            if (values != null && values.length == 2 && TextUtils.equals(appVersion1, values[0])) {
                if (!TextUtils.isEmpty(values[1])) {
                    params.put(key, values[1]);
                    Logger.td(mTag, key + ":" + values[1]);
                }
            }
        }
        addSubscription(
                new ReportTask(params).exeForObservable()
                        .subscribe(new SimpleSubscriber<Wrapper02>() {
                            @Override
                            public void onNext(Wrapper02 wrapper02) {
                                super.onNext(wrapper02);
                                Log.d(mTag, "onCompleted: ");
                                if (wrapper02 != null) {
                                    // After a report with resultcode 0 that carried grayConfigId,
                                    // the stored value is cleared, so each stored id is reported
                                    // once. A failed report leaves it for the next init.
                                    if (wrapper02.resultcode == 0) {
                                        if (params != null && params.containsKey(key)) {
                                            Log.d(mTag, "onCompleted: " + JsonUtils.toJson(params));
                                            SpManager.getSP().setString("apk_version_with_grayConfigId", "");
                                        }
                                    }
                                }
                            }
                        })
        );
    }

    private void initWebJump() {
        //拿到启动intent对象
        final Intent intent = this.getIntent();
        //拿到schema的url地址
        String LaunchUriStr = intent.getDataString();
        /*
         * 短信唤起应用时的固定链接不作为跳转地址接收
         * */
        if (!TextUtils.isEmpty(LaunchUriStr)) {
            // A URI with either prefix is replaced by an empty string before hand-off. A null or
            // empty data string passes through unchanged.
            if (LaunchUriStr.startsWith("http://applink.example") || LaunchUriStr.startsWith("https://applink.example")) {
                ZCMTrace.traceDev("dev_applink_sms_wakeup_app");
                LaunchUriStr = "";
            }
        }

        PushSchemeManager.getInstance().callActionByWeb(LaunchUriStr);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.td("BaseActivity", "onResume");
    }


    @Override
    public void finish() {
        // Every finish, and every startActivity below, is followed by the fade-in and fade-out
        // transition.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void initOperations() {
        // Sets up the static operations facade with config, params and click handler, then
        // preloads video.
        OperationsImpl.init(getApplicationContext(), new MyOpConfig());
        OperationsImpl.setParams(new OperationParams());
        OperationsImpl.setSkipHandler(new OperationClickHandler());
        OpVideoHelper.preLoadVideo();
    }

    private void initLaunchView() {
        launchView = findViewById(R.id.operation_launch_view);
        RouterPacket drawbackRouterPacket = PushSchemeManager.getInstance().getRouterPacket();
        // In this case no presenter is created and auto-login is not started from here.
        if (drawbackRouterPacket != null && drawbackRouterPacket.getRouterType() == RouterType.SCHEME && !TextUtils.isEmpty(drawbackRouterPacket.getKey())) {
            // 说明是schema且有唯一ID，需要跳转，则隐藏闪屏
            launchView.setVisibility(View.GONE);
            return;
        }
        // Reuses a presenter made by the launch task callback. Auto-login starts here only when
        // launchProgress is exactly 3; otherwise it starts only from that callback.
        if (launchStatusPresenter == null) {
            launchStatusPresenter = new LaunchStatusPresenter(pageInfo(), this, launchView);
        }
        if (App.launchProgress == 3) {
            launchStatusPresenter.startAutoLogin();
        }
    }

    private void initProxy() {
        mLaunchProxy = new LaunchProxy(getProxyCallbackHandler(), this);
    }

    private boolean doSomethingAboutPush() {
        boolean result = false;
        Intent intent = getIntent();
        // Overwrites the static message on every call, with null when the intent has no notifymsg
        // extra.
        mZCMPushMessage = intent.getParcelableExtra("notifymsg");

        if (mZCMPushMessage != null) {
            // For a push launch, the message content goes to PushSchemeManager and a click report
            // is submitted.
            PushSchemeManager.getInstance().callActionByPush(mZCMPushMessage.getMessageContent());
            Logger.td(getTag(), "小米通知启动应用，通知消息ID：" + mZCMPushMessage.getMessageID());
            addSubscription(submitForObservable(new PostPushClickReport(mZCMPushMessage.getBiz(), mZCMPushMessage.getTarget())).subscribe(new SimpleSubscriber()));
        } else {

            Logger.td(TAG, "正常启动应用");

        }
        PushSchemeManager.getInstance().traceLaunchAndLoginGuide(this.pageInfo(), "zcm_app_launch");
        // Returns true only for the two user types checked here, and only when PushSchemeManager
        // holds a pending action. The matching main screen is started first, then init finishes
        // this screen. Any other user returns false.
        if (User.getInstance().isWuba()) {
            if (!PushSchemeManager.getInstance().isEmpty()) {
                JobMainInterfaceActivity.startActivity(this);
                result = true;
                Logger.td(TAG, "doSomethingAboutPush result=" + result);
                return result;
            }
        } else if (User.getInstance().isGanji()) {
            if (!PushSchemeManager.getInstance().isEmpty()) {
                GanjiMainInterfaceActivity.start(this);
                result = true;
                Logger.td(TAG, "doSomethingAboutPush result=" + result);
                return result;
            }
        }

        Logger.td(TAG, "doSomethingAboutPush result=" + result);

        return result;
    }

    @Override
    protected void onResponse(ProxyEntity proxyEntity) {
        String action = proxyEntity.getAction();
        Logger.td(mTag, "回调:" + action);
        // Only the action_get_config response is handled. It initializes MiitManager with the
        // global context when that manager reports it is enabled; other actions are only logged.
        if (action.equals("action_get_config")) {
            if (MiitManager.getInstance().isEnable()) {
                MiitManager.getInstance().init(Docker.getGlobalContext());
            }
        }
    }

    @Override
    protected void onDestroy() {
        Logger.e(TAG, "调用onDestroy" + hashCode());
        // The finished event is posted first, before the proxy is destroyed and the base class
        // tears down.
        RxBus.getInstance().postEvent(new EmptyEvent("launch_activity_finished"));

        if (mLaunchProxy != null) {
            mLaunchProxy.destroy();
        }

        super.onDestroy();

        // A failure while clearing the operations show cache is printed and traced instead of
        // crashing onDestroy.
        try {
            OperationsImpl.getOperationsManager().clearShowCache();
        } catch (Exception e) {
            e.printStackTrace();
            ZCMTrace.traceDev("dev_operations_facade_error");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //App切换到后台
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing this screen.
            // Returning true consumes the key.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPrivacyDialog() {
        // First consent dialog: the two links open web pages. Accept leads to the agree dialog and
        // deny to the disagree dialog, each after a 200 ms delay on the proxy handler. Touching
        // outside does not dismiss it.
        UserPrivacyDialog userPrivacyDialog = new UserPrivacyDialog(this, R.style.client_framework_dialog_goku, new UserPrivacyDialog.UserProtocolClickListener() {
            @Override
            public void onPrivacyClick() {
                startWebView(getString(R.string.client_framework_about_user_privacy), Config.USER_PRIVACY);
            }

            @Override
            public void onUseProtocolClick() {
                startWebView(getString(R.string.client_framework_about_user_protocol), Config.USER_USE_PROTOCOL);
            }

            @Override
            public void onAccept() {
                getProxyCallbackHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPrivacyAgreeDialog();
                    }
                }, 200);

            }

            @Override
            public void onDeny() {

                getProxyCallbackHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPrivacyDisagreeDialog();
                    }
                }, 200);

            }
        });
        userPrivacyDialog.setCanceledOnTouchOutside(false);
        if (!userPrivacyDialog.isShowing()) {
            userPrivacyDialog.show();
        }

    }

    private void initPrivacyAgreeDialog() {

        // Final consent step: on next, application-wide setup runs, then permissions are
        // requested. init follows only when their result arrives.
        UserPrivacyAgreeDialog userPrivacyAgreeDialog = new UserPrivacyAgreeDialog(this, R.style.client_framework_dialog_goku, new UserPrivacyAgreeDialog.UserProtocolClickListener() {
            @Override
            public void onNext() {

                AppLike.applicationInit(getApplication());

                initPermissions();

            }
        });
        userPrivacyAgreeDialog.setCanceledOnTouchOutside(false);
        if (!userPrivacyAgreeDialog.isShowing()) {
            userPrivacyAgreeDialog.show();
        }

    }

    private void initPrivacyDisagreeDialog() {

        // Shown after a denial. Its links open the same pages, and accepting returns to the agree
        // dialog after 200 ms.
        UserPrivacyDisagreeDialog userPrivacyDisagreeDialog = new UserPrivacyDisagreeDialog(this, R.style.client_framework_dialog_goku, new UserPrivacyDisagreeDialog.UserProtocolClickListener() {
            @Override
            public void onPrivacyClick() {
                startWebView(getString(R.string.client_framework_about_user_privacy), Config.USER_PRIVACY);
            }

            @Override
            public void onUseProtocolClick() {
                startWebView(getString(R.string.client_framework_about_user_protocol), Config.USER_USE_PROTOCOL);
            }

            @Override
            public void onAccept() {

                getProxyCallbackHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPrivacyAgreeDialog();
                    }
                }, 200);

            }
        });
        userPrivacyDisagreeDialog.setCanceledOnTouchOutside(false);
        if (!userPrivacyDisagreeDialog.isShowing()) {
            userPrivacyDisagreeDialog.show();
        }

    }

    private void initPermissions() {
        Logger.td(TAG, "Permission changed");

        // Requests the storage and phone groups. Each returned state is traced by name: phone
        // under one event, and either storage permission under another.
        addSubscription(ZCMPermissions.with(this).request(Permission.Group.STORAGE, Permission.Group.PHONE).subscribe(new SimpleSubscriber<List<PermissionState>>() {
            @Override
            public void onNext(List<PermissionState> permissionStates) {
                super.onNext(permissionStates);
                for (PermissionState p : permissionStates) {
                    if (Manifest.permission.READ_PHONE_STATE.equals(p.getName())) {
                        ZCMTrace.traceDev("dev_zcm_permission_phone", p.isGranted() ? "launch_success" : "launch_fail");
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p.getName()) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p.getName())) {
                        ZCMTrace.traceDev("dev_zcm_permission_storage", p.isGranted() ? "launch_success" : "launch_fail");
                    }
                }
                // After the grant traces, the cold start time is traced and init runs whether or
                // not the permissions were granted.
                ZCMTrace.traceDev("dev_app_cold_start_time", String.valueOf(SpManager.getSP().getLong("key_app_first_open_start_time")),getLocalClassName(), AppLike.appIsFirstOpenAfterNewInstall());

                init();
                Logger.td("launchdev", "最后一个权限的获取");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                Logger.td("launchdev","onCompleted");
            }
        }));
    }

    private boolean isNeedPrivacyDialog() {
        // A missing key reads as true, so a fresh install shows this dialog.
        return SpManager.getSP().getBoolean("key_privacy_dialog_is_show", true);
    }

    private boolean isNeedPrivacyAgreeDialog() {
        // Same default as above: a missing key means the agree dialog is still due.
        return SpManager.getSP().getBoolean("key_privacy_agree_dialog_is_show", true);
    }

    private void startWebView(String title, String url) {
        // Empty URLs are ignored here; OriginWebViewActivity.startActivity also skips an empty
        // title.
        if (!TextUtils.isEmpty(url)) {
            OriginWebViewActivity.startActivity(mContext, title, url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "onConfigurationChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d(TAG, "onWindowFocusChanged");
        // Reports launch duration once. The time in ms since AppLike.startupRecord is traced only
        // when positive, then the record is set to -1 so later focus changes skip it. Example: a
        // record of 1000 and a current time of 2500 report 1500.
        if(AppLike.startupRecord > 0){
            long endTime =  System.currentTimeMillis() - AppLike.startupRecord;
            if(endTime > 0){
                ZCMTrace.trace(pageInfo(), "bjob_startup_time", String.valueOf(endTime));
                AppLike.startupRecord = -1;
            }
        }
    }

    /**
     * Only logs when it receives a broadcast; nothing in this file registers it.
     */
    class ConfigChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.td(TAG, "onReceive config changeed");

        }
    }

}
