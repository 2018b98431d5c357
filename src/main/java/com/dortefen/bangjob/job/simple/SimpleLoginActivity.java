/*
 * Runs a two-page login screen, with a phone-code page shown first and an account page, both
 * placed in one container. A login SDK callback sends SMS results to the phone fragment. Login
 * results go to a confirmation dialog, an error toast, or the post-login path. On success the
 * auto-login view model runs startPrepareAndLogin, and its live data then triggers
 * handleLoginSuccess, which checks the user, notifies the visible fragment, initialises SDK and
 * launch tasks, and finally posts a login-success bus event and finishes. Each failure path logs
 * the local user out through UserComponent and shows a toast.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.launch.LaunchManager;
import com.dortefen.bangjob.common.launch.task.LaunchSystemOtherTask;
import com.dortefen.bangjob.common.login.LaunchInitTask;
import com.dortefen.bangjob.common.start.DUTask;
import com.dortefen.bangjob.common.start.GuideRegisterPushTask;
import com.dortefen.bangjob.job.skin.HomeTabConfig;
import com.dortefen.bangjob.job.skin.task.HomeSkinResourceTask;
import com.dortefen.bangjob.job.skin.util.HomeSkinUtils;
import com.dortefen.bangjob.job.skin.vo.HomeSkinResourceVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.AppTime;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.AutoLoginViewModel;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.util.AppExecutors;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.hrg.zstartup.ZInitializer;
import com.dortefen.loginsdk.external.IRegisterConfirmPresenter;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.views.RegisterConfirmPresenter;

import java.util.Stack;

import org.json.JSONObject;

public class SimpleLoginActivity extends RxActivity {

    public static final String TAG = "SimpleLoginActivity";

    public static final String IS_FROM_LAUNCH = "isFromLaunch";

    public static final int LOGIN_PAGE = 1;

    public static final int LOGIN_PHONE_PAGE = 2;

    /**
     * One of the SMS result codes, with 786 and the registered-phone code, for which
     * onSMSCodeSendFinished returns early instead of forwarding to the phone fragment.
     */
    private final int SMS_ERROR_CODE_PIC_VERIFY = 785;

    private final int SMS_ERROR_CODE_PHONE_ALREADY_REGISTERED = 514;

    /**
     * Page ids for back navigation. checkHistoryStack creates it in onCreate, and onBackPressed
     * reads it without a null check, so it must not run before onCreate.
     */
    private Stack<Integer> pageHistory;

    private SimpleLoginFragment mLoginFragment;

    private SimpleLoginPhoneFragment mLoginPhoneFragment;

    private FragmentManager mFragmentManager;

    private boolean isFromLaunch;

    /**
     * 判断是否第三方登录的标识
     */
    private boolean isThirdLogin = false;

    /**
     * Page last requested through switchToFragment, or -1 before the first switch. onBackPressed
     * compares it with the top of the history, and handleLoginSuccess uses it to choose which
     * fragment to notify.
     */
    int curState = -1;

    /**
     * Set in passportLoginSuccessAfterLogic from the request type and turned into a tracking label
     * in doLoginSuccessAction. A request type with no case leaves the earlier value in place.
     */
    private int loginType = 0;

    CustomDialog confirmDialog = null;

    /**
     * Registered with LoginClient in onCreate and unregistered in onDestroy, so SDK results reach
     * this activity only between those two calls.
     */
    private LoginCallback mCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean ok, String msg, LoginSDKBean infoWrap) {
            super.onLoginFinished(ok, msg, infoWrap);
            Logger.dn(TAG ,"onLoginFinished-call:" + ok + "=-----=" + msg);

            // Codes 291 and 292 are handled before the ok flag is looked at. Each one clears the
            // busy state and returns, so neither reaches the success or error branch below.
            if(infoWrap != null) {
                int code = infoWrap.getCode();
                Logger.dn("LoginActivity" ,"onLoginFinished-code:" + code);

                if (code == 291) {
                    setOnBusy(false);
                    final IRegisterConfirmPresenter presenter = RegisterConfirmPresenter.get(infoWrap.getRegToken());
                    // The dialog is rebuilt on every 291 callback, so its buttons use the presenter
                    // for the current registration token.
                    if (confirmDialog != null) {
                        // Dismissing the old instance first keeps an earlier confirmation dialog
                        // from staying on screen under the new one.
                        confirmDialog.dismiss();
                    }
                    confirmDialog = new CustomDialog.Builder(mContext)
                            .setLayout(R.layout.dialog_horizontal_view)
                            .setTitle("")
                            .setMessage("账号不存在,继续登录将为您注册为新的账号")
                            .setNegativeButtonColor(Color.parseColor("#333333"))
                            .setNegativeButton("取消", (dialog, which) -> presenter.cancel())
                            .setPositiveButton("继续登录", (dialog, which) -> presenter.confirm())
                            .create();
                    confirmDialog.show();
                    return ;
                }else if(code == 292){
                    setOnBusy(false);
                    IMCustomToast.show(mContext,"" + msg );
                    return ;
                }
            }


            // The busy state is not cleared on success. It stays on until the view model's live
            // data reports in obverveViewModel.
            if(ok){//登录成功
                passportLoginSuccessAfterLogic(infoWrap);

            }else{
                setOnBusy(false);
                doLoginErrorAction(msg, infoWrap);
            }
        }

        @Override
        public void onSMSCodeSendFinished(boolean ok, String msg, VerifyMsgBean bean) {
            super.onSMSCodeSendFinished(ok, msg, bean);

            // The three listed codes stop here, so the phone fragment never receives them. Every
            // other code, or a null bean, is forwarded.
            if(bean != null){
                int code = bean.getCode();
                if(code == SMS_ERROR_CODE_PIC_VERIFY
                        || code == 786
                        || code == SMS_ERROR_CODE_PHONE_ALREADY_REGISTERED){
                    return;
                }
            }

            if (mLoginPhoneFragment != null) {
                mLoginPhoneFragment.handleSMSResp(ok, msg, bean);
            }
        }
    };

    /**
     * The flag travels as an intent extra, is read back in onCreate, and later decides whether
     * toSimpleHome opens the simple launch route.
     */
    public static void start(Context context, boolean isFromLaunch) {
        Intent intent = new Intent(context, SimpleLoginActivity.class);
        intent.putExtra(IS_FROM_LAUNCH, isFromLaunch);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is only added from API 19 on. FLAG_SECURE is set on every
        // version and stops the login window from appearing in screenshots or on non-secure
        // displays.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.simple_client_framework_activity_login);

        mFragmentManager = getSupportFragmentManager();

        // The history must exist before any back press can reach onBackPressed. After that the
        // phone page is shown with the forward animation.
        checkHistoryStack();

        switchToFragment(LOGIN_PHONE_PAGE, false);

        LoginClient.register(mCallback);

        // 重置被踢下线标识
        MMKVHelper.getKV().encode("key_user_kickout_flag", false);
        // The kick-out flag is reset first so that a new login attempt does not carry a stale
        // kicked-out state.
        AgreePrivacyHelper.showPrivacy(this);

        isFromLaunch = getIntent().getBooleanExtra(IS_FROM_LAUNCH, false);

        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        obverveViewModel();
    }

    @Override
    protected void onResume() {
        try {
            // Reports the cold-start time once: startup is set to -1 after tracing, so later
            // resumes skip this, and an elapsed time of zero or less is never sent. For example,
            // startTime 100, startupAppEnd 400, startupActivityOncreate 700 and now 1000 give
            // A=300, B=300 and C=300. Any exception is swallowed so that tracing cannot stop the
            // resume.
            long startTime = AppTime.record.startup;
            if (startTime > 0) {
                long now = SystemClock.uptimeMillis();
                long load_time = now - startTime;
                if (load_time > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("A", AppTime.record.startupAppEnd - AppTime.record.startTime);
                    jsonObject.put("B", AppTime.record.startupActivityOncreate - AppTime.record.startupAppEnd);
                    jsonObject.put("C", now - AppTime.record.startupActivityOncreate);
                    ZCMTrace.traceDev("dev_app_cold_start_user_time_3", String.valueOf(load_time), TAG,
                            AppTime.Record.isFirstStartAfterInstalled ? "1" : "0",
                            "0",
                            "1",
                            jsonObject.toString());
                    AppTime.record.startup = -1;
                }
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginClient.unregister(mCallback);
        // Requests that this activity started and that do not update the UI are cancelled here,
        // along with the callback removal above.
        LoginClient.cancelNonUIRequests(this);
    }

    /**
     * 检查页面历史栈
     */
    private void checkHistoryStack() {
        if(pageHistory == null){
            pageHistory = new Stack<>();
        }
    }

    /**
     * Pops every entry. It does nothing when the history was never created or is already empty.
     */
    public void clearHistory(){
        if (pageHistory == null || pageHistory.isEmpty()) {
        } else {
            while (!pageHistory.isEmpty()) {
                pageHistory.pop();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger.dn("LoginActivity", "back click : ");
        // An empty history finishes the activity. A 0 on top is dropped first. If the top equals
        // the current page, it is popped so the page below is shown, unless it was the only entry,
        // in which case it is pushed back and the same page is shown again. For example, [1,2]
        // with curState 2 pops 2 and shows page 1, while [2] with curState 2 keeps [2] and shows
        // page 2. The history is only read here, so leaving it unchanged makes the next back press
        // do the same thing.
        if (pageHistory.size() == 0) {
            finish();
        }
        else {
            if (pageHistory.peek() == 0) {
                pageHistory.pop();
            }

            if (pageHistory.isEmpty()) {
                finish();
            }
            else {
                int pre = pageHistory.peek();
                if (curState == pre) {
                    Logger.dn("LoginActivity", "history: 二次提取");
                    pre = pageHistory.pop();
                    if (pageHistory.isEmpty()) {
                        pageHistory.push(pre);
                    }
                }
                switchToFragment(pre,true);
            }
        }
    }

    public void switchToFragment(int state, boolean goBack){
        // Set before the transaction, so curState changes even if the commit throws.
        curState = state;
        try {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // Going back slides the new page in from the left, and going forward slides it in from
            // the right.
            if(goBack){
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
            }else{
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
            }

            // Every switch adds a back-stack entry. onBackPressed does not call super, so the
            // default back handling does not pop these entries.
            fragmentTransaction.addToBackStack(null);
            switch (state){
                case LOGIN_PAGE:
                    // Each fragment is created once and reused, so the activity keeps the
                    // references that the callbacks and handleLoginSuccess rely on. A state other
                    // than the two pages commits a transaction with no replace.
                    if (mLoginFragment == null) {
                        mLoginFragment = new SimpleLoginFragment();
                    }
                    fragmentTransaction.replace(R.id.login_root_layout ,mLoginFragment);
                    break;

                case LOGIN_PHONE_PAGE:
                    if (mLoginPhoneFragment == null) {
                        mLoginPhoneFragment = new SimpleLoginPhoneFragment();
                    }
                    fragmentTransaction.replace(R.id.login_root_layout ,mLoginPhoneFragment);
                    break;
            }
            Logger.dn(TAG, "switchToFragment  commit :");
            // This commit does not throw after the state has been saved, but the change can be
            // lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception e){
            Logger.dn(TAG, "switchToFragment  error");
            e.printStackTrace();
        }
    }

    private AutoLoginViewModel launchLoginViewModel;

    /**
     * Created on first use and cached, so the observer and passportLoginSuccessAfterLogic share
     * one view model.
     */
    public AutoLoginViewModel getLoginViewModel() {
        if (launchLoginViewModel == null) {
            launchLoginViewModel = ViewModelHelper.getVM(this, AutoLoginViewModel.class);
        }
        return launchLoginViewModel;
    }

    private void obverveViewModel() {
        getLoginViewModel().getLoginLiveData().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                // The busy state is cleared on every result. A null throwable means success.
                // Otherwise the current connectivity decides between the network message and the
                // server or logic message.
                setOnBusy(false);
                if(throwable == null){
                    handleLoginSuccess();
                }else if (!NetworkDetection.getIsConnected(Docker.getGlobalContext())) {
                    doNetErrorAction();
                } else {
                    doLogicErrorAction(throwable);
                }
            }
        });
    }

    private void passportLoginSuccessAfterLogic(LoginSDKBean infoWrap) {
        if(infoWrap != null){
            int fromType = infoWrap.getRequestType();
            // A request type of zero or less falls back to the stored key_login_from_type. For
            // example, type 0 with a stored 18 gives loginType 2 and later the wechatlogin label.
            if(infoWrap.getRequestType() <= 0){
                fromType = MMKVHelper.getKV().decodeInt("key_login_from_type");
            }
            switch (fromType){
                case 1:
                    loginType = 1;
                    break;
                case 2:
                    loginType = 6;
                    break;
                case 18:
                    loginType = 2;
                    break;
                case 21:
                    loginType = 0;
                    break;
            }
        }
        // Runs even when infoWrap is null. In that case loginType keeps its earlier value.
        getLoginViewModel().startPrepareAndLogin(this);

    }



    public void doLoginErrorAction(String msg, LoginSDKBean infoWrap) {
        // The toast is skipped when the message is empty or the code is 101. The local user is
        // logged out in every case.
        boolean showTTips = true;
        if(TextUtils.isEmpty(msg)){
            showTTips = false;
        }
        if (infoWrap != null) {
            if(infoWrap.getCode() == 101){
                showTTips = false;
            }
        }

        if(showTTips) {
            AndroidUtil.hideSoftKeyboard(this);
            IMCustomToast.showFail(this,msg);
        }

        if (infoWrap != null) {
            infoWrap.getCode();
            if(!StringUtils.isNullOrEmpty(infoWrap.getMsg()))
                msg = infoWrap.getMsg();


            if (!StringUtils.isNullOrEmpty(msg)) {
                if (!StringUtils.isNullOrEmpty(infoWrap.getName())) {
                    infoWrap.getName();
                }
            }
        }

        clearUserLocalData();
    }


    /**
     * 请求登录结果转换
     */
    private void handleLoginSuccess() {
        //使用58的用户信息
        JobUserInfo userInfo = JobUserInfo.getInstance();
        // Started before the user check, so the skin request also runs when the user is rejected
        // or missing.
        requestSkinResource();
        if (userInfo != null) {
            // A user who fails isZpUser gets the HR message and is logged out. Neither fragment is
            // notified.
            if (!userInfo.isZpUser()) {
                doHRErrorAction();
                return;
            }

            // Only the fragment that matches the current page is told. If the matching fragment is
            // null, nobody is notified and the success steps still run.
            if(curState == LOGIN_PHONE_PAGE && mLoginPhoneFragment != null) {
                mLoginPhoneFragment.handleLoginSuccess(isThirdLogin);
            } else if(curState == LOGIN_PAGE && mLoginFragment != null){
                mLoginFragment.handleLoginSuccess(isThirdLogin);
            }

            //初始化用户信息
            doLoginSuccessAction();


        } else {
            if (!NetworkDetection.getIsConnected(Docker.getGlobalContext())) {
                doNetErrorAction();
            } else {
                doLogicErrorAction(null);
            }
        }
    }


    public void doLoginSuccessAction() {
        String loginLabel = "messagelogin";
        // loginType 0, or any value not listed, keeps the messagelogin label.
        switch (loginType){
            case 1:
                loginLabel = "accountlogin";
                break;
            case 2:
                loginLabel = "wechatlogin";
                break;
            case 5:
                loginLabel = "quicklogin";
                break;
            case 6:
                loginLabel = "registlogin";
                break;
        }
        ZCMTrace.traceFire(pageInfo(), "bjob_login_success", loginLabel);
        AgreePrivacyHelper.setSimpleModel(false);
        // 登陆时尝试获取Oaid
        MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo());
        // 初始化各种SDK
        LaunchInitTask.initLaunch(SimpleLoginActivity.this);
        // Application-wide initialisation only runs here if it has not already happened.
        if(!AppLike.hasInit) {
            AppLike.applicationInit(this.getApplication());
        }
        ZInitializer.getInstance(this.getApplication()).initializeComponent(DUTask.class);
        ZInitializer.getInstance(this.getApplication()).initializeComponent(GuideRegisterPushTask.class);
        LaunchManager manager =new LaunchManager();
        manager.init(this.getApplicationContext());
        // transform only runs from this task's completion callback, so the activity finishes only
        // after LaunchSystemOtherTask reports back.
        manager.addTask(new LaunchSystemOtherTask(pageInfo(),this.getApplicationContext(), result -> {
            Logger.d(TAG,"LaunchSystemOtherTask初始化完毕2");
            transform();
        })).start();

    }

    private void transform() {
        // The callback's thread is not fixed here, so the work is posted to the main thread. The
        // user component is notified first, then the login-success event is broadcast, and only
        // then does the activity finish.
        AppExecutors.getInstance().mainThread().execute(() -> {
            UserComponent.INSTANCE.onLoginsuccess(SimpleLoginActivity.this);
            RxBus.getInstance().postEvent(new EmptyEvent("ev_login_success"));
            finish();
        });
    }

    public void toSimpleHome(){
        finish();
        // The activity finishes in both cases. The simple launch route is opened only when the
        // screen was started from launch.
        if(isFromLaunch){
            ARouter.getInstance()
                    .build("/bangjob/job_launch_simple")
                    .navigation();
        }
    }


    public void doHRErrorAction() {
        IMCustomToast.makeText(
                SimpleLoginActivity.this,
                "HR版本正在开发中，暂请使用电脑登录58同城招人",
                IMCustomToast.TYPE_ALERT).show();
        clearUserLocalData();
    }

    public void doNetErrorAction() {
        clearUserLocalData();
        IMCustomToast.makeText(
                SimpleLoginActivity.this,
                "网络不给力，请检查网络设置",
                IMCustomToast.TYPE_ALERT).show();
    }

    /**
     * Falls back to the default server message unless the throwable is an ErrorResult with a
     * non-empty message. The user data is cleared before the toast is shown.
     */
    public void doLogicErrorAction(Throwable throwable) {
        Logger.te("LoginFragment", "doLogicErrorAction");

        String result = "服务器开小差，请重新登录";
        if(throwable != null && throwable instanceof ErrorResult) {
            String msg = ((ErrorResult)throwable).getMsg();
            if (!TextUtils.isEmpty(msg)) {
                result = msg;
            }
        }
        clearUserLocalData();
        IMCustomToast.makeText( SimpleLoginActivity.this,result,IMCustomToast.TYPE_ALERT).show();
    }

    public void loginWith58(String username, String password) {
        if (!NetworkDetection.getIsConnected(this)) {
            NetErrorToast();
        } else {
            // The busy state and the non-third-party flag are set only when LoginHelper accepts
            // the request. A rejected request leaves the screen idle with no message.
            boolean b = LoginHelper.requestLoginWithAccountPassword(this, username, password);
            if (b) {
                setOnBusy(true);
                isThirdLogin = false;
            }
        }
    }


    private void NetErrorToast() {
        IMCustomToast.showFail(this,"网络链接失败，请重试");
    }

    /**
     * 清除登录用户数据
     */
    private void clearUserLocalData() {
         UserComponent.INSTANCE.logout();
    }


    /**
     * 手机号验证
     * @param phone
     * @param code
     */
    public void loginWithPhoneCode(String phone, String code, String unionID) {
        if (!NetworkDetection.getIsConnected(this)) {
            NetErrorToast();

        } else {
            // If the phone, code or union id is empty, the call is ignored without showing any
            // message.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(unionID)) {

                boolean b = LoginHelper.requestLoginWithPhone(this, phone, code, unionID);
                if (b) {
                    setOnBusy(true);
                    isThirdLogin = false;
                }
            }
        }
    }

    /**
     * 是否只有登录页面
     */
    public boolean isPageHistoryOnlyLogin() {
        // True only when the history holds exactly one entry and that entry is the account login
        // page.
        return pageHistory != null && pageHistory.size() == 1 && pageHistory.get(0) == SimpleLoginActivity.LOGIN_PAGE;
    }

    private void requestSkinResource() {
        addSubscription(submitForObservable(new HomeSkinResourceTask())
                .subscribe(new SimpleSubscriber<HomeSkinResourceVo>() {
                    @Override
                    public void onNext(HomeSkinResourceVo jobHomeSkinResourceVo) {
                        // A download happens only when a theme is present and isDownLoadSkinData
                        // judges it newer than the stored resource. The new theme is stored before
                        // the download starts. When the download finishes, the response is
                        // broadcast as home_top_view_skin_event. Request errors are only logged.
                        if(jobHomeSkinResourceVo != null && jobHomeSkinResourceVo.getTheme() != null) {
                            Logger.dn(String.format("requestSkinResource:%s" ,"jobHomeSkinResourceVo:"+jobHomeSkinResourceVo.toString()));
                            //判断是否下载
                            if(HomeSkinUtils.isDownLoadSkinData(HomeSkinUtils.getTabSkinJsonResource(),jobHomeSkinResourceVo)) {
                                //将最新的数据存储数据下来
                                HomeSkinUtils.setTabSkinJsonResource(jobHomeSkinResourceVo.getTheme());
                                Logger.dn(String.format("requestSkinResource:%s" ,"download request data"));
                                //下载图
                                HomeSkinUtils.downloadSkin(jobHomeSkinResourceVo.getTheme().getSourceUrl()
                                        , HomeTabConfig.TAB_IMAGE_STORAGE_PATH ,
                                        jobHomeSkinResourceVo.getTheme().getMd5(),
                                        downTabResponse -> {
                                            Logger.dn(String.format("requestSkinResource:%s" ,"download finish" + downTabResponse.toString()));
                                            SimpleEvent evenBus = new SimpleEvent("home_top_view_skin_event" , downTabResponse);
                                            RxBus.getInstance().postEvent(evenBus);
                            });
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.dn(String.format("requestSkinResource:%s" ,"request error" + e));
                    }
                })
        );
    }
}
