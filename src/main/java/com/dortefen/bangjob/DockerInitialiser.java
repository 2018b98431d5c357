/*
 * Configures the Docker framework once at application start and supplies the app-side code that
 * the framework calls back into. init builds one GlobalConfig, and each init*Config helper runs as
 * an argument of that builder chain before Docker.init receives it. MyOnUserInfoChangeListener
 * reacts to login, auto-login, profile updates and logout, while MyDockerGlobalVisitor routes
 * framework requests to the job and Ganji screens and helpers. Some visitor methods pass data
 * through shared state, such as the JobDataUtil singleton, GanjiCache, the static fields of
 * GeniusStrategyPreLoadTask and the upload field, which pairs openImageUpload with
 * handlePicActResult.
 */
package com.dortefen.bangjob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.common.check.PermissionTrace;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.core.IMMessageNoReadManager;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.IMOnlineNotificationService;
import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.view.CommunityChatListFragment;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.launch.LaunchManager;
import com.dortefen.bangjob.common.launch.task.LaunchLoginAfterTask;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.bangjob.common.login.activity.LaunchActivity;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.common.utils.javascript.core.WebJSEngine;
import com.dortefen.bangjob.common.view.activity.SelectAreaActivity;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.authentication.dialog.GanjiGuideAuthDialog;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.view.GanjiManagementFragment;
import com.dortefen.bangjob.job.activity.JobAreaSelectorWithMapActivity;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobMyCatMoneyCommonActivity;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.adapter.JobManagementListAdapter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.job.business.JobMatchTimeHelper;
import com.dortefen.bangjob.job.business.JobQuickBuyHelper;
import com.dortefen.bangjob.job.business.JobQuickUseHelper;
import com.dortefen.bangjob.job.business.JobSpreadHelper;
import com.dortefen.bangjob.job.company.CompanyRelate;
import com.dortefen.bangjob.job.component.JobImageHolderUpload;
import com.dortefen.bangjob.job.dialog.JobGuideAuthDialog;
import com.dortefen.bangjob.job.font.FontManager;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeAction;
import com.dortefen.bangjob.job.live.LiveManager;
import com.dortefen.bangjob.job.model.vo.CheckFriendResult;
import com.dortefen.bangjob.job.model.vo.JobGeniusStrategyPreloadVo;
import com.dortefen.bangjob.job.proxy.JobPublishProxy;
import com.dortefen.bangjob.job.task.CheckFriendStatusTask;
import com.dortefen.bangjob.job.task.GeniusStrategyPreLoadTask;
import com.dortefen.bangjob.job.utils.JobDataUtil;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultType;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.bangjob.job.utils.JobUpGanjiUtil;
import com.dortefen.bangjob.job.utils.JobUpdateCpcUtil;
import com.dortefen.bangjob.module.companydetail.application.ModuleCompDetailApplication;
import com.dortefen.bangjob.module.location.map.application.ModuleLocationMapModuleApplication;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.trace.configs.TraceConfigEntity;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.module.ganji.job.application.GanjiJobModuleApplication;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.bangjob.job.publish.NumberPublishHelper;
import com.dortefen.bangjob.common.router.handlerouter.ZlogUploadDebugHandleRouter;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.listener.SimpleTypeCallback;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.GlobalConfig;
import com.dortefen.client.framework.docker.GlobalVisitor;
import com.dortefen.client.framework.docker.visible.GanjiAuthGuidePage;
import com.dortefen.client.framework.docker.visible.GanjiAuthPage;
import com.dortefen.client.framework.docker.visible.GanjiMainPage;
import com.dortefen.client.framework.docker.visible.GanjiManagePage;
import com.dortefen.client.framework.docker.visible.GanjiPublishHelperPage;
import com.dortefen.client.framework.docker.visible.IMNoReadCounter;
import com.dortefen.client.framework.docker.visible.JobAuthGuidePage;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.QuickResultListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobDownGanjiListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobUpGanjiListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.JobInviteListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.live.ILiveManager;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoActionSheetClickListener;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.service.alarm.CFAlarmService;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.service.kickout.CFKickoutConfig;
import com.dortefen.client.framework.service.kickout.CFKickoutService;
import com.dortefen.client.framework.service.location.CFLocationBaseConfig;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.service.notify.CFAwakeModel;
import com.dortefen.client.framework.service.notify.CFNotificationTaskConfig;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.service.notify.CFTimingPushConfig;
import com.dortefen.client.framework.service.resource.CFCmnResConfig;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.framework.service.zenvelor.CFZenveLorConfig;
import com.dortefen.client.framework.service.zenvelor.CFZenveLorService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserConfig;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.job.detail.application.JobDetailModuleApplication;
import com.dortefen.client.module.job.publish.application.JobPublishModuleApplication;
import com.dortefen.client.module.share.application.ModuleShareApplicaiton;
import com.dortefen.client.module.video.application.ModuleVideoModuleApplication;
import com.dortefen.client.module.video.commonview.PublishVideoGuideDialog;
import com.dortefen.client.module.video.live.application.ModuleVideoLiveModuleApplication;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;
import com.dortefen.wmda.api.WMDA;
import com.dortefen.wplayer.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DockerInitialiser {
    /**
     * Set as a side effect of initUserConfig, so it is null until init has run; it holds the same
     * instance that is handed to UserConfig.
     */
    private static UserConfig.OnUserInfoChangeListener onUserInfoChangeListener;

    /**
     * Sets the global context and utilities first, then builds the config and calls Docker.init
     * with it. Every service, component and module application this class wires up is declared
     * here, so a new one must be added to this chain.
     */
    public static void init(Application application) {
        Docker.setGlobalContext(application);
        Docker.initUtils(application);
        // The builder arguments are evaluated left to right, so initUserConfig, the location,
        // push, upload, resource, ZenveLor and kickout config helpers all run here, after
        // setGlobalContext and before Docker.init. IMOnlineNotificationService is registered with
        // a null config, and CFAlarmService with none at all.
        Docker.init(new GlobalConfig()
                .setContext(application)
                .setDebug(AndroidUtil.isDebugModel(application))
                .setGlobalVisitor(new MyDockerGlobalVisitor())

                .addComponent(UserComponent.class, initUserConfig(application))
                .registerService(CFAlarmService.class)
                .registerService(CFLocationBaseService.class, initLocationBaseConfig())

                .registerService(CFTimingPush.class, initTimingPushConfigs(application))
                .registerService(CFUploadService.class, initUploaderConfig())
                .registerService(CFCmnResService.class, initCmnResConfig())
                .registerService(CFZenveLorService.class, initZenveLorConfig(application))
                .registerService(IMOnlineNotificationService.class, null)
                .registerService(CFKickoutService.class, initKickoutConfig())

                .registerModuleApplication(ModuleShareApplicaiton.class)
                .registerModuleApplication(ModuleCompDetailApplication.class)
                .registerModuleApplication(ModuleLocationMapModuleApplication.class)
                .registerModuleApplication(JobPublishModuleApplication.class)
                .registerModuleApplication(JobDetailModuleApplication.class)
                .registerModuleApplication(ModuleVideoModuleApplication.class)
                .registerModuleApplication(ModuleVideoLiveModuleApplication.class)
                .registerModuleApplication(GanjiJobModuleApplication.class)
        );
    }

    /**
     * Builds the location service config with one response listener that records the city of each
     * location result.
     */
    private static CFLocationBaseConfig initLocationBaseConfig() {
        CFLocationBaseConfig config = new CFLocationBaseConfig();
        config.addLocationRespListener(new CFLocationBaseConfig.OnLocationRespListener() {
            @Override
            public void onResponse(CFWubaLocationBaseModel model) {
                // Overwrites the stored city name on every response, so the shared preference
                // always holds the city from the most recent location result.
                SpManager.getSP().setString("KEY_DIMENSION_CITY_NAME", model.getCityName());
                // The analytics call is wrapped so that an exception from it is only printed; the
                // city name above has already been saved by then.
                try {
                    WMDA.setLocation("", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return config;
    }

    /**
     * Builds the timed-push config: a default notification that reopens LaunchActivity, plus one
     * trace event name for each guide-push key.
     */
    private static CFTimingPushConfig initTimingPushConfigs(Application application) {
        CFTimingPushConfig config = new CFTimingPushConfig();

        CFNotificationTaskConfig notificationConfig = new CFNotificationTaskConfig();
        // Tapping the notification reopens LaunchActivity, and the extras let it tell a local push
        // apart from a normal launch.
        Intent intent = new Intent(application, LaunchActivity.class);
        intent.putExtra("from_local_push", true);
        intent.putExtra("industry_id", 4);
        // The builder calls chain on the same notification config, setting title, ID, text and
        // sound from app resources in one expression.
        notificationConfig.addNotifyIntent(intent)
                .setPushTitle(application.getString(R.string.notification_default_title))
                .setNotifyID(99)
                .setContentText(application.getString(R.string.notify_user_job))
                .setSoundResID(R.raw.newapplysound);

        // Each CFAwakeModel guide-push key is mapped to the trace event name reported for it, so
        // adding a key means adding an addTraceParam line here.
        config.addNotifyDefault(notificationConfig)
                .addTraceParam(CFAwakeModel.GuidePushKey.BANGBANG.getValue(), "bjob_login_guide_push_show_1")
                .addTraceParam(CFAwakeModel.GuidePushKey.STATIC1.getValue(), "bjob_login_guide_push_show_2")
                .addTraceParam(CFAwakeModel.GuidePushKey.STATIC2.getValue(), "bjob_login_guide_push_show_3")
                .addTraceParam(CFAwakeModel.GuidePushKey.PUSH_SUCCESS.getValue(), "guide_register_or_login_push_success");

        return config;
    }


    /**
     * Passes the uid as a string (uid 123 becomes "123"), or an empty string when no user is
     * given.
     */
    private static void initDeviceIdSDK(User user) {
        DeviceIdSDKHelper.init(user != null ? user.getUid() + "" : "");
    }

    /**
     * Creates the user config and stores the new change listener in the static field in the same
     * expression.
     */
    private static UserConfig initUserConfig(Application application) {
        return new UserConfig()
                .setOnUserInfoChangeListener(
                        onUserInfoChangeListener = new MyOnUserInfoChangeListener(application)
                );
    }

    private static CFCmnResConfig initCmnResConfig() {
        return new CFCmnResConfig();
    }

    /**
     * Adds device id, channel and IMEI to a trace config entity. It uses the framework AndroidUtil
     * by its full name, because the imported AndroidUtil is a different class from the core
     * package.
     */
    private static void addCommonTracerConfigParam(Application application, TraceConfigEntity entity) {
        entity.setParam("mac", com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(application))
                .setParam("fromid", com.dortefen.client.framework.utils.AndroidUtil.getChannel(application))
                .setParam("imei", com.dortefen.client.framework.utils.AndroidUtil.getImei(application));
    }

    /**
     * Fills request parameters in place: a time-based token, then uid and isvip taken from the
     * current user.
     */
    private static void addCommonActualParam(Map<String, String> param) {
        // The token is the current time in milliseconds, so two calls in different milliseconds
        // get different tokens.
        param.put("token", String.valueOf(System.currentTimeMillis()));

        User user = Docker.getComponent(UserComponent.class).getUser();
        //游客模式
        String isvip = "-1";
        // Guest case: a null or empty user gets the fixed uid 101 and isvip "-1".
        if (null == user || user.isEmpty()) {
            param.put("uid", String.valueOf(101));
            param.put("isvip", isvip);
        } else {
            // Logged-in case: the real uid is used. isvip becomes the JobUserInfo user type only
            // when zcmInfo is a JobUserInfo; otherwise it stays "-1". For example, uid 5 with
            // non-job info yields uid "5" and isvip "-1".
            param.put("uid", String.valueOf(user.getUid()));
            Object zcmInfo = user.getZcmInfo();
            if (zcmInfo instanceof JobUserInfo) {
                isvip = ((JobUserInfo) zcmInfo).getUserType();
            }
            param.put("isvip", isvip);
        }
    }

    private static CFUploadConfig initUploaderConfig() {
        return new CFUploadConfig();
    }

    private static CFZenveLorConfig initZenveLorConfig(Context context) {
        return new CFZenveLorConfig(context);
    }

    /**
     * Kickout config that names LaunchActivity, by simple class name, as the class to ignore.
     */
    private static CFKickoutConfig initKickoutConfig() {
        CFKickoutConfig config = new CFKickoutConfig();
        config.setIgnoreClass(LaunchActivity.class.getSimpleName());
        return config;
    }

    /**
     * Receives user lifecycle callbacks from the framework and keeps the Application so that
     * logout can run without an Activity.
     */
    private static class MyOnUserInfoChangeListener extends UserConfig.OnUserInfoChangeListener {
        Application application;

        public MyOnUserInfoChangeListener(Application application) {
            this.application = application;
        }

        /**
         * Sends the dynamic-update notify for each user type that applies.
         */
        @Override
        public void onZpInfoUpdate() {
            User user = User.getInstance();
            // The two checks are independent, so a user for whom both isWuba and isGanji are true
            // triggers both notifies.
            if (user.isWuba()) {
                DynamicUpdateApi.sendNotify("job_user_info_update", "");
            }
            if (user.isGanji()) {
                DynamicUpdateApi.sendNotify("ganji_user_info_update", "");
            }
        }

        /**
         * A manual login runs the shared after-login flow with autoLogin false, which includes
         * navigation to a main page.
         */
        @Override
        public void onLoginsuccess(Context context) {
            onLoginAfter(context, false);
        }

        /**
         * An automatic login runs the same flow with autoLogin true, which skips push filtering
         * and navigation.
         */
        @Override
        public void onAutoLoginsuccess(Context context) {
            onLoginAfter(context, true);
        }

        /**
         * Post-login sequence: report permissions, initialise the device-id SDK with the user, run
         * the login-after launch task for the user's type, trace the unread count, navigate to the
         * main page unless this is an auto login, save user info for statistics, and finally
         * preload strategy data.
         */
        private void onLoginAfter(Context context, boolean autoLogin) {
            PermissionTrace.uploadPermissionInfo();
            User user = User.getInstance();
            initDeviceIdSDK(user);

            // A new LaunchManager is created on each login. For a user who is neither Wuba nor
            // Ganji it is initialised but no task is started.
            LaunchManager launchManager = new LaunchManager();
            launchManager.init(App.getApp());

            // Wuba users also get a dynamic-update task refresh and a dev trace; Ganji users only
            // run the login-after task.
            if (user.isWuba()) {
                launchManager.addTask(new LaunchLoginAfterTask()).start();
                //动态更新进行任务Update
                TaskManager.updateTask();
                ZCMTrace.trace(PageInfo.get(context), "dev_task_manager_task_update", "1");
            } else if (user.isGanji()) {
                launchManager.addTask(new LaunchLoginAfterTask()).start();
            }

            //获取未读消息数，转载任务结构下
            int count = SpManager.getSP().getInt(JobSharedKey.IM_CHAT_UNREAD_COUNT + user.getUid(), 0);
            ZCMTrace.trace(PageInfo.get(context), "bjob_msg_unreadcount", "", "count", "" + count);

            // Only a manual login filters pending pushes and opens the main activity that matches
            // the user type; a user of neither type is not navigated anywhere.
            if (!autoLogin) {
                PushSchemeManager.getInstance().filterPushAfterLogin();

                if (user.isWuba()) {
                    JobMainInterfaceActivity.startActivity(context);
                } else if (user.isGanji()) {
                    GanjiMainInterfaceActivity.start(context);
                }
            }

            //保存外部用户信息
            StatisticsManager.saveUserInfo(user.toString());

            loadGeniusStrategyData(context);
        }

        /**
         * Runs the strategy preload task and copies its refresh, hold-time and click values into
         * GeniusStrategyPreLoadTask's static fields, where other code reads them.
         */
        private void loadGeniusStrategyData(Context context) {
            Subscription subscription = new GeniusStrategyPreLoadTask().exeForObservable()
                    .subscribe(new SimpleSubscriber<JobGeniusStrategyPreloadVo>() {
                        @Override
                        public void onNext(JobGeniusStrategyPreloadVo s) {
                            // The three statics are written only on success; on error they keep
                            // whatever values they held before.
                            GeniusStrategyPreLoadTask.onlineRefreshTimes = s.refreshTimes;
                            GeniusStrategyPreLoadTask.onlineStayTime = s.holdTime;
                            GeniusStrategyPreLoadTask.onlineClickTimes = s.clickTimes;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
            // The subscription is tied to the activity's lifecycle only when the context is an
            // RxActivity; for any other context nothing here holds or cancels it.
            if (context instanceof RxActivity) {
                ((RxActivity) context).addSubscription(subscription);
            }
        }

        /**
         * Framework-initiated logout delegates to the app logout using the stored Application
         * rather than an Activity context.
         */
        @Override
        public void onLogoutFromFramework() {
            JobFunctionalUtils.logout(application);
        }
    }

    /**
     * The app's implementation of the framework's GlobalVisitor, so framework modules can open app
     * screens and use app helpers without depending on their classes.
     */
    private static class MyDockerGlobalVisitor implements GlobalVisitor {
        /**
         * The most recent image-upload helper; openImageUpload replaces it and handlePicActResult
         * forwards activity results to it.
         */
        JobImageHolderUpload upload;
        /**
         * Holds the resume-update subscriptions made by refreshRecommendList; it is created lazily
         * and set back to null when they are cancelled.
         */
        CompositeSubscription mCompositeSubscription;

        /**
         * Reports the app's static live flag.
         */
        @Override
        public boolean isAppLive() {
            return App.isLive;
        }

        @Override
        public WebJSEngineBase buildWebJSEngine(RichWebView webview, Activity activity) {
            return new WebJSEngine(webview, activity);
        }

        /**
         * Returns the current value of a static field on the Ganji main activity rather than a new
         * object, so the result depends on what that activity has stored there.
         */
        @Override
        public GanjiMainPage getGanjiMainPage() {
            return GanjiMainInterfaceActivity.mGanjiMainPage;
        }

        /**
         * Same pattern as the main page: reads the static field held by the Ganji management
         * fragment.
         */
        @Override
        public GanjiManagePage getGanjiManagePage() {
            return GanjiManagementFragment.mGanjiManagePage;
        }

        @Override
        public GanjiAuthPage getGanJiAuthHelper() {
            return GanjiAuthenticationHelper.getInstance();
        }

        @Override
        public void openAuthPageDialog(Activity activity, GanjiGuideAuthVo ganjiGuideAuthVo) {
            GanjiGuideAuthDialog.startAuthenticate(activity, ganjiGuideAuthVo);
        }

        @Override
        public GanjiAuthGuidePage getGanjiAuthGuidePage() {
            return GanjiAuthGuide.getInstance();
        }

        @Override
        public GanjiPublishHelperPage getGanjiPublishHelperPage() {
            return GanjiPublishHelper.getInstance();
        }

        /**
         * Unlike the Ganji guide page, which is a singleton, each call creates a new JobAuthGuide.
         */
        @Override
        public JobAuthGuidePage getJobAuthGuidePage() {
            return new JobAuthGuide();
        }

        @Override
        public void openDynamicUpdateActivity(Context context, String pageId, String bundleName, String host, JSONObject jsonObject) {
            DynamicUpdateApi.startActivity(context, pageId, bundleName, host, jsonObject);
        }

        @Override
        public void sendInvitation(String kind, int originalChatId, String title, String msg, int from) {
            //发送聊天卡片
            WubaCardHelper.sendInvitation(kind, originalChatId, title, msg, from);
        }

        /**
         * Records the target tab path in GanjiCache and tells the main activity to switch tab,
         * then starts it with CLEAR_TOP so an existing instance is brought forward and activities
         * above it are finished. A null activity does nothing.
         */
        @Override
        public void changeGanJiMainPageTab(Activity activity, String mainAcitivtySkipPath) {
            if (activity == null) {
                return;
            }
            Intent i = new Intent(activity, GanjiMainInterfaceActivity.class);
            GanjiCache.getInstance().mainAcitivtySkipPath = mainAcitivtySkipPath;
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            GanjiMainInterfaceActivity.changedCurrentTab(mainAcitivtySkipPath);
            activity.startActivity(i);
        }

        /**
         * The tab tag travels as an intent extra, and CLEAR_TOP brings an existing main activity
         * back rather than stacking a new one on top.
         */
        @Override
        public void changeJobMainPageTab(Activity activity, String tabTag) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), JobMainInterfaceActivity.class);
            intent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, tabTag);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

        @Override
        public void upGanjiJob(Context context, String ganjiUserName, JobUpGanjiListener listener, String entPublishId) {
            JobUpGanjiUtil.upGanjiJob(context, ganjiUserName, listener, entPublishId);
        }

        @Override
        public void downGanjiJob(Context context, String entPublishId, JobDownGanjiListener listener) {
            JobUpGanjiUtil.downGanjiJob(context, entPublishId, listener);
        }

        @Override
        public JobResumeListItemVo parseJobJobManager(JSONObject jsonObject) {
            return JobResumeListItemHelper.parse(jsonObject);
        }

        @Override
        public void handleJobSpread(JobJobManagerListVo jobJobManagerListVo, ActionActivity activity) {
            JobSpreadHelper.getInstance().spreadJobWithJobID(jobJobManagerListVo, activity);
        }

        /**
         * Does nothing for a null activity; otherwise it queues an InviteResumeAction through the
         * activity's action mechanism with the fixed source value 2.
         */
        @Override
        public void handleInviteResume(ActionActivity activity, int position, JobResumeListItemVo jobResumeListItemVo) {
            if (activity != null) {
                activity.execNewAction(new InviteResumeAction(activity, position, jobResumeListItemVo, 2));
            }
        }

        /**
         * The resume list is handed over through the JobDataUtil singleton, tagged with an action
         * string, rather than inside the intent. The detail page is started for a result with
         * request code 0, but only when the context is an Activity; for any other context the
         * singleton is still overwritten but nothing opens.
         */
        @Override
        public void openJobResumeDetailActivity(Context context, int position, ArrayList<JobResumeListItemVo> jobResumeListItemVoArrayList) {
            Intent i = new Intent(context, JobResumeDetailActivity.class);
            i.putExtra("fromReport", "140");
            i.putExtra("from", 1);
            i.putExtra("position", position);
            i.putExtra("fromExt", 1);
            JobDataUtil.getInstance().data = jobResumeListItemVoArrayList;
            JobDataUtil.getInstance().action = "resumeview_filter_invite_data";
            if (context instanceof Activity)
                ((Activity) context).startActivityForResult(i, 0);
        }

        /**
         * Passing true subscribes to "resume_detial_update" bus events and forwards each position
         * and resume to the listener. Each true call adds one more subscription, and a false call
         * cancels all of them at once.
         */
        @Override
        public void refreshRecommendList(boolean state, JobInviteListener listener) {
            if (state) {
                if (mCompositeSubscription == null) {
                    mCompositeSubscription = new CompositeSubscription();
                }
                Subscription subscription = RxBus.getInstance().toObservableOnMain("resume_detial_update").subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Events on this channel are cast to PositionEvent, so anything posted to
                        // it must be one; an event whose attached resume is null is ignored.
                        PositionEvent positionEvent = (PositionEvent) event;
                        int position = positionEvent.getPosition();
                        JobResumeListItemVo vo = (JobResumeListItemVo) positionEvent.getAttachObj();
                        if (vo == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.jobInviteSuccess(position, vo);
                        }
                    }
                });

                mCompositeSubscription.add(subscription);
            } else {
                // Cancelling and dropping the container means the next true call starts with a
                // fresh CompositeSubscription.
                if (mCompositeSubscription != null) {
                    mCompositeSubscription.unsubscribe();
                    mCompositeSubscription = null;
                }
            }

        }

        @Override
        public void showUpdateCpcDialog(Context context, String title, String orderId, String jobId) {
            JobUpdateCpcUtil.showUpdateCpcDialog(context, title, orderId, jobId);
        }

        @Override
        public void startBusinessWebPage(Context context, JobPromotionVo vo) {
            BusinessProductHelper.openPage(context, vo);
        }

        @Override
        public void startJobMatchHelper(String keyword, RxActivity activity) {
            JobMatchTimeHelper.startJobMatchHelper(keyword, activity);
        }

        /**
         * Shows a new upload helper and keeps it in the field so that handlePicActResult can find
         * it; the success callback only logs how many URLs came back.
         */
        @Override
        public void openImageUpload(BaseActivity activity) {
            upload = new JobImageHolderUpload(activity);
            upload.show();
            upload.setOnUpeloadCallBack(new JobImageHolderUpload.UploadCallBack() {
                @Override
                public void onSuccess(List<String> urllist) {
                    Logger.te("openImageUpload", "" + urllist.size());
                }
            });
        }

        /**
         * Expects at least three values: request code, result code and the image list. A null code
         * becomes 0, a null list forwards nothing, and nothing happens if no upload helper has
         * been opened.
         */
        @Override
        public void handlePicActResult(Object... datas) {
            if (upload != null) {
                int requestCode = datas[0] != null ? (int) datas[0] : 0;
                int resultCode = datas[1] != null ? (int) datas[1] : 0;
                if (datas[2] != null) {
                    List<String> images = (List<String>) datas[2];
                    upload.handleActivityResult(requestCode, resultCode, images);
                }
            }
        }

        @Override
        public void startCertify(Activity activity, CertifyItem certifyItem, Bundle bundle) {
            JobAuthenticationHelper.startCertify(activity, certifyItem, bundle);
        }

        /**
         * Null or empty IDs are ignored. Otherwise the ID is committed and traced together with
         * the class name, for example "MyDockerGlobalVisitor:abc" for ID "abc".
         */
        @Override
        public void commit2TaskManager(String updateID) {
            if (!TextUtils.isEmpty(updateID)) {
                TaskManager.commitTask(updateID);

                ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":" + updateID);
            }
        }

        /**
         * Opens the map area selector for a result with no preset value and the flag false.
         */
        @Override
        public void openAreaSelectorWithMapAct(Activity activity, int requestCode) {
            JobAreaSelectorWithMapActivity.start(activity, requestCode, null, false);
        }

        /**
         * Checks the friend status of uid before opening a chat. The activity is marked busy while
         * the check runs, and both onNext and onError clear the busy flag again.
         */
        @Override
        public void startChat(final Context activityContext, final int source, String uid, final String icon, final String name) {
            if (activityContext instanceof BaseActivity) {
                ((BaseActivity) activityContext).setOnBusy(true);
            }
            CheckFriendStatusTask checkFriendStatusTask = new CheckFriendStatusTask(uid);
            Subscription subscription = checkFriendStatusTask.exeForObservable().subscribe(new SimpleSubscriber<CheckFriendResult>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (activityContext instanceof BaseActivity) {
                        ((BaseActivity) activityContext).setOnBusy(false);
                    }
                    showErrorMsg(activityContext, e);
                }

                @Override
                public void onNext(CheckFriendResult checkFriendResult) {
                    super.onNext(checkFriendResult);

                    if (activityContext instanceof BaseActivity) {
                        ((BaseActivity) activityContext).setOnBusy(false);
                    }

                    if (checkFriendResult != null) {
                        // Code "1" opens the chat with the returned chat id, the given name and
                        // icon, and a refer whose invitation scene is "zcm_bosscircle".
                        if ("1".equals(checkFriendResult.getCode())) {
                            ReferBean referBean = new ReferBean();
                            ReferBean.InvitationBean invitation = new ReferBean.InvitationBean();
                            invitation.setScene("zcm_bosscircle");
                            referBean.setInvitation(invitation);
                            Request.Builder request = new Request.Builder()
                                    .setContext(activityContext)
                                    .setSource(source)
                                    .setFriendEB(checkFriendResult.getChatid())
                                    .setFriendName(name)
                                    .setFriendIcon(icon)
                                    .setRefer(referBean);
                            IMChatHelper.openChat(request.build());
                        } else {
                            String msg = checkFriendResult.getMsg();
                            if (StringUtils.isEmpty(msg)) {
                                showErrorMsg(activityContext);
                            } else {
                                IMCustomToast toast = IMCustomToast.makeText(activityContext, msg, IMCustomToast.TYPE_ALERT);
                                toast.show();
                            }
                        }
                    } else {
                        showErrorMsg(activityContext);
                    }
                }

                @Override
                public void onCompleted() {

                }
            });

            // As in loadGeniusStrategyData, the request is bound to the activity's lifecycle only
            // for an RxActivity.
            if (activityContext instanceof RxActivity) {
                ((RxActivity) activityContext).addSubscription(subscription);
            }
        }

        /**
         * An ErrorResult with a non-empty message shows that message; every other error, including
         * an ErrorResult without a message, falls back to the generic server error.
         */
        private void showErrorMsg(Context context, Throwable e) {
            if (e instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult) e;
                if (!TextUtils.isEmpty(errorResult.getMsg())) {
                    IMCustomToast toast = IMCustomToast.makeText(context, errorResult.getMsg(), IMCustomToast.TYPE_ALERT);
                    toast.show();
                } else {
                    showErrorMsg(context);
                }
            } else {
                showErrorMsg(context);
            }
        }

        /**
         * Shows the generic server-failure text, or nothing when the context is null.
         */
        private void showErrorMsg(Context context) {
            if (context == null) {
                return;
            }
            IMCustomToast toast = IMCustomToast.makeText(context, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_ALERT);
            toast.show();
        }

        @Override
        public void openPublishVideoGuideView(Context context, VideoGuideClickListener videoGuideClickListener) {
            PublishVideoGuideDialog.show(context, videoGuideClickListener);
        }

        /**
         * Shows a two-button action sheet with no cancel button that can be closed by touching
         * outside. Button position 0 (the video album) calls photoPicker and any other position
         * calls videoPicker; dismissal calls dimiss. A null listener turns all of these into
         * no-ops.
         */
        @Override
        public void openSelectMediaMakeVideoDialog(RxActivity rxActivity, final VideoActionSheetClickListener listener) {
            ActionSheet.Builder builder = ActionSheet.createBuilder(rxActivity, rxActivity.getSupportFragmentManager());
            builder.setOtherButtonTitles("1分钟制作视频相册", "上传公司视频")
                    .setCancelButtonTitle(null)
                    .setCancelableOnTouchOutside(true)
                    .setListener(new IActionSheetListener() {
                        @Override
                        public void onDismiss(Fragment fragment, boolean isCancle) {
                            if (listener != null) {
                                listener.dimiss();
                            }
                        }

                        @Override
                        public void onOtherButtonClick(Fragment fragment, int position) {
                            if (position == 0) {
                                if (listener != null) {
                                    listener.photoPicker();
                                }
                            } else {
                                if (listener != null) {
                                    listener.videoPicker();
                                }
                            }
                        }
                    })
                    .show();
        }

        /**
         * Builds the upload base path from a fixed prefix, then the app id and video bucket read
         * from resources, each followed by "/", so callers can append a file name straight on.
         */
        @Override
        public String getUploadCompanyVideoDomainPath() {
            return "https://wos.cdn.example/" + Docker.getGlobalContext().getString(R.string.wos_app_id_value) + "/" + Docker.getGlobalContext().getString(R.string.wos_bucket_video_value) + "/";
        }

        @Override
        public IMNoReadCounter getIMNoReadCounter() {
            return IMMessageNoReadManager.getInstance();
        }

        @Override
        public Fragment getBossCommunityChatListFragment() {
            // Returns a new fragment on each call, so the caller owns it.
            return new CommunityChatListFragment();
        }

        /**
         * Opens the common web page with the given URL, title and title colour; the other
         * arguments are fixed values.
         */
        @Override
        public void openJobCommWebActivity(Context context, String url, String title, boolean isShowShareBt, int titleColor) {
            CommonWebViewActivity.startActivity(context, url, title, null, titleColor, -1, false, false);
        }

        @Override
        public boolean handleCompanyRelateResult(Activity activity, JobComNameContactVo vo, int resultCode) {
            return CompanyRelate.handleCompanyRelateResult(activity, vo, resultCode);
        }

        @Override
        public void openBusinessProductPage(Context context, JobPromotionVo promotionVo) {
            BusinessProductHelper.openPage(context, promotionVo);
        }

        @Override
        public String getFullPicUrl(String url) {
            return JobFunctionalUtils.getFullPicUrl(url);
        }

        @Override
        public void sendNotify2DUApi(String notify, String data) {
            DynamicUpdateApi.sendNotify(notify, data);
        }

        /**
         * An empty or null URL opens nothing; otherwise the URL and title go to the activity as
         * extras.
         */
        @Override
        public void openCatMoneyAct(Context context, String title, String url) {
            if (!TextUtils.isEmpty(url)) {
                Intent i = new Intent();
                i.setClass(context, JobMyCatMoneyCommonActivity.class);
                i.putExtra("mycatmoney_url", url);
                i.putExtra("mycatmoney_title", title);
                context.startActivity(i);
            }
        }

        @Override
        public void getIsAuthGuide(RxActivity activity, int authcate, JobAuthGuideShowListener jobAuthGuideShowListener) {
            JobAuthGuide.getIsAuthGuide(activity, authcate, jobAuthGuideShowListener);
        }

        @Override
        public void getIsAuthGuideDialog(RxActivity activity, int authcate, JobAuthGuideShowListener jobAuthGuideShowListener, PositiveClickListener positiveListener) {
            JobAuthGuide.getIsAuthGuideDialog(activity, authcate, jobAuthGuideShowListener, positiveListener);
        }

        @Override
        public void startAuthenticateDialog(Activity activity, JobGuideAuthVo jobGuideAuthVo) {
            JobGuideAuthDialog.startAuthenticate(activity, jobGuideAuthVo);
        }

        @Override
        public void startJobFirstBuyActivity(Activity activity) {
            DynamicUpdateRouter.startJobFirstBuyActivity(activity);
        }

        /**
         * Joins each ID list into one comma-separated string (["a","b"] becomes "a,b") for the
         * invite task, marks the activity busy, and hands the task and listener to
         * JobResumeInviteHelper.
         */
        @Override
        public void inviteResumeAlone(RxActivity rxActivity, long jobId, List<String> resumeIds, List<String> filteredResumeIds, InviteResumeNextListener listener, int usePromotion, List<String> cardIndexList) {

            AloneResumeInviteTask aloneResumeInviteTask = new AloneResumeInviteTask(StringUtils.join(resumeIds, ","),
                    jobId, StringUtils.join(filteredResumeIds, ","), usePromotion, StringUtils.join(cardIndexList, ","));
            rxActivity.setOnBusy(true);
            JobResumeInviteHelper.inviteResume(rxActivity, aloneResumeInviteTask, listener);
        }

        /**
         * Overwrites the same shared JobDataUtil slot that openJobResumeDetailActivity fills, so
         * whichever call runs last decides what the reader sees.
         */
        @Override
        public void changeJobDataUtils(String action, Object data) {
            JobDataUtil.getInstance().data = data;
            JobDataUtil.getInstance().action = action;
        }

        /**
         * Each submit creates a new JobPublishProxy bound to the given handler and context; this
         * overload submits a raw parameter map and a next-step value.
         */
        @Override
        public void jobPublishProxyDoSubmit(Context activity, Handler handler, Map<String, String> map, String nextStep) {
            JobPublishProxy jobPublishProxy = new JobPublishProxy(handler, activity);
            jobPublishProxy.doSubmit(map, nextStep);
        }

        /**
         * Same as the map overload, but submits a JobPublishVO together with its edit and apply
         * options.
         */
        @Override
        public void jobPublishProxyDoSubmit(Context activity, Handler handler, JobPublishVO publishVO, boolean amend, int applyStyle, String jobPublishId, String source, int operDetail) {
            JobPublishProxy jobPublishProxy = new JobPublishProxy(handler, activity);
            jobPublishProxy.doSubmit(publishVO, amend, applyStyle, jobPublishId, source, operDetail);
        }

        @Override
        public void updateManagementAdapterStatus(JobJobManagerListVo jobJobManagerListVo) {
            JobManagementListAdapter.updateCurrentState(jobJobManagerListVo);
        }

        /**
         * Starts the area picker for a result, using resultCode as the request code. The title is
         * added only when non-empty, and the district only when a city is also given.
         */
        @Override
        public void selectForCityAndArea(Activity activity, int resultCode, City city, JobDistrictVo districtVo, String title) {
            Intent intent = new Intent(activity, SelectAreaActivity.class);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("extra_title", title);
            }
            if (city != null) {
                intent.putExtra("extra_city", city);
                if (districtVo != null) {
                    intent.putExtra("extra_district", districtVo);
                }
            }
            activity.startActivityForResult(intent, resultCode);
        }

        /**
         * Works like selectForCityAndArea, and also passes the hint under the extra for the
         * message shown when the city cannot be changed.
         */
        @Override
        public void selectAreaOnly(Activity activity, int resultCode, City city, JobDistrictVo districtVo, String title, String hint) {
            Intent intent = new Intent(activity, SelectAreaActivity.class);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("extra_title", title);
            }

            if (!TextUtils.isEmpty(hint)) {
                intent.putExtra("extra_city_unable_msg", hint);
            }

            if (city != null) {
                intent.putExtra("extra_city", city);
                if (districtVo != null) {
                    intent.putExtra("extra_district", districtVo);
                }
            }
            activity.startActivityForResult(intent, resultCode);
        }

        /**
         * Handles a publish response. A null result is ignored. The Goku check runs first, and its
         * callback calls this method again with the new response, so processing repeats until the
         * check passes. After that the result code picks success, incomplete company info, or a
         * general failure.
         */
        @Override
        public void newPublishGokuProgress(Activity activity, final String goku,
                                           Wrapper02 result, Map<String, String> param,
                                           final String transId, SimpleTypeCallback simpleTypeCallback) {
            if (result == null) {
                return;
            }

            // The raw result is passed as a string, or as "" when it is null. When check() returns
            // true, the busy state is cleared and the callback gets failure code -53 with an empty
            // message.
            if (new JobGokuHelper.Origin(PageInfo.get(activity), true, result.resultcode, result.result == null ? "" : result.result.toString(), new JobGokuHelper.OriginAttachment() {
                @Override
                public void onCallback(Wrapper02 wrapper02) {
                    newPublishGokuProgress(activity, goku, wrapper02, param, transId, simpleTypeCallback);
                }

                @Override
                public Activity getActivity() {
                    return activity;
                }
            }, goku, param, new ProxyEntity(), false, transId).check()) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setOnBusy(false);
                }
                if (simpleTypeCallback != null) {
                    simpleTypeCallback.onFailure(-53, "");
                }
                return;
            }

            // On success the cached job user is marked as having an effective job before onSuccess
            // gets the whole wrapper.
            if (result.resultcode == JobHttpResultType.SUCCESS) {
                JobUserInfo instance = JobUserInfo.getInstance();
                if (instance != null) {
                    instance.setHasEffectJob(true);
                }

                if (simpleTypeCallback != null) {
                    simpleTypeCallback.onSuccess(result.resultcode, result);
                }
            } else if (result.resultcode == JobCompanyInfoCheckResultVo.RESULT_CODE) {//判断公司数据是否完整
                // If parsing "comerrors" throws, the exception is printed and a null errorVo is
                // still passed to onFailure with the company-check result code.
                JobCompanyInfoCheckResultVo errorVo = null;
                try {
                    errorVo = JobCompanyInfoCheckResultVo.parse(((JSONObject) result.result).optJSONObject("comerrors"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (simpleTypeCallback != null) {
                    simpleTypeCallback.onFailure(result.resultcode, errorVo);
                }
            } else {
                // Default failure text, used whenever resultmsg is null, empty or the literal
                // "null".
                String msg = "职位发布失败，请稍候重试";
                if (result.result != null && result.result instanceof JSONObject) {
                    // A JSONObject result that contains a "limit" object reports -52 with that
                    // JSON; otherwise -54 with the message. A result that is not a JSONObject also
                    // reports -54 with the message.
                    JSONObject limitJson = ((JSONObject) result.result).optJSONObject("limit");
                    if (simpleTypeCallback != null) {
                        if (limitJson != null) {
                            simpleTypeCallback.onFailure(-52, limitJson);
                        } else {
                            simpleTypeCallback.onFailure(-54, StringUtils.isNullOrEmpty(result.resultmsg) || "null".equals(result.resultmsg) ?
                                    msg : result.resultmsg);

                        }
                    }
                } else {
                    String emsg = StringUtils.isNullOrEmpty(result.resultmsg) || "null".equals(result.resultmsg) ?
                            msg : result.resultmsg;
                    if (simpleTypeCallback != null) {
                        simpleTypeCallback.onFailure(-54, emsg);
                    }
                }
            }
        }

        /**
         * A new LiveManager on each call, while getFontManager returns a shared singleton.
         */
        @Override
        public ILiveManager getLiveManager() {
            return new LiveManager();
        }

        @Override
        public IFontManager getFontManager() {
            return FontManager.getInstance();
        }

        @Override
        public void logout(Context context) {
            JobFunctionalUtils.logout(context);
        }

        @Override
        public void startCompanyMailAuth(Activity activity, JobCompanyMailAuthVo vo) {
            JobAuthGuide.startCompanyMailAuth(activity, vo);
        }

        /**
         * Opens the map selector for a result with request code 0, passing the company-detail
         * layout id as the "from" extra and the area as "vo".
         */
        @Override
        public void startSelectorWithMapActivity(Activity activity, JobAreaVo vo) {

            Intent intent = new Intent(activity, JobAreaSelectorWithMapActivity.class);
            intent.putExtra("from", R.layout.job_company_detail);
            intent.putExtra("vo", vo);
            activity.startActivityForResult(intent, 0);
        }

        /**
         * Each call builds a new quick-buy helper and starts its request at once; jobQuickUse
         * below follows the same pattern with the quick-use helper.
         */
        @Override
        public void jobQuickBuy(Activity activity, String jobId, int from, QuickResultListener listener) {
            new JobQuickBuyHelper(activity, jobId, from, listener).requestQuickBuy();
        }

        @Override
        public void jobQuickUse(Activity activity, String jobId, int from, QuickResultListener listener) {
            new JobQuickUseHelper(activity, jobId, from, listener).requestQuickUse();
        }

        @Override
        public void goToUserLogUploadPage(BaseActivity activity) {
            // the debug page of ZlogUploadDebugHandleRouter, which uploads the log
            new ZlogUploadDebugHandleRouter().handRouter(activity, new RouterPacket());
        }

        /**
         * Delegates straight to NumberPublishHelper with the caller's bundle.
         */
        @Override
        public void goToNumberPublish(BaseActivity activity, Bundle bundle) {
            NumberPublishHelper.startPublish(activity, bundle);
        }
    }
}
