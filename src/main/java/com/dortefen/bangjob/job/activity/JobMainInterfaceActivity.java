package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatDataSource;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.bangjob.common.model.orm.SystemMsg;
import com.dortefen.bangjob.common.qa.TestSpi;
import com.dortefen.bangjob.common.rx.task.job.GetSmartEntranceTask;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.common.view.activity.MainInterfaceBaseActivity;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.ganji.resume.GanjiWelfareWatcher;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.business.UserHelper;
import com.dortefen.bangjob.job.fragment.JobInviteFragment;
import com.dortefen.bangjob.job.fragment.JobManagementFragment;
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.interfaces.IJobSkipPage;
import com.dortefen.bangjob.job.mainmsg.MainMsgHomeFragment;
import com.dortefen.bangjob.job.mainmsg.aiintertip.GetShowAiInterTipTask;
import com.dortefen.bangjob.job.mainmsg.vo.AiCuidBean;
import com.dortefen.bangjob.job.model.vo.JobSmartEnterVO;
import com.dortefen.bangjob.job.model.vo.JobSmartInviteEnterVO;
import com.dortefen.bangjob.job.noble.NobleNotifyHelper;
import com.dortefen.bangjob.job.skin.HomeTabConfig;
import com.dortefen.bangjob.job.skin.IHomeTabSkinResponseCallBack;
import com.dortefen.bangjob.job.skin.task.HomeSkinResourceTask;
import com.dortefen.bangjob.job.skin.util.HomeSkinUtils;
import com.dortefen.bangjob.job.skin.vo.HomeSkinResourceVo;
import com.dortefen.bangjob.job.skin.vo.HomeTabSkinResponse;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.job.utils.PushTipsHelper;
import com.dortefen.bangjob.job.widgets.ActionFloatViewInterface;
import com.dortefen.bangjob.job.widgets.ActionFloatViewMgr;
import com.dortefen.bangjob.job.widgets.FloatDraggerView;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetShareinfoTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.base.IFragmentCallbackListener;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.service.badge.BadgeNumberManager;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.framework.update.CategoryUpdateProxy;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.AnotherDayCheckUtils;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.infosecurity.SecInfoHelper;
import com.dortefen.client.framework.zlog.path.ICutPage;
import com.dortefen.client.module.share.view.VideoPublishNotification;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

public class JobMainInterfaceActivity extends MainInterfaceBaseActivity implements IFragmentCallbackListener, OnlineNotificationHandler, ICutPage {

    private static final String TAG = "JobMainInterfaceActivity";

    private boolean isCompanyRead;
    public static String PARAM_PATH = "jobmaininterfaceactivity_param_path";
    public static String ACTION_CHANGE_TAB = "changetab";
    //设置TAB加载SettingFragment
    public static final String CHANGE_TO_SETTING_FRAGMENT = "CHANGE_TO_SETTING_FRAGMENT";
    public static final int REQUEST_CODE_SETTING_SELETED_OK_REQUESTCODE = 30;
    public static final int REQUEST_CODE_SETTING_SELETED_OK_RESULTCODE = 51201;
    public static final int REQUEST_CODE_SETTING_TAKE_PICTURE_REQUESTCODE = 31;

    public static final int REQUEST_CODE_MANAGMENT_JOB_JZTU = 30101;
    public static final int REQUEST_CODE_MANAGMENT_JOB_DETAIL_BACK = 30102;
    public static final int REQUEST_CODE_MANAGMENT_RESUME_LIST = 50002;
    public static final int REQUEST_CODE_MANAGMENT_INVITEVIEW_LIST = 50003;
    public static final int REQUEST_CODE_PUBLISH_RETURN_FAIL = 50001;

    /**
     * 人才搜索-返回时选择的地点
     */
    public static final int REQUEST_CODE_TALENT_SEARCH_SELECT_CITY = 20301;

    private JobSmartEnterVO mJobSmartEnterVO;
    List<JobSmartInviteEnterVO> smartInviteEnter;
    private NobleNotifyHelper mNobleHelper;
    private HomeSkinResourceVo mJobHomeSkinResourceVo;
    private ImageView guideInviteImg;
    private ImageView guideDownArrow;

    public JobSmartEnterVO getJobSmartEnterVO() {
        return mJobSmartEnterVO;
    }

    public List<JobSmartInviteEnterVO> getSmartInviteEnter() {
        return smartInviteEnter;
    }

    private FloatDraggerView floatDraggerView;

    //是否需要请求详情的外部打开标示
    private boolean isNeedOutOpenSkip = false;

    private LayoutInflater mLayoutInflater;
    private FragmentManager mFragmentManager;

    private View publish_icon;

    private UserHelper userHelper = new UserHelper();

    public MainTabIndicator mTabIndicator = new MainTabIndicator();

    @Override
    protected void onResponse(ProxyEntity proxyEntity) {

    }


    private GanjiWelfareWatcher gjWelfareWatcher;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkLoginPageStatue();
        checkLoginSwitch();
        // init() needs this layout: it looks up the tab host, float views and guide images by id
        // and would fail on null views without it.
        setContentView(R.layout.job_activity_main_interface);
        init();

        // Registered once here and unregistered in onDestroy; the callback holds this activity, so
        // the two calls must stay paired.
        LoginClient.register(bindPhoneCallBack);

        userHelper.checkInfo();

        loginSocket();

        // The extras only write JobCache.mainAcitivtySkipPath; the tab switch itself happens later
        // in onResume through skipPage(). Only the TabHost set up in init() can apply the path, so
        // this call must come after init().
        checkPathFromIntent(getIntent());//保证tabhost配置界面时，跳转路径是正确的

        checkLoginAuth();

        //监听显示发布分类
        initShowPublishSelectEvent();

        User user = User.getInstance();
        if (user != null) {
            SpManager.getSP().setString("KEY_DIMENSION_UID", String.valueOf(user.getUid()));
        }

        getLocation();

        isShowSettingRead();//设置Tab的小红点控制
        refreshSettingReadEvent();

        startNoblePushHelper();
        addNoblePushNotify();
        addVideoPublishPushNotify();

        // A login pulls the recent noble message once right away, while later pulls come from the
        // "job_noble_request_msg" event. The helper must already exist, so this follows
        // startNoblePushHelper().
        if(mNobleHelper != null){//登录时主动去拉一次
            mNobleHelper.getNobleRecentMsg();
        }

        //tips event
        PushTipsHelper.showPushTipsView(this);
        addTipsPushNotify();
        new AnotherDayCheckUtils().startDayCheck();

        initSystemMsgToTips();
        initCancellationEvent();

        initChangeMainTabEvent();

        getSmartEntrance();

        initEventBus();

        addBangjobRes();

        new CategoryUpdateProxy().loadCategorys();
        TestSpi testService = ServiceProvider.getService(TestSpi.class);

        gjWelfareWatcher = new GanjiWelfareWatcher(this);

        ZCMTrace.traceDev("dev_spi_compat_test_result2", String.valueOf(testService != null));
        ZCMTrace.traceDev("dev_oaid", MiitManager.getInstance().getOAID());

