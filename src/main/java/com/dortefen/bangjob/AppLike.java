package com.dortefen.bangjob;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.dortefen.bangjob.common.start.ARouterLogTask;
import com.dortefen.bangjob.common.start.DockerInitialiserTask;
import com.dortefen.bangjob.common.start.FontManagerTask;
import com.dortefen.bangjob.common.start.HybridMgrTask;
import com.dortefen.bangjob.common.start.LoginHelperTask;
import com.dortefen.bangjob.common.start.NumberPublishTask;
import com.dortefen.bangjob.common.start.OfflineWebclientTask;
import com.dortefen.bangjob.common.start.RouterManagerTask;
import com.dortefen.bangjob.common.start.TaskManagerTask;
import com.dortefen.bangjob.common.start.ARouterTask;
import com.dortefen.bangjob.common.start.FrescoTask;
import com.dortefen.bangjob.common.start.HotfixMgrTask;
import com.dortefen.bangjob.common.start.InitRxEventTask;
import com.dortefen.bangjob.common.start.LifecyclerTask;
import com.dortefen.bangjob.common.start.MMKVTask;
import com.dortefen.bangjob.common.start.RxErrorHandlerTask;
import com.dortefen.bangjob.common.start.SPMoveEncryptWorkTask;
import com.dortefen.bangjob.common.start.SPTask;
import com.dortefen.bangjob.common.start.ShareTask;
import com.dortefen.bangjob.common.start.StatisticsTask;
import com.dortefen.bangjob.common.start.TransformLoginAccountTask;
import com.dortefen.bangjob.common.start.WMDAHelperTask;
import com.dortefen.bangjob.common.start.WMRTCInitHelperTask;
import com.dortefen.bangjob.common.start.WOSTask;
import com.dortefen.bangjob.common.start.ZCMBusinessMgrTask;
import com.dortefen.bangjob.common.start.ZLogTask;
import com.dortefen.bangjob.filter.IMFilter;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.hrg.zstartup.ZInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's start: what runs with the process (onCreate) and the application init that
 * runs once the user has agreed to the privacy terms (applicationInit), both as start tasks of
 * bangjob.common.start run through ZInitializer. It also keeps the activities that are alive.
 */
public class AppLike extends ApplicationLike {

    /**
     * The SpManager key of the server's Rx error handler switch. setRxErrorHandler writes it and
     * applicationInit reads it.
     */
    private static final String KEY_RX_ERROR_HANDLER = "rx_error_handler";

    public static AppLike appLike;
    /** Set once applicationInit has run. */
    public static boolean hasInit;
    public static boolean hasInitIm;
    public static boolean hasOpenedWindows;
    /** When the process started (ms); the launch screen reports the time to its first frame. */
    public static long startupRecord;
    /** The activity last resumed, null when none is alive. */
    public static Activity topActivity;

    /**
     * Activities created and not yet destroyed, in the order they were created. It is static, so
     * every AppLike shares it, and it is filled only while activityLifecycleCallbacks is
     * registered.
     */
    private static final List<Activity> activityRecord = new ArrayList<>();
    /**
     * Started activities minus stopped ones; above zero means one is between onStart and onStop.
     */
    private static int startedCount;

    private final Application application;

