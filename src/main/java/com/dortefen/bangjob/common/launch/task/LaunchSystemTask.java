/*
 * Runs main-thread launch setup. It initialises Fresco and reads the release time and JS debug
 * flag from manifest meta-data before starting the dynamic update module. It also registers
 * activity lifecycle callbacks that detect when no activity is started. On such a transition, if
 * the login page state is 0 and no guide push is recorded, it fetches guide texts and schedules up
 * to three local wake-up pushes through CFTimingPush.
 */
package com.dortefen.bangjob.common.launch.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.launch.LaunchTask;
import com.dortefen.bangjob.common.rx.task.job.GetGuideRegisterInfo;
import com.dortefen.bangjob.du.DUCheckVersion;
import com.dortefen.bangjob.du.DULog;
import com.dortefen.bangjob.du.InitSystemInfo;
import com.dortefen.bangjob.du.crash.CrashReport;
import com.dortefen.bangjob.job.model.vo.GuideRegisterPushInfo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFAwakeModel;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.FrescoConfigConstants;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;
import com.dortefen.job.dynamicupdate.config.DebugConfig;

import java.util.ArrayList;

/**
 * 功能：应用启动时的各种模块的初始化
 */
public class LaunchSystemTask extends LaunchTask {

    public static final String TAG = "LaunchSystemTask";
    private final String DB_DIR = "/data/com.dortefen.bangjob/com.dortefen.bangjob/Local Store/ANTON"; //新版数据库路径

    private Context context;

    /**
     * Set once the guide push request is made, so this task instance triggers the request at most
     * once; it is never reset.
     */
    private boolean thisTurnIsPushed = false;

    public LaunchSystemTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {

        Fresco.initialize(context, FrescoConfigConstants.getImagePipelineConfig(context));

        //初始化动态升级的参数
        initDynamicUpdate(context);

        //Push1：注册引导推送
        checkGuideRegisterPush();

    }

    /**
     * The release time and the JS debug flag are set before DynamicUpdateApi.init runs with its
     * InitSystemInfo, CrashReport and DUCheckVersion helpers. The DULog logger is attached after
     * init.
     */
    private void initDynamicUpdate(Context context) {
        initAppReleaseTime(context);
        initJsDebugParam(context);
        DynamicUpdateApi.init(App.getApp(), new InitSystemInfo(), new CrashReport(), new DUCheckVersion());
        DynamicUpdateApi.setDULog(new DULog());
    }

    /**
     * Reads the "isJsDebug" meta-data value into DebugConfig.USE_ASSET_PATH. A null context
     * returns early, and any exception, such as missing meta-data, is only printed.
     */
    private void initJsDebugParam(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            DebugConfig.USE_ASSET_PATH = (Boolean) info.metaData.get("isJsDebug");
            Logger.td(TAG, "USE_ASSET_PATH: " + DebugConfig.USE_ASSET_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a missing "releaseTime" entry into the text "null", while a thrown
     * exception sets an empty string instead.
     */
    private void initAppReleaseTime(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            App.releaseTime = String.valueOf(info.metaData.get("releaseTime"));
        } catch (Exception e) {
            e.printStackTrace();
            App.releaseTime = "";
        }
    }

    /**
     * The callbacks object counts started and stopped activities, and equal counts mean no
     * activity is started. For example: A starts (1), B starts (2), A stops (1 vs 2), then B stops
     * (2 vs 2), so the check runs.
     */
    private void checkGuideRegisterPush() {

        App.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            int startCount = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                startCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            int stopCount = 0;

            @Override
            public void onActivityStopped(Activity activity) {
                stopCount++;
                if (startCount == stopCount) {
                    Logger.td(TAG, "Application is in the background state");

                    // The push needs login page state 0, a false "GUIDE_REGISTER_LOGIN_KEY"
                    // preference, and no earlier request from this task instance.
                    int state = UserComponent.getLoginPageState();
                    Logger.td(TAG, "state: " + state);
                    boolean isPushed = SpManager.getSP().getBoolean("GUIDE_REGISTER_LOGIN_KEY", false);
                    Logger.td(TAG, "isPushed: " + isPushed);

                    if (state == 0 && !isPushed && !thisTurnIsPushed) {
                        ZCMTrace.trace(PageInfo.get(activity), "running_but_not_register_or_login");
                        // The flag is set before the request, so a failed or short reply is not
                        // retried while this instance lives.
                        thisTurnIsPushed = true;
                        new GetGuideRegisterInfo().exeForObservable().subscribe(new SimpleSubscriber<ArrayList<GuideRegisterPushInfo>>() {
                            @Override
                            public void onNext(ArrayList<GuideRegisterPushInfo> guideRegisterPushInfos) {
                                super.onNext(guideRegisterPushInfos);

                                // Fewer than three entries schedule nothing. With three or more,
                                // only the first three are used, and each null entry is skipped.
                                if (guideRegisterPushInfos != null && guideRegisterPushInfos.size() >= 3) {

                                    ZCMTrace.trace(PageInfo.get(activity), "guide_register_or_login_push_trigger");

                                    GuideRegisterPushInfo info0 = guideRegisterPushInfos.get(0);
                                    if (info0 != null) {
                                        // The first push fires 60 000 ms after the reply arrives.
                                        long triggerAtMillis = System.currentTimeMillis() + 60 * 1000;
                                        CFAwakeModel sModel = new CFAwakeModel(triggerAtMillis, CFAwakeModel.SPName.PUSH_REGISTER1, info0.getUrl(), info0.getText(), info0.getTitle());
                                        // Each of the three pushes uses its own request code and
                                        // SPName slot.
                                        sModel.setRequestCode(272);
                                        Docker.getService(CFTimingPush.class).startAwaken(sModel);
                                    }

                                    GuideRegisterPushInfo info1 = guideRegisterPushInfos.get(1);
                                    if (info1 != null) {
                                        // The second push fires 4 × 60 × 60 × 1000 = 14 400 000 ms
                                        // (four hours) after the reply.
                                        long triggerAtMillis = System.currentTimeMillis() + 4 * 60 * 60 * 1000L;
                                        CFAwakeModel sModel = new CFAwakeModel(triggerAtMillis, CFAwakeModel.SPName.PUSH_REGISTER2, info1.getUrl(), info1.getText(), info1.getTitle());
                                        sModel.setRequestCode(273);
                                        Docker.getService(CFTimingPush.class).startAwaken(sModel);
                                    }

                                    GuideRegisterPushInfo info2 = guideRegisterPushInfos.get(2);
                                    if (info2 != null) {
                                        // The third trigger time comes from
                                        // TimeUtil.computerNextDayTime with 1 and 36 000 000 ms
                                        // (ten hours).
                                        long triggerAtMillis = TimeUtil.computerNextDayTime(1, 10 * 60 * 60 * 1000L);
                                        CFAwakeModel sModel = new CFAwakeModel(triggerAtMillis, CFAwakeModel.SPName.PUSH_REGISTER3, info2.getUrl(), info2.getText(), info2.getTitle());
                                        sModel.setRequestCode(274);
                                        Docker.getService(CFTimingPush.class).startAwaken(sModel);
                                    }

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        });

    }

    /**
     * Both overrides match the LaunchTask defaults, so LaunchManager runs this task inline in the
     * main process.
     */
    @Override
    public boolean isOnlyMainProcess() {
        return true;
    }

    @Override
    public boolean isRunMainThread() {
        return true;
    }
}