        refershCuidList();

        initCuidEvent();
        
        initUserTestEvent();
    }

    private void refershCuidList(){
        addSubscription(new GetShowAiInterTipTask().exeForObservable().subscribe(new SimpleSubscriber<AiCuidBean>() {
            @Override
            public void onNext(AiCuidBean aiCuidBean) {
                super.onNext(aiCuidBean);
                // The AI tip list is cleared on every response, so an empty or null cuid list
                // leaves it empty. The list view is still told to refresh, so stale tips
                // disappear.
                IMChatDataSource.INSTANCE.getAiInterTipList().clear();
                if (aiCuidBean != null && aiCuidBean.getCuidlist() != null && aiCuidBean.getCuidlist().size() > 0) {
                    IMChatDataSource.INSTANCE.getAiInterTipList().addAll(aiCuidBean.getCuidlist());
                }
                RxBus.getInstance().postEmptyEvent("main_msg_listview_update_events");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    private void addBangjobRes() {
        CFCmnResService resService = Docker.getService(CFCmnResService.class);
        if (resService != null) {
            resService.addShareRes(105, R.drawable.main_call_phone_delete);
            resService.addShareRes(106, R.drawable.icon_im_list_item_resuinvi_arrow);
        }
    }

    private void initEventBus() {
        addSubscription(RxBus.getInstance().toObservableOnMain("update_smart_invite_data").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                getSmartEntrance();
            }
        }));
    }


    /**
     * A null JobUserInfo is replaced by a fresh instance so the check below never dereferences
     * null. New users in publish state get no auth guide, and replaySubject then never emits.
     */
    private void checkLoginAuth() {
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo == null){
            userInfo = new JobUserInfo();
        }

        if (userInfo.isNewUserPublishState()) {
            return;
        }

        addSubscription(JobAuthGuide.authGuideDialogObservable(JobMainInterfaceActivity.this, 1).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                replaySubject.onNext(aBoolean);
            }
        }));
    }

    /**
     * A ReplaySubject hands late subscribers of getAuthState() every auth result already emitted.
     * A fragment created after the guide dialog finished still receives it.
     */
    ReplaySubject<Boolean> replaySubject = ReplaySubject.create();

    public Observable<Boolean> getAuthState() {
        return replaySubject.asObservable();
    }

    private void initShowPublishSelectEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("main_show_publish_select").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                showPublishSelect();
            }
        }));
    }

    private void initChangeMainTabEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("main_change_tab").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Only a SimpleEvent carrying a non-null string tab name switches the tab; any
                // other event on this channel is ignored.
                if(event instanceof SimpleEvent){
                    SimpleEvent<String> simpleEvent = (SimpleEvent) event;
                    if(simpleEvent.getAttachObj() != null){
                        String title = simpleEvent.getAttachObj();
                        jumpMainTab(title);
                    }
                }
            }
        }));
    }

    private void initCuidEvent(){
        addSubscription(RxBus.getInstance().toObservableOnMain("main_msg_uid_update_events").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                Logger.td(TAG, "MAIN_MSG_UID_UPDATE_EVENTS");
                refershCuidList();
            }
        }));
    }

    public HomeSkinResourceVo getJobHomeSkinResourceVo() {
        return mJobHomeSkinResourceVo;
    }

    /**
     * Applies a skin already stored on disk at startup, with no network. The file is looked up
     * under TAB_IMAGE_STORAGE_PATH by the theme's md5, e.g. <storage>/<md5>. Nothing changes if
     * the theme fails tabSkinJudge or the file gives no skin bean.
     */
    private void setSkinResource() {
        HomeSkinResourceVo.ThemeBean themeBean = HomeSkinUtils.getTabSkinJsonResource();
        boolean isCanSkin = HomeSkinUtils.tabSkinJudge(themeBean);
        Logger.dn(String.format("setSkinResource:%s", "isCanSkin:" + isCanSkin));
        if (isCanSkin) {
            File fine = new File(HomeTabConfig.TAB_IMAGE_STORAGE_PATH);
            String path = fine.getAbsolutePath() + File.separator + themeBean.getMd5();
            HomeTabSkinResponse skinBean = HomeSkinUtils.getSkinBean(path);
            if (skinBean != null) {
                mTabIndicator.updateTabSkinResource(skinBean);
                mTabIndicator.setTabData();
            }
        }

    }

    /**
     * Fetches the current skin config. mJobHomeSkinResourceVo is overwritten even with null, so
     * getJobHomeSkinResourceVo() reflects the latest response. A download happens only when
     * isDownLoadSkinData says the stored theme differs.
     */
    private void requestSkinResource() {
        addSubscription(submitForObservable(new HomeSkinResourceTask()).subscribe(new SimpleSubscriber<HomeSkinResourceVo>() {
            @Override
            public void onNext(HomeSkinResourceVo jobHomeSkinResourceVo) {
                mJobHomeSkinResourceVo = jobHomeSkinResourceVo;
                if (jobHomeSkinResourceVo == null) {
                    return;
                }
                if (jobHomeSkinResourceVo.getTheme() == null) {
                    return;
                }
                Logger.dn(String.format("requestSkinResource:%s", "jobHomeSkinResourceVo:" + jobHomeSkinResourceVo.toString()));
                HomeSkinResourceVo.ThemeBean themeBean = HomeSkinUtils.getTabSkinJsonResource();
                boolean isDownLoadSkinData = HomeSkinUtils.isDownLoadSkinData(themeBean, jobHomeSkinResourceVo);
                if (isDownLoadSkinData) {
                    // The new theme is saved before the download starts, so a later
                    // setSkinResource() looks for the new md5 path.
                    HomeSkinUtils.setTabSkinJsonResource(jobHomeSkinResourceVo.getTheme());
                    Logger.dn(String.format("requestSkinResource:%s", "download request data"));
                    HomeSkinUtils.downloadSkin(jobHomeSkinResourceVo.getTheme().getSourceUrl(), HomeTabConfig.TAB_IMAGE_STORAGE_PATH, jobHomeSkinResourceVo.getTheme().getMd5(), new IHomeTabSkinResponseCallBack() {
                        @Override
                        public void loadDataSucceed(HomeTabSkinResponse jobHomeTabSkinResponse) {
                            Logger.dn(String.format("requestSkinResource:%s", "download finish"));
                            // The download callback may arrive off the main thread, so tab views
                            // are touched only inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The tabs are reset to the built-in defaults first. If the
                                    // theme is no longer valid, the tabs fall back to plain
                                    // resources rather than keeping an older skin.
                                    mTabIndicator.initTabData();
                                    boolean isCanSkin = HomeSkinUtils.tabSkinJudge(jobHomeSkinResourceVo.getTheme());
                                    Logger.dn(String.format("requestSkinResource:%s", "isCanSkin:" + isCanSkin));
                                    if (!isCanSkin) {
                                        mTabIndicator.setTabData();
                                        return;
                                    }
                                    mTabIndicator.updateTabSkinResource(jobHomeTabSkinResponse);
                                    mTabIndicator.setTabData();
                                }
                            });

                            // The top-view skin event is posted from the callback thread
                            // regardless of tabSkinJudge. Subscribers decide for themselves
                            // whether to apply it.
                            SimpleEvent<HomeTabSkinResponse> simpleEvent = new SimpleEvent<>("home_top_view_skin_event", jobHomeTabSkinResponse);
                            RxBus.getInstance().postEvent(simpleEvent);
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.dn(String.format("requestSkinResource:%s", "request error" + e));
            }
        }));

    }

    /**
     * 发布入口
     **/
    private void showPublishSelect() {
        //打开分类选择弹窗
        ARouter.getInstance().build("/jobpublish/publish_select").navigation(this, REQUEST_CODE_PUBLISH_RETURN_FAIL);
        RxBus.getInstance().postEmptyEvent("publish_guide_notify");

        //埋点 - 发布tab
        ZCMTrace.trace(pageInfo(), "bjob_tab_publish_click");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The super call and the save are wrapped because saving fragment state can throw. The
        // failure is reported with the bundle contents instead of crashing.
        try {
            super.onSaveInstanceState(outState);
            if(outState != null){
                // Restored in onRestoreInstanceState through mainAcitivtySkipPath, so a recreated
                // activity reopens on the same tab.
                outState.putString("currentTab", mTabIndicator.getCurrentTab());
            }
        } catch (Exception e) {
                ZCMCrashReport.report(e, "JobMainInterfaceActivity;" +
                        ";outState=" + (outState == null ? "null" : outState.toString()));

        }
        // Runs even after an exception above; it marks the fragment manager as not saved, so later
        // commits on tab switches are not rejected.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            try {
                // An empty or missing tab leaves the default tab from whereToGo() in place.
                String currentTab = savedInstanceState.getString("currentTab", "");
                if(!StringUtils.isNullOrEmpty(currentTab)){
                    JobCache.getInstance().mainAcitivtySkipPath = currentTab;
                    mTabIndicator.skipPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e.toString());
            }
        }
    }


    private void refreshSettingReadEvent() {
        Subscription unreadEventSubscription = RxBus.getInstance().toObservableOnMain("my_tab_unread_icon_visible").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                // isCompanyRead is only set by these two events. It starts false, so the setting
                // dot shows until "my_tab_unread_icon_gone" arrives.
                isCompanyRead = false;
                isShowSettingRead();
            }
        });

        Subscription unreadEventSubscription2 = RxBus.getInstance().toObservableOnMain("my_tab_unread_icon_gone").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                isCompanyRead = true;
                isShowSettingRead();
            }
        });

        addSubscription(unreadEventSubscription);
        addSubscription(unreadEventSubscription2);
    }

    /**
     * 检测login_page_state
     */
    private void checkLoginPageStatue() {
        // Only a state of 0 is raised to 1; any other value is kept.
        if (UserComponent.getLoginPageState() == 0) {
            UserComponent.setLoginPageState(1);
        }
    }

    private void checkLoginSwitch() {
        //发布职位卡片引导开关赋值为1
        JobSwitchUtil.getInstance().setFlag("guide_publish_job_card_is_appear", 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A reused instance gets new extras here. The order matters: the path is read first,
        // skipPage() applies it, then a pending push scheme is routed.
        checkPathFromIntent(intent);
        mTabIndicator.skipPage();
        routerPushSchemeInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZCMTrace.trace(pageInfo(), "bjob_enter_success");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies any skip path set by startActivity or checkPathFromIntent. skipPage() clears the
        // path, so a second resume does nothing.
        mTabIndicator.skipPage();

        if (mTabIndicator.isCurTabSetting()) {
            DynamicUpdateApi.sendNotify("my_tab_my_service_module_update", "");
        }
        RollManager.from().resume(this);

        isShowSettingRead();

        // The upload is posted 500 ms later on the IM worker rather than run inline in onResume.
        IMWorker.postDelayed(new Runnable() {
            @Override
            public void run() {
                SecInfoHelper.upload();
            }
        }, 500);

        try {
            User user = User.getInstance();
            if(user.isEmpty()){
                Logger.d(getTag(), "user is empty");
            }else{
                Logger.d(getTag(), "check user is " + User.getInstance().getUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mFloatViewMgr.reqData();
    }


    private void getSmartEntrance() {
        addSubscription(submitForObservableWithBusy(new GetSmartEntranceTask()).subscribe(new SimpleSubscriber<JobSmartEnterVO>() {
            @Override
            public void onNext(JobSmartEnterVO jobSmartEnterVO) {
                // A null result keeps the previous mJobSmartEnterVO, and no entry update is
                // posted.
                if (null != jobSmartEnterVO) {
                    mJobSmartEnterVO = jobSmartEnterVO;
                    //更新智能邀约入口
                    RxBus.getInstance().postEmptyEvent("update_smart_invite_entry");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    private ActionFloatViewMgr mFloatViewMgr;

    private SimpleLoginCallback bindPhoneCallBack = new SimpleLoginCallback() {

        @Override
        public void onBindPhoneFinished(boolean b, String s) {
            super.onBindPhoneFinished(b, s);
            Logger.d(TAG, "[LoginSDK] SimpleLoginCallback onBindPhoneFinished :" + b);
            if (!b) {
                JobFunctionalUtils.logout(JobMainInterfaceActivity.this);
            }
        }

        @Override
        public void onLoginFinished(boolean b, String s, LoginSDKBean loginSDKBean) {
            super.onLoginFinished(b, s, loginSDKBean);

            Logger.d(TAG, "[LoginSDK] SimpleLoginCallback onLoginFinished");

            // On a failed login, operate 3 always logs out. Otherwise code 101 is the only failure
            // that keeps the user logged in. A null bean logs out.
            if (!b) {
                // getRequest() is not null-checked and is assumed non-null when the bean is
                // present.
                if (loginSDKBean != null && loginSDKBean.getRequest().getOperate() == 3) {
                    JobFunctionalUtils.logout(JobMainInterfaceActivity.this);
                } else {
                    if (loginSDKBean != null && loginSDKBean.getCode() == 101) {
                        return;
                    }
                    JobFunctionalUtils.logout(JobMainInterfaceActivity.this);
                }
            }
        }

        @Override
        public void onLogoutFinished(boolean b, String s) {
            super.onLogoutFinished(b, s);

            Logger.d(TAG, "[LoginSDK] SimpleLoginCallback onLogoutFinished");
        }
    };

    /**
     * ACTION_CHANGE_TAB wins over PARAM_PATH; PARAM_PATH is read only when the first is missing or
     * empty. With neither, the cached skip path is left unchanged.
     */
    private void checkPathFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String str = "";
        if (intent.hasExtra(ACTION_CHANGE_TAB)) {
            str = intent.getStringExtra(ACTION_CHANGE_TAB);
        }
        if (TextUtils.isEmpty(str) && intent.hasExtra(PARAM_PATH)) {
            str = intent.getStringExtra(PARAM_PATH);
        }

        if (!TextUtils.isEmpty(str)) {
            JobCache.getInstance().mainAcitivtySkipPath = str;
        }
    }

    @Override
    public boolean isShowOnlineNotification() {

        // Online notifications are suppressed while the message tab is showing.
        return !mTabIndicator.isCurTabMsg();
    }

    @Override
    protected final void onDestroy() {
        if(mProxy != null){
            mProxy.destroy();
        }

        RollManager.from().destory();
        if (mNobleHelper != null) {
            mNobleHelper.release();
        }
        if (gjWelfareWatcher != null) {
            gjWelfareWatcher.forceClose();
        }

        LoginClient.unregister(bindPhoneCallBack);

        super.onDestroy();
    }

    /**
     * The order is required. The tab host is built first, then any stored skin is applied to it,
     * then a fresh skin is requested, and only then whereToGo() selects a tab and routes.
     */
    private void init() {
        floatDraggerView = (FloatDraggerView) findViewById(R.id.container_main);
        mLayoutInflater = LayoutInflater.from(this);
        mFloatViewMgr = new ActionFloatViewMgr((ActionFloatViewInterface) findViewById(R.id.auto_float_view), (ActionFloatViewInterface) findViewById(R.id.float_view));
        floatDraggerView.setFloatingView(R.id.float_view);
        mFragmentManager = getSupportFragmentManager();

        guideInviteImg = (ImageView) findViewById(R.id.guide_invite_img);
        guideDownArrow = (ImageView) findViewById(R.id.iv_tip_down_arrow);

        publish_icon = findViewById(R.id.publish_icon);
        publish_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPublishSelect();

            }
        });
        mTabIndicator.initView();
        setSkinResource();
        requestSkinResource();
        whereToGo();
    }

    private boolean isLeiDaFabuShow() {
        JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();
        if (jobUserInfo == null) {
            return false;
        }

        // True when the user has created no job yet, i.e. created-job is "0"; a missing
        // JobUserInfo counts as false.
        return "0".equals(jobUserInfo.getCreatedJob());
    }

    /**
     * The message tab opens only when initTab is 1, the user has created a job, and a stored
     * unread count above 0 exists; otherwise the talent tab opens. Routing then stops early for a
     * null user, and an unbound phone goes to binding first.
     */
    private void whereToGo() {

        JobUserInfo userInfo = JobUserInfo.getInstance();

        if (( userInfo != null && userInfo.getInitTab() == 1) && !isLeiDaFabuShow()) {
            if (SpManager.getSP().getInt(JobSharedKey.MSG_UNREAD_NUM + User.getInstance().getUid(), 0) > 0) {
                mTabIndicator.setCurTab("message");
            } else {
                mTabIndicator.setCurTab("tanlent");
            }
        } else {
            mTabIndicator.setCurTab("tanlent");
        }
        Logger.d("hjx", mTabIndicator.getCurrentTab());

        JobUserInfo jobUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();

        if(userInfo == null){
            return;
        }
        if (!userInfo.isBindPhone()) {
            LoginHelper.requestLoginBindPhone(this);
            return;
        }

        RouterPacket routerPacket = PushSchemeManager.getInstance().getRouterPacket();
        // A pending scheme-type packet with a key is routed and the publish-strategy check is
        // skipped. Any other packet is routed below, and the check still runs.
        if (routerPacket != null && routerPacket.getRouterType() == RouterType.SCHEME && !TextUtils.isEmpty(routerPacket.getKey())) {
            routerPushSchemeInfo();
            return;
        }

        routerPushSchemeInfo();

        if (jobUserInfo != null && "0".equals(jobUserInfo.getCreatedJob()) ) {
            //初次登陆需要获取发布策略
            jobUserInfo.setShowCard(0);
            JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
            if(jobPublishService != null) {
                jobPublishService.checkPublishStragegy(this, getCompositeSubscription());
            }
        }
    }

    private void visibleGuideInviteImg(boolean visible) {
        if (visible) {
            guideInviteImg.setVisibility(View.VISIBLE);
            guideDownArrow.setVisibility(View.VISIBLE);
            // The guide hides itself after 10 seconds. Each call posts a new Handler task, so
            // repeated shows also queue repeated hides.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideInviteImg.setVisibility(View.GONE);
                    guideDownArrow.setVisibility(View.GONE);
                }
            }, 10000);
        } else {
            guideInviteImg.setVisibility(View.GONE);
            guideDownArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentCallback(Intent intent) {
        super.onFragmentCallback(intent);
        String intentAction = intent.getAction();
        if (intentAction == null) {
            return;
        }
        Logger.td(getTag(), "intentAction:", intentAction);
        if (intentAction.equals("action_set_tab_unread")) {
            int unread = intent.getIntExtra("unreadNum", 0);
            int taskUnread = intent.getIntExtra("taskUnRead", 0);
            int chatCount = intent.getIntExtra("chatCount", 0);
            SpManager.getSP().setInt(JobSharedKey.IM_CHAT_UNREAD_COUNT + User.getInstance().getUid(), chatCount);
            // Task unread items are excluded from the stored message count and clamped at 0, e.g.
            // unread 5 and taskUnread 7 store 0. The tab badge still shows the full unread number.
            int newUnReadMsgNum = unread - taskUnread;
            SpManager.getSP().setInt(JobSharedKey.MSG_UNREAD_NUM + User.getInstance().getUid(), newUnReadMsgNum >= 0 ? newUnReadMsgNum : 0);
            mTabIndicator.visibleUnreadByTag("message", unread);

        } else if (intentAction.equals("action_message_set_guide_invite_show")) {
            visibleGuideInviteImg(true);

        } else if (intentAction.equals("ACTION_SE_TABT_INVITE_UNREAD_SHOW")) {
            mTabIndicator.visibleUnreadByTag("tanlent", -1);

        } else if (intentAction.equals("ACTION_SET_TABT_INVITE_UNREAD_HIDDEN")) {
            mTabIndicator.visibleUnreadByTag("tanlent", 0);
        }
    }

    /**
     * 跳转scheme
     */
    private void routerPushSchemeInfo() {
        // If no router accepts the packet, the message tab is shown instead. Either way the packet
        // is discarded so it is routed only once.
        if (PushSchemeManager.getInstance().getRouterPacket() != null) {
            // 透传路由处理
            if (!RouterManager.getInstance().handRouter(this, PushSchemeManager.getInstance().getRouterPacket())) {
                isNeedOutOpenSkip = false;
                mTabIndicator.setCurTab("message");
                JobCache.getInstance().mainAcitivtySkipPath = "message";
            }
            isNeedOutOpenSkip = true;
            PushSchemeManager.getInstance().discardPushSchemeInfo();
        }
    }

    /**
     * The setting dot is hidden only when the company page was read and the setting tab was opened
     * once (marker 1); otherwise it shows as a plain dot (-1).
     */
    private void isShowSettingRead() {
        String sKey = "SettingTabRedPointMarker" + String.valueOf(User.getInstance().getUid());
        if (isCompanyRead && SpManager.getSP().getInt(sKey, 0) == 1) {
            mTabIndicator.visibleUnreadByTag("setting", 0);
        } else {
            mTabIndicator.visibleUnreadByTag("setting", -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment by its tab tag. A tab whose fragment was never
        // created simply drops the result.
        if (requestCode == REQUEST_CODE_MANAGMENT_JOB_DETAIL_BACK || requestCode == REQUEST_CODE_MANAGMENT_JOB_JZTU) {
            Fragment managmentFragment = mFragmentManager.findFragmentByTag("management");
            if (managmentFragment != null) {
                managmentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == REQUEST_CODE_TALENT_SEARCH_SELECT_CITY) {
            Fragment talentFragment = mFragmentManager.findFragmentByTag("tanlent");
            if (talentFragment != null) {
                talentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if ((REQUEST_CODE_SETTING_SELETED_OK_REQUESTCODE == requestCode)
                || (REQUEST_CODE_SETTING_TAKE_PICTURE_REQUESTCODE == requestCode)) {  //设置页设置头像set
            // The avatar result is forwarded on the custom result code 51201 or RESULT_OK only.
            if ((REQUEST_CODE_SETTING_SELETED_OK_RESULTCODE == resultCode) || (RESULT_OK == resultCode)) {
                Fragment settingFragment = mFragmentManager.findFragmentByTag("setting");
                if (settingFragment != null) {
                    settingFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == REQUEST_CODE_PUBLISH_RETURN_FAIL) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("resultString")) {
                    IMCustomToast.makeText(this, data.getStringExtra("resultString"), IMCustomToast.TYPE_FAIL).show();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab's BaseFragment handles back first, and the activity default runs only if
        // the fragment did not consume it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Fragment fragment = mFragmentManager.findFragmentByTag(mTabIndicator.getCurrentTab());
            boolean isHandler = false;
            if (fragment != null){
                if (fragment instanceof BaseFragment){
                    isHandler = ((BaseFragment) fragment).onAcitvityBackPressed();
                }
            }
            return isHandler || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the five tabs in index order. Entries in mTabTag, mTabContent, mTabIcon, mTabTitle and
     * mTabColor at the same index belong to one tab, so all must stay the same length and order.
     */
    public class MainTabIndicator implements TabHost.OnTabChangeListener {
        private TabHost mTabHost;
        /**
         * Tab tags double as fragment tags, so findFragmentByTag and the skip paths depend on
         * these exact strings, including "tanlent".
         */
        private List<String> mTabTag = new ArrayList<String>(Arrays.asList("message", "tanlent", "publish", "management", "setting"));
        private int[] mTabContent = new int[]{
                R.id.zp_main_interface_tab1,
                R.id.zp_main_interface_tab2,
                R.id.zp_main_interface_publish,
                R.id.zp_main_interface_tab3,
                R.id.zp_main_interface_tab4};
        private Drawable[] mTabIcon;
        private ColorStateList colorStateList;
        private ColorStateList[] mTabColor;
        private String[] mTabTitle;

        private ImageView ivPublishIcon;

        private String lastMsgPageUri = null;

        /**
         * Returns "" before initView() runs.
         */
        public String getCurrentTab() {
            if (mTabHost == null) {
                return "";
            }
            return mTabHost.getCurrentTabTag();
        }

        public void updateTabSkinResource(HomeTabSkinResponse response) {
            if (response == null) {
                return;
            }
            // The skin helpers receive the current arrays, apparently as a fallback for entries
            // the skin omits.
            mTabTitle = HomeSkinUtils.getJobTabTexts(response, mTabTitle);
            mTabIcon = HomeSkinUtils.getJobTabIcons(response, mTabIcon);
            mTabColor = HomeSkinUtils.getJobTabTextColor(response, mTabColor);
            if (response.tabPublish != null && response.tabPublish.drawable != null) {
                ivPublishIcon.setImageDrawable(response.tabPublish.drawable);
            }
        }

        private View getTabItemView(int i) {
            View view = mLayoutInflater.inflate(R.layout.tab_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.tab_item_icon);
            icon.setImageDrawable(mTabIcon[i]);
            IMTextView textView = (IMTextView) view.findViewById(R.id.tab_item_text);
            textView.setText(mTabTitle[i]);
            textView.setTextColor(mTabColor[i]);
            return view;
        }

        public void initTabData() {
            mTabTitle = getResources().getStringArray(R.array.zp_main_tab);
            // The publish slot reuses the talent icon because its cell is covered by the separate
            // publish icon view.
            mTabIcon = new Drawable[]{JobMainInterfaceActivity.this.getDrawable(R.drawable.tab_message_icon),
                    JobMainInterfaceActivity.this.getDrawable(R.drawable.tab_talent_icon),
                    JobMainInterfaceActivity.this.getDrawable(R.drawable.tab_talent_icon),
                    JobMainInterfaceActivity.this.getDrawable(R.drawable.tab_management_icon),
                    JobMainInterfaceActivity.this.getDrawable(R.drawable.tab_setting_icon)};
            // The five tabs share one color list: gray #9FA4B0 normally and #111111 in the
            // selected state.
            colorStateList = HomeSkinUtils.createStateListColor("#9FA4B0", "#111111");
            mTabColor = new ColorStateList[]{colorStateList, colorStateList, colorStateList, colorStateList, colorStateList};
            ivPublishIcon.setImageDrawable(JobMainInterfaceActivity.this.getDrawable(R.drawable.ic_main_publish));
        }

        public void setTabData() {
            // 修改主要的TAB数据
            int count = mTabHost.getTabWidget().getTabCount();
            // The loop is skipped only when every array length differs from the tab count; a
            // single match lets it run, so all arrays must have at least count entries.
            if (count != mTabIcon.length && count != mTabTitle.length && count != mTabColor.length) {
                return;
            }

            for (int i = 0; i < count; i++) {
                View view = mTabHost.getTabWidget().getChildTabViewAt(i);
                IMTextView textView = (IMTextView) view.findViewById(R.id.tab_item_text);
                IMImageView imageView = (IMImageView) view.findViewById(R.id.tab_item_icon);
                imageView.setImageDrawable(mTabIcon[i]);
                textView.setText(mTabTitle[i]);
                textView.setTextColor(mTabColor[i]);
            }
        }

        public boolean isCurTabSetting() {
            return "setting".equals(mTabHost.getCurrentTabTag());
        }

        public boolean isCurTabNearbyJob() {
            return "tanlent".equals(mTabHost.getCurrentTabTag());
        }

        public boolean isCurTabManagement() {
            return "management".equals(mTabHost.getCurrentTabTag());
        }

        public boolean isCurTabMsg() {
            return TextUtils.equals("message", mTabHost.getCurrentTabTag());
        }

        /**
         * Consumes the shared skip path once: it is cleared before use so later resumes do not
         * repeat the jump. A path matches by prefix, e.g. "setting_xxx" opens the setting tab.
         */
        void skipPage() {
            if (mTabHost == null)
                return;
            final String tab = JobCache.getInstance().mainAcitivtySkipPath;
            if (TextUtils.isEmpty(tab)) {
                return;
            }

            JobCache.getInstance().mainAcitivtySkipPath = null;

            if(tab.startsWith("bjob:main_msg_")){
                lastMsgPageUri = tab;
                mTabHost.setCurrentTab(mTabTag.indexOf("message"));
                // The message fragment may not be attached right after the tab switch, so it is
                // looked up 100 ms later. The uri is kept in lastMsgPageUri so onTabChanged can
                // also pass it on.
                mTabHost.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = mFragmentManager.findFragmentByTag("message");
                        if(fragment instanceof MainMsgHomeFragment){
                            ((MainMsgHomeFragment) fragment).onMainMsgTabClick(lastMsgPageUri);
                            lastMsgPageUri = null;
                        }
                    }
                }, 100);
            } else if(tab.startsWith("message")){
                mTabHost.setCurrentTab(mTabTag.indexOf("message"));
            }else if (tab.startsWith("setting")) {
                mTabHost.setCurrentTab(mTabTag.indexOf("setting"));
                // TaskManager.param is delivered once through both the bus and the dynamic-update
                // notify, then cleared.
                if (!TextUtils.isEmpty(TaskManager.param)) {
                    mTabHost.post(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.getInstance().postEvent(new SimpleEvent<>(CHANGE_TO_SETTING_FRAGMENT,TaskManager.param));

                            String param = TaskManager.param;
                            DynamicUpdateApi.sendNotify(CHANGE_TO_SETTING_FRAGMENT, param);
                            TaskManager.param = "";
                        }
                    });
                }
            } else if (tab.startsWith("management")) {
                mTabHost.setCurrentTab(mTabTag.indexOf("management"));
            } else if (tab.startsWith("tanlent")) {
                mTabHost.setCurrentTab(mTabTag.indexOf("tanlent"));
            }
            // After 200 ms, later than the 100 ms message hop, the current tab's fragment receives
            // the full path for sub-navigation. An unknown prefix leaves the tab unchanged but is
            // still passed on.
            mTabHost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = mFragmentManager.findFragmentByTag(getCurrentTab());
                    if (fragment instanceof IJobSkipPage) {
                        ((IJobSkipPage) fragment).doSkipAction(tab);
                    }
                }
            }, 200);
        }

        //加载首页的导航栏
        public void initView() {
            mTabHost = (TabHost) findViewById(R.id.zp_main_interface_tab);
            ivPublishIcon = findViewById(R.id.iv_publish_icon);
            // The listener is set before setup and before the tabs are added. Adding the first tab
            // already fires onTabChanged and creates the message fragment.
            mTabHost.setOnTabChangedListener(this);
            mTabHost.setup();

            // Tab data must exist before getTabItemView reads the arrays by index.
            initTabData();
            for (int i = 0; i < mTabTag.size(); i++) {
                mTabHost.addTab(mTabHost.newTabSpec(mTabTag.get(i)).setIndicator(getTabItemView(i)).setContent(mTabContent[i]));
            }
        }


        @Override
        public void onTabChanged(String tabId) {
            doOnTabClick(tabId);
            // Listeners run before the fragment is created, so a click listener may see the tab
            // before its fragment exists.
            checkFragmentExist(tabId);

            if ("message".equals(tabId)) {
                if(mFloatViewMgr != null){
                    mFloatViewMgr.onPageShow(1);
                }

                //消息TAB点击打点
                IMTrace.trace(pageInfo(), "bjob_xxl_xxtab_click");
                //zcm打点
                ZCMTrace.trace(pageInfo(), "xxljfrwrkzx");

                RxBus.getInstance().postEmptyEvent("job_workbench_task_rk");
                RxBus.getInstance().postEmptyEvent("job_workbench_interactive_rk");
                RxBus.getInstance().postEmptyEvent("job_workbench_face_interview_rk");
                RxBus.getInstance().postEmptyEvent("job_workbench_boss_chosen_rk");
                RxBus.getInstance().postEmptyEvent("job_workbench_false_data_rk");

                Fragment fragment = mFragmentManager.findFragmentByTag("message");
                if(fragment instanceof MainMsgHomeFragment){
                    ((MainMsgHomeFragment) fragment).onMainMsgTabClick(lastMsgPageUri);
                    lastMsgPageUri = null;
                }
            }

            if ("tanlent".equals(tabId)) {
                if(mFloatViewMgr != null){
                    mFloatViewMgr.onPageShow(2);
                }

                ZCMTrace.trace(pageInfo(), "bjob_fjqzz_click");

                RxBus.getInstance().postEmptyEvent("tab_invite_management");
                visibleGuideInviteImg(false);
            }

            if ("management".equals(tabId)) {
                if(mFloatViewMgr != null){
                    mFloatViewMgr.onPageShow(3);
                }

                //管理TAB点击打点
                ZCMTrace.trace(pageInfo(), "bjob_gl_guanl_click");
                visibleGuideInviteImg(false);
            }

            if ("setting".equals(tabId)) {

                if(mFloatViewMgr != null){
                    mFloatViewMgr.onPageShow(4);
                }

                String sKey = "SettingTabRedPointMarker" + String.valueOf(User.getInstance().getUid());
                if (SpManager.getSP().getInt(sKey, 0) == 0) {
                    SpManager.getSP().setInt(sKey, 1);
                }
                isShowSettingRead();

                ZCMTrace.trace(pageInfo(), "bjob_w_wtab_click");
                visibleGuideInviteImg(false);
            }

            if (mFragmentManager.findFragmentByTag("setting") != null) {
                RxBus.getInstance().postEmptyEvent("SettingProxy.refresh_listdata_SettingFragment");
            }
            if (mFragmentManager.findFragmentByTag("tanlent") != null && "tanlent".equals(tabId)) {
                RxBus.getInstance().postEmptyEvent("notify_tabchange_on_talent");
            }
        }


        /**
         * Creates each tab's fragment lazily on the first visit and tags it with the tab tag.
         * Later visits to setting only refresh its modules. The publish tag has no fragment.
         */
        private void checkFragmentExist(String tagName) {
            if (TextUtils.isEmpty(tagName)) return;
            if (mFragmentManager.findFragmentByTag(tagName) != null) {
                if ("setting".equals(tagName)) {
                    DynamicUpdateApi.sendNotify("my_tab_my_service_module_update", "");
                    DynamicUpdateApi.sendNotify("my_tab_recommend_module_update", "");
                }
                return;
            }
            BaseFragment mTabFragment = null;
            int mViewId = 0;
            if ("message".equals(tagName)) {
                //进入消息主页
                mTabFragment = new MainMsgHomeFragment();
                // onAttach is called by hand before the transaction; commitAllowingStateLoss lets
                // a switch after state saving go through, at the cost of possibly losing the
                // commit.
                mTabFragment.onAttach(JobMainInterfaceActivity.this);
                mViewId = mTabContent[mTabTag.indexOf("message")];
                mFragmentManager.beginTransaction().replace(mViewId, mTabFragment, "message").commitAllowingStateLoss();
            } else if ("tanlent".equals(tagName)) {
                ZCMTrace.trace(pageInfo(), "zcm_invite_tab");
                mTabFragment = new JobInviteFragment();
                mTabFragment.onAttach(JobMainInterfaceActivity.this);
                mViewId = mTabContent[mTabTag.indexOf("tanlent")];
                mFragmentManager.beginTransaction().replace(mViewId, mTabFragment, "tanlent").commitAllowingStateLoss();
            } else if ("management".equals(tagName)) {
                mTabFragment = new JobManagementFragment();
                mTabFragment.onAttach(JobMainInterfaceActivity.this);
                mViewId = mTabContent[mTabTag.indexOf("management")];
                mFragmentManager.beginTransaction().replace(mViewId, mTabFragment, "management").commitAllowingStateLoss();
            } else if ("setting".equals(tagName)) {
                //进入setting
                mViewId = mTabContent[mTabTag.indexOf("setting")];
                DynamicUpdateApi.replaceFragment(JobMainInterfaceActivity.this.mFragmentManager,
                        mViewId, "setting", "JobSettingFragment",
                        false, "job_setting_fragment.xml","");
                ZCMTrace.trace(pageInfo(), "bjob_enter_js_setting", App.releaseTime);
                ZCMTrace.trace(pageInfo(), "bjob_tab_me_page_show");
                Logger.td("js", "js Setting enter");
            }


        }

        public void setCurTab(String tabTag) {
            // An unknown tag makes indexOf return -1.
            mTabHost.setCurrentTab(mTabTag.indexOf(tabTag));
        }

        /**
         * num -1 shows a plain dot, 0 hides both, and a positive num shows a count capped at
         * "99+". Every call also sets the app launcher badge, so the last tab updated wins.
         */
        public void visibleUnreadByTag(String tag, int num) {
            int index = mTabTag.indexOf(tag);
            ImageView icon = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.tab_unread_icon);
            TextView count = (TextView) mTabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.tab_unread_count);

            if (num == -1) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }

            if (num > 0) {
                count.setVisibility(View.VISIBLE);
                String text;
                if (num > 99) {
                    text = "99+";
                } else {
                    text = "" + num;
                }
                RelativeLayout.LayoutParams countLayoutParams = (RelativeLayout.LayoutParams) count.getLayoutParams();
                countLayoutParams.height = DensityUtil.dip2px(JobMainInterfaceActivity.this, 16);
                // One or two digits fit a 16dp circle. "99+" needs a wider 22dp pill with a
                // smaller right margin to stay aligned.
                if(text.length() < 3){
                    countLayoutParams.width = DensityUtil.dip2px(JobMainInterfaceActivity.this, 16);
                    countLayoutParams.rightMargin = DensityUtil.dip2px(JobMainInterfaceActivity.this, 18);
                }else{
                    countLayoutParams.width = DensityUtil.dip2px(JobMainInterfaceActivity.this, 22);
                    countLayoutParams.rightMargin = DensityUtil.dip2px(JobMainInterfaceActivity.this, 15);
                }

                count.setLayoutParams(countLayoutParams);
                count.setText(text);

                BadgeNumberManager.setBadgeNumber(App.getApp(), num);
            } else {
                count.setVisibility(View.GONE);
                BadgeNumberManager.setBadgeNumber(App.getApp(), 0);
            }
        }
    }

    private List<OnTabClickListener> onTabClickListeners = new ArrayList<OnTabClickListener>();

    public static void startActivityMsgPage(){

    }

    public void getLocation() {

    }

    /**
     * Empty on purpose: system back never finishes this activity here; onKeyDown gives fragments
     * the key instead.
     */
    @Override
    public void onBackPressed() {

    }

    public synchronized void addOnTabClickListener(OnTabClickListener onTabClickListener) {
        if (onTabClickListeners.contains(onTabClickListener)) {
            return;
        }

        onTabClickListeners.add(onTabClickListener);
    }

    public synchronized void removeOnTabClickListener(OnTabClickListener onTabClickListener) {
        if (!onTabClickListeners.contains(onTabClickListener)) {
            return;
        }

        onTabClickListeners.remove(onTabClickListener);
    }

    /**
     * Iterates by index under the same lock as add and remove. A listener that removes itself
     * during onClick would shift the list.
     */
    private synchronized void doOnTabClick(String tabId) {

        for (int i = 0; i < onTabClickListeners.size(); i++) {
            OnTabClickListener onTabClickListener = onTabClickListeners.get(i);

            onTabClickListener.onClick(tabId);
        }
    }

    public void jumpMainTab(String tab) {
        JobCache.getInstance().mainAcitivtySkipPath = tab;
        mTabIndicator.skipPage();
    }

    /**
     * The privacy page is routed right after the launch, through the application context.
     */
    public static void startActivity(Context context) {
        startActivity(context, (String) null);

        // 隐私权限信息
        checkUserPrivacyRight();
    }

    private static void checkUserPrivacyRight() {
        String path = "bangjob://zcmclient/bjob:user_privacy_right_info_page";
        RouterManager.getInstance().handRouter(Docker.getApplication(), path, RouterType.SCHEME);
    }


    /**
     * A null tab clears any pending skip path. CLEAR_TOP returns to an existing instance, which
     * reads the path in onNewIntent and onResume.
     */
    public static void startActivity(Context context, String tab) {
        JobCache.getInstance().mainAcitivtySkipPath = tab;
        Intent intent = new Intent();
        intent.setClass(context, JobMainInterfaceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the main screen with the launch screen's extras; a tab or page path among them
     * (ACTION_CHANGE_TAB, PARAM_PATH) is read by checkPathFromIntent.
     */
    public static void startActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, JobMainInterfaceActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        // 隐私权限信息
        checkUserPrivacyRight();
    }

    /**
     * Starts a fresh task, dropping every activity above or below in the old task.
     */
    public static void startNewActivity(Context context, String tab) {
        JobCache.getInstance().mainAcitivtySkipPath = tab;
        Intent intent = new Intent();
        intent.setClass(context, JobMainInterfaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void loginSocket() {
        IMSDKMgr.getInstance().login();
    }

    private void addNoblePushNotify() {
        addSubscription(RxBus.getInstance()
                .toObservable("job_noble_request_msg")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        if (mNobleHelper != null) {
                            mNobleHelper.getNobleRecentMsg();
                        }
                    }
                }));
    }

    /**
     * tips添加订阅
     */
    private void addTipsPushNotify(){
        addSubscription(RxBus.getInstance()
                .toObservable("job_tips_show_msg")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // Tips are shown only while the app is in the foreground.
                        if (!CommTools.isApplicationInBackground(JobMainInterfaceActivity.this)) {
                            PushTipsHelper.showPushTipsView(JobMainInterfaceActivity.this);
                        }
                    }
                }));

        addSubscription(RxBus.getInstance()
                .toObservableOnMain("job_application_active_status")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if(event instanceof SimpleEvent){
                            SimpleEvent<String> simpleEvent = (SimpleEvent) event;
                            String activeStatus = simpleEvent.getAttachObj();
                            if(!StringUtils.isEmpty(activeStatus)){
                                if("1".equals(activeStatus)){
                                    PushTipsHelper.showPushTipsView(JobMainInterfaceActivity.this);
                                }
                            }
                        }
                    }
                }));
    }

    private void addVideoPublishPushNotify() {
        addSubscription(RxBus.getInstance().toObservableOnMain("video_publish_success_event").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                if(event instanceof SimpleEvent){
                    SimpleEvent<PublishVideoVo> simpleEvent = (SimpleEvent) event;
                    if(simpleEvent.getAttachObj() != null && simpleEvent.getAttachObj() instanceof PublishVideoVo){
                        PublishVideoVo videoVo = simpleEvent.getAttachObj();
                        shareCompanyInfo(videoVo);
                    }
                }
            }
        }));

        addSubscription(RxBus.getInstance().toObservableOnMain("video_publish_fail_event").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                if(event instanceof SimpleEvent){
                    SimpleEvent<PublishVideoVo> simpleEvent = (SimpleEvent) event;
                    if(simpleEvent.getAttachObj() != null && simpleEvent.getAttachObj() instanceof PublishVideoVo){
                        PublishVideoVo videoVo = simpleEvent.getAttachObj();

                        VideoPublishNotification videoPublishNotification = new VideoPublishNotification.Builder(mContext)
                                .setDuration(5000)
                                .setType(1)
                                .setCoverPath(videoVo.getVideoCoverPath())
                                .setOnItemClickListener(new VideoPublishNotification.OnItemClickListener() {
                                    @Override
                                    public void onClick(int id) {
                                        // 94: 重试
                                        if(id == 94){
                                            PublishVideoManager.getInstance().startPublishVideo(videoVo);
                                        }
                                    }
                                })
                                .build();

                        videoPublishNotification.show();
                    }
                }

            }
        }));
    }

    /**
     * 开始贵族弹幕监听
     */
    private void startNoblePushHelper() {
        NobleNotifyHelper.Builder builder = new NobleNotifyHelper.Builder();
        builder.setListener(new NobleNotifyHelper.InnerNotifyClickListener() {
            @Override
            public void doJumpAction(String url) {
                RouterManager.getInstance().handRouter(JobMainInterfaceActivity.this, url, RouterType.NOBLE);
            }
        }).setNotifyTitleTextColor(getResources().getColor(R.color.color_df8676));

        mNobleHelper = builder.build();
    }

    public static interface OnTabClickListener {
        public void onClick(String tabId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.td("JobMainInterfaceActivity", "onConfigurationChanged");
    }

    private void shareCompanyInfo(PublishVideoVo videoVo) {
        addSubscription(submitForObservableWithBusy(new CompanyGetShareinfoTask()).subscribe(new SimpleSubscriber<ShareInfo>() {
            @Override
            public void onNext(ShareInfo share) {
                super.onNext(share);
                if (share != null) {
                    VideoPublishNotification videoPublishNotification = new VideoPublishNotification.Builder(mContext)
                            .setDuration(5000)
                            .setShareInfo(share)
                            .setCoverPath(videoVo.getVideoCoverPath())
                            .setType(0)
                            .setOnShareListener(new OnShareListener() {
                                @Override
                                public void onCompleted(int i) {

                                }

                                @Override
                                public void onCanceled(int i) {

                                }

                                @Override
                                public void onFailed(int i, String s) {

                                }

                                @Override
                                public void onSharing(int i) {

                                }
                            })
                            .setOnHideListener(new VideoPublishNotification.OnHideListener() {
                                @Override
                                public void onHide() {
                                    // Commits a follow-up task when the share notification hides.
                                    TaskManager.commitTask("10044");
                                }
                            })
                            .build();

                    videoPublishNotification.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }


    /**
     * 系统消息顶部提示
     */
    private void initSystemMsgToTips() {
        addSubscription(RxBus.getInstance().toObservableOnMain("notify_top_toast_tips_system_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                if (event instanceof SimpleEvent) {
                    Object attach = ((SimpleEvent) event).getAttachObj();
                    if (attach instanceof SystemMsg) {
                        SystemMsg systemMsg = (SystemMsg) attach;
                        showTopToastTips(systemMsg);
                    }
                }
            }
        }));
    }

    private void initCancellationEvent() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("job_cancellation_action_close_main")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        JobFunctionalUtils.cancellation(JobMainInterfaceActivity.this);
                    }
                }));
    }

    private void showTopToastTips(SystemMsg msg) {
        String title = msg.getTitle();
        String icon = msg.getReserve2();//图标
        final String url = msg.getReserve3();
        String eventId = msg.getReserve1();//打点id
        String imNotToastMsgType = msg.getReserve5();
        String bizType = msg.getReserve4();
        ZCMTrace.trace(pageInfo(), "tip_system_msg_show", bizType);
        if (TextUtils.equals(msg.getEventid(), "spring_festive_flash_sale")) {
            TransienTaskHelper.closeTransienViewToday();
        }
        // The tip shows for 6000 ms. The click routes only for a non-empty url.
        IMNotToast.makeText(mContext,
                title,
                icon,
                imNotToastMsgType,
                6000,
                4359,
                eventId)
                .setToastClickListener((toast, msgId) -> {
                    ZCMTrace.trace(pageInfo(), "tip_system_msg_touched", bizType);
                    if (!TextUtils.isEmpty(url)) {
                        RouterManager.getInstance().handRouter(mContext, url, RouterType.SYSTEM_TIPS);
                    }
                })
                .show();
    }

    public void checkGjPresent() {
        if (gjWelfareWatcher != null) {
            gjWelfareWatcher.getConfigData();
        }
    }

    public void onGjWelfareStatueChanged(String tabId) {
        if (gjWelfareWatcher != null) {
            gjWelfareWatcher.setCurrentTabID(tabId);
        }
    }

    @Override
    protected void beforeKickout() {
        super.beforeKickout();
        if (gjWelfareWatcher != null) {
            gjWelfareWatcher.forceClose();
        }
    }

    private void initUserTestEvent(){
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("LOGOUT")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        Logger.dn(TAG, "initUserTestEvent,logout");
                        ZCMTrace.traceDev("dev_zcm_qemu_logout", String.valueOf(User.getInstance().getUid()));

                        JobFunctionalUtils.logout(JobMainInterfaceActivity.this);
                    }
                }));

        addSubscription(RxBus.getInstance()
                .toObservableOnMain("kill")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        Logger.dn(TAG, "initUserTestEvent, kill");
                        ZCMTrace.traceDev("dev_zcm_qemu_kill", String.valueOf(User.getInstance().getUid()));

                        // Crash reporting is closed before the process is killed so the exit is
                        // not reported as a crash.
                        CrashReport.closeBugly();

                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }));
    }
}