    public final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activityRecord.add(activity);
                    // A new activity counts as the top one before it resumes.
                    topActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    topActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    startedCount--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityRecord.remove(activity);
                    if (topActivity == activity) {
                        // Falls back to the activity created last that is still alive, which need
                        // not be the next one resumed; onActivityResumed sets the right one when
                        // it comes.
                        topActivity = activityRecord.isEmpty() ? null : activityRecord.get(activityRecord.size() - 1);
                    }
                }
            };

    public AppLike(Application application) {
        // Tinker's entry (HotfixMgr installs patches through it); App is no Tinker loader, so the
        // start has loaded no patch
        super(application, ShareConstants.TINKER_ENABLE_ALL, false, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), noPatchLoaded());
        this.application = application;
        // Each new AppLike replaces the static instance.
        appLike = this;
    }

    /**
     * Gives the base class the result a loader returns when no patch info exists.
     */
    private static Intent noPatchLoaded() {
        Intent intent = new Intent();
        ShareIntentUtil.setIntentReturnCode(intent, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        return intent;
    }

    public static AppLike getInstance() {
        return appLike;
    }

    private IMFilter imFilter;

    /**
     * The IM talk filter, made on first use: a plug-in's rules once its config has installed one
     * (LaunchInitTask.initFilter), the app's own until then.
     */
    public synchronized IMFilter getImFilter() {
        // Made under the lock, so callers on several threads that arrive first still share one
        // filter.
        if (imFilter == null) {
            imFilter = new IMFilter(application, null, null, null);
        }
        return imFilter;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    /**
     * Runs with the process: records the start time and follows the activities.
     */
    @Override
    public void onCreate() {
        startupRecord = System.currentTimeMillis();
        // Runs on every start, before the privacy check, so activities are followed even before
        // consent.
        ZInitializer.getInstance(application).initializeComponent(LifecyclerTask.class);
        // a later start: the privacy terms were agreed before (the launcher's flag), so the
        // application init runs with the process, as the launch screens expect
        if (!SpManager.getSP().getBoolean("key_privacy_dialog_is_show", true)) {
            applicationInit(application);
        }
    }

    /**
     * The application init, after the privacy consent. MMKV goes first, as the tasks after it read
     * and write through MMKVHelper; then the steps of the launch's MainTask and MainOtherTask in
     * their order (Docker after WOS, the service provider being App's, the type routers before the Rx error
     * handler, which runs only when its switch is on, the fonts after ZCMBusinessMgr), then the
     * rest. The IM start, Bugly, the noble dialog and the dynamic pages are added by the launch
     * screens (BaseLaunchActivity, LaunchInitTask).
     */
    public static void applicationInit(Application application) {
        ZInitializer initializer = ZInitializer.getInstance(application)
                .addTask(MMKVTask.class)
                .addTask(FrescoTask.class)
                .addTask(ARouterTask.class)
                .addTask(ARouterLogTask.class)
                .addTask(SPTask.class)
                .addTask(HotfixMgrTask.class)
                .addTask(WOSTask.class)
                .addTask(ShareTask.class)
                .addTask(DockerInitialiserTask.class)
                .addTask(SPMoveEncryptWorkTask.class)
                .addTask(WMDAHelperTask.class)
                .addTask(TransformLoginAccountTask.class)
                .addTask(RouterManagerTask.class);
        // The default is false. A switch change written by setRxErrorHandler only takes effect at
        // the next applicationInit.
        if (SpManager.getSP().getBoolean(KEY_RX_ERROR_HANDLER, false)) {
            initializer.addTask(RxErrorHandlerTask.class);
        }
        initializer.addTask(ZLogTask.class)
                .addTask(ZCMBusinessMgrTask.class)
                .addTask(FontManagerTask.class)
                .addTask(StatisticsTask.class)
                .addTask(WMRTCInitHelperTask.class)
                .addTask(InitRxEventTask.class)
                .addTask(LoginHelperTask.class)
                .addTask(HybridMgrTask.class)
                .addTask(TaskManagerTask.class)
                .addTask(NumberPublishTask.class)
                .addTask(OfflineWebclientTask.class)
                .startInitialize();
        // Set once startInitialize has returned; nothing here resets it.
        hasInit = true;
    }

    /**
     * The crash reports; native crashes are followed when the server's config says so.
     */
    public void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // Reads MMKVHelper, so MMKVTask must have run, which happens in applicationInit, before
        // this is called.
        strategy.setEnableNativeCrashMonitor(MMKVHelper.getUserKV().decodeBool("bugly_native_monitor", false));
        // The third argument turns on Bugly's debug mode when the APK is debuggable.
        CrashReport.initCrashReport(application, application.getString(R.string.bugly_app_id),
                AndroidUtil.isApkDebugable(application), strategy);
    }

    /**
     * The server's switch for the Rx error handler, kept for the next application init.
     */
    public static void setRxErrorHandler(boolean on) {
        SpManager.getSP().setBoolean(KEY_RX_ERROR_HANDLER, on);
    }

    public static boolean isAppInForeground() {
        // Only meaningful while activityLifecycleCallbacks is registered; before that it reads
        // false.
        return startedCount > 0;
    }

    public static int getActivityRecordCount() {
        return activityRecord.size();
    }

    /**
     * Matches by simple name: classes with the same simple name in different packages all match,
     * and subclasses do not.
     */
    public static boolean isActivityInRecord(String simpleName) {
        for (Activity activity : activityRecord) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    public static String appIsFirstOpenAfterNewInstall() {
        return App.appIsFirstOpenAfterNewInstall();
    }
}
