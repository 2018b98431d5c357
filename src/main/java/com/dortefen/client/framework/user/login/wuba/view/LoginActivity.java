/*
 * Runs the login screen. It swaps four cached fragments into login_root_layout and keeps its own
 * Integer stack of page states to drive the back key. Login requests start from the public
 * loginWith* methods, and SDK results come back through mCallback, which is registered with
 * LoginClient in onCreate and again after RegisterActivity returns. It is unregistered in Finish()
 * and openRegister(). A successful SDK login prepares the user and fetches job info, then lets the
 * current page's fragment react before UserComponent is notified and the activity closes, while
 * failures log the user out, trace the cause and show a toast. RxBus events let other code switch
 * the page, close this activity after the GanjiLoginActivity login, or end the process.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.bugly.crashreport.CrashReport;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.ganji.view.GanjiLoginActivity;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.vo.LoginSdkReport;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.external.IRegisterConfirmPresenter;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.views.RegisterConfirmPresenter;

import java.lang.reflect.Field;
import java.util.Stack;

import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends RxActivity {
    /**
     * Both startLoginActivity overloads put true under this key, so a screen opened through them
     * has switchAccount set; that makes a successful login, or a back press with empty history,
     * just finish.
     */
    private static final String SWITCH_ACCOUNT_EXTRA = "switch_account";
    public static final String FROM_WHERE = "fromWhere";
    /**
     * Matched in onActivityResult to register mCallback again once RegisterActivity returns.
     */
    private final int REGISTER_REQUEST_CODE = 1001;

    /**
     * 当前状态
     */
    int curState = -1;
    private FragmentManager mFragmentManager;

    /**
     * Each fragment is created on its first switch and then reused, so a page keeps the same
     * instance, and whatever it holds, across later switches.
     */
    private LoginGuideFragment mLoginGuideFragment;
    private LoginFragment mLoginFragment;
    private LoginPhoneFragment mLoginPhoneFragment;
    private LoginGateWayFragment mGateWayFragment;

    /**
     * Page states in visit order, with the top normally equal to curState. State 0 is never
     * pushed, and pushing 3 empties the stack first, so back from state 3 cannot reach pages
     * opened before it.
     */
    private Stack<Integer> pageHistory;
    /**
     * 是否第三登录
     */
    private boolean isThirdLogin = false;
    /**
     * 图片验证
     */
    private final int SMS_ERROR_CODE_PIC_VERIFY = 785;
    /**
     * 已经注册
     */
    private final int SMS_ERROR_CODE_PHONE_ALREADY_REGISTERED = 514;
    /**
     * Stays false unless the launching intent carries SWITCH_ACCOUNT_EXTRA.
     */
    public boolean switchAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the status bar; the flag only exists from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Checked with hasExtra so an intent without the key leaves the field at its false
        // default.
        if (getIntent().hasExtra(SWITCH_ACCOUNT_EXTRA)) {
            switchAccount = getIntent().getBooleanExtra(SWITCH_ACCOUNT_EXTRA, false);
        }
        setContentView(R.layout.client_framework_activity_login);
        mFragmentManager = getSupportFragmentManager();
        // The stored page state is reused, except that the UserComponent.LOGIN_PHONE_PAGE value is
        // shown as the gateway page instead.
        int loginState = UserComponent.getLoginPageState();
        if (loginState == UserComponent.LOGIN_PHONE_PAGE) {
            //状态2时改为进入网关页
            loginState = UserComponent.LOGIN_GATEWAY;
        }
        // The stack must exist before switchToFragment pushes the first state.
        checkHistoryStack();
        switchToFragment(loginState, false);
        initEvent();
        // From here until Finish() or openRegister(), the SDK's login, SMS and reset results are
        // delivered to mCallback.
        LoginClient.register(mCallback);
        // The flag is cleared as soon as it is read, so one password change redirects to
        // GanjiLoginActivity only on the next creation, not on every later one.
        boolean isChangePasswdFresh = SpManager.getSP().getBoolean("ganji_passwd_change_after_flag", false);
        if (isChangePasswdFresh) {
            SpManager.getSP().setBoolean("ganji_passwd_change_after_flag", false);
        }
        //赶集渠道或刚修改过赶集密码时跳转赶集登录页
        if (TextUtils.equals(LoginHelper.getChannel(), "job_471") || isChangePasswdFresh) {
            GanjiLoginActivity.startLoginActivity(this);
        }
        // Cleared on every creation of this screen.
        SpManager.getSP().setBoolean("key_user_kickout_flag", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subscriptions go through addSubscription and are delivered on the main thread, so the
     * handlers below can touch fragments and finish the activity directly.
     */
    private void initEvent() {
        //监听赶集登录成功
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_login_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                Finish();
            }
        }));
        // Lets other code change the shown page by posting a SimpleEvent whose attach object is an
        // Integer page state; any other attachment type makes the cast throw.
        addSubscription(RxBus.getInstance().toObservableOnMain("change_login_page").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    int state = (int) ((SimpleEvent)event).getAttachObj();
                    // A state of -1 closes the screen.
                    if (state == -1) {
                        Finish();
                    }
                    if (curState != state){
                        switchToFragment(state,false);
                    }
                }
            }
        }));

        // On this event the current uid is traced and crash reporting is closed before the process
        // is killed and the VM exits.
        addSubscription(RxBus.getInstance().toObservableOnMain("kill").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                Logger.dn(getDebugTag(), "initUserTestEvent, kill");
                ZCMTrace.traceDev("dev_zcm_qemu_kill", String.valueOf(User.getInstance().getUid()));
                CrashReport.closeBugly();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }));
    }

    /**
     * 初始化栈结构
     */
    private void checkHistoryStack() {
        if (pageHistory == null) {
            pageHistory = new Stack<>();
        }
    }

    /**
     * 切换状态
     *
     * @param state
     * @param isGoBack
     */
    public void switchToFragment(int state, boolean isGoBack) {
        // curState is updated before the transaction is built, so it already names the new page
        // even if the commit later fails and is swallowed below.
        Logger.dn(getDebugTag(), "switchToFragment  :  START" + state);
        this.curState = state;
        try {
            // Only forward moves record history; back moves pass isGoBack true and rely on
            // onBackPressed having already popped the stack.
            if (!isGoBack) {
                //正常维护回退栈
                if (state != 0) {
                    checkHistoryStack();
                    //如果是GateWay,就把之前的都删掉
                    if (state == 3) {
                        // Example: history [1, 2] followed by a switch to 3 leaves just [3].
                        clearHistory();
                    }
                    pageHistory.push(state);
                }
            }
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // Back moves slide in from the left and forward moves from the right, so the animation
            // matches the direction.
            if (isGoBack) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
            }
            // Each switch is also added to the fragment back stack, but the back key is handled
            // through pageHistory in onBackPressed instead.
            fragmentTransaction.addToBackStack(null);
            Logger.dn(getDebugTag(), "switchToFragment  tag :" + state);
            // replace swaps out whatever fragment the container held, and the cached instance is
            // reused on later visits.
            switch (state) {
                //引导页
                case UserComponent.LOGIN_GUIDE_PAGE:
                    if (mLoginGuideFragment == null) {
                        mLoginGuideFragment = new LoginGuideFragment();
                    }
                    fragmentTransaction.replace(R.id.login_root_layout, mLoginGuideFragment);
                    break;
                //密码登录
                case UserComponent.LOGIN_PAGE:
                    if (mLoginFragment == null) {
                        mLoginFragment = new LoginFragment();
                    }
                    fragmentTransaction.replace(R.id.login_root_layout, mLoginFragment);
                    break;
                //短信登录
                case UserComponent.LOGIN_PHONE_PAGE:
                    if (mLoginPhoneFragment == null) {
                        mLoginPhoneFragment = new LoginPhoneFragment();
                    }
                    fragmentTransaction.replace(R.id.login_root_layout, mLoginPhoneFragment);
                    break;
                case UserComponent.LOGIN_GATEWAY:
                    if (mGateWayFragment == null) {
                        mGateWayFragment = new LoginGateWayFragment();
                    }
                    fragmentTransaction.replace(R.id.login_root_layout, mGateWayFragment);
                    break;
            }
            Logger.dn(getDebugTag(), "switchToFragment  commit :");
            // Allows the commit even after state has been saved, since RxBus events and SDK
            // callbacks can arrive while the activity is stopped; committing normally at that
            // point would throw IllegalStateException.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure is only logged, leaving curState and pageHistory already updated for the
            // requested state.
            Logger.dn(getDebugTag(), "switchToFragment  error");
            e.printStackTrace();
        }
    }

    /**
     * Runs when job info shows the account fails the isZpUser check; it toasts, logs the user out
     * and traces failure type "1".
     */
    public void doHRErrorAction() {
        IMCustomToast.makeText(this, "HR版本正在开发中，暂请使用电脑登录58同城招人", IMCustomToast.TYPE_ALERT).show();
        clearUserLocalData();
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_faild");
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_failed_type_person", "1");
    }

    /**
     * Chosen when job info could not be loaded and the device has no connection; it traces failure
     * type "3".
     */
    public void doNetErrorAction() {
        Logger.te("LoginFragment", "doLogicErrorAction");
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_faild");
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_failed_type_person", "3");
        clearUserLocalData();
        IMCustomToast.makeText(this, "网络不给力，请检查网络设置", IMCustomToast.TYPE_ALERT).show();
    }

    /**
     * Chosen when job info failed while the network is up; it traces failure type "2" and prefers
     * the server's message.
     */
    public void doLogicErrorAction(Throwable e) {
        Logger.te("LoginFragment", "doLogicErrorAction");
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_faild");
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_failed_type_person", "2");
        String errorMessage = "服务器开小差，请重新登录";
        // Only an ErrorResult carrying a non-empty message replaces the default text; null or any
        // other Throwable keeps it.
        if (e != null && e instanceof ErrorResult) {
            ErrorResult err = (ErrorResult) e;
            if (!TextUtils.isEmpty(err.getMsg())) {
                errorMessage = err.getMsg();
            }
        }
        clearUserLocalData();
        IMCustomToast.makeText(this, errorMessage, IMCustomToast.TYPE_ALERT).show();
    }

    /**
     * Logs the user out through UserComponent so a failed login leaves no half-prepared session;
     * nothing happens if the component is not available.
     */
    private void clearUserLocalData() {
        UserComponent userComponent = Docker.getComponent(UserComponent.class);
        if (userComponent != null) {
            userComponent.logout();
        }
    }

    /**
     * 登录失败
     *
     * @param errorMsg
     * @param loginSDKBean
     */
    public void doLoginErrorAction(String errorMsg, LoginSDKBean loginSDKBean) {
        // No toast when the message is empty or the bean reports the SDK's cancel code, so a
        // user-cancelled login fails silently.
        boolean isToast = true;
        if (TextUtils.isEmpty(errorMsg) || (loginSDKBean != null && loginSDKBean.getCode() == LoginSDKBean.CODE_CANCEL_OPERATION)) {
            isToast = false;
        }
        if (isToast) {
            AndroidUtil.hideSoftKeyboard(this);
            IMCustomToast.showFail(this, errorMsg);
        }
        // 101 is the code reported when the SDK gave no bean.
        int errorCode = 101;
        String msg = "";
        String resultNum = "";
        if (loginSDKBean != null) {
            errorCode = loginSDKBean.getCode();
            msg = loginSDKBean.getMsg();
            // The bean's own message wins over the callback's error text for the trace. For
            // example, bean code 500, msg "bad", name "n" traces content "n:bad" with code "500".
            if (!StringUtils.isNullOrEmpty(msg)) {
                errorMsg = msg;
            }
            if (StringUtils.isNullOrEmpty(errorMsg)) {
                errorMsg = "";
            }
            resultNum = StringUtils.isNullOrEmpty(loginSDKBean.getName()) ? "" : loginSDKBean.getName();
        } else {
            // Without a bean the trace content is just ":" with code "101".
            errorMsg = "";
        }
        clearUserLocalData();
        ZCMTrace.traceWithContent(pageInfo(), "bjob_sdk_login_faild", resultNum + ":" + errorMsg, errorCode + "");
        // Failures on page 3 get an extra gateway trace.
        if (curState == 3) {
            ZCMTrace.trace(pageInfo(), "login_gateway_process_error", "3");
        }
    }

    /**
     * Receives every LoginClient result while registered. Login outcomes branch on the bean's code
     * and the switchAccount flag, and SMS results go to the cached SMS fragment.
     */
    private LoginCallback mCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean isSuccess, String error, LoginSDKBean bean) {
            super.onLoginFinished(isSuccess, error, bean);
            Logger.dn(getDebugTag(), "onLoginFinished-call:" + isSuccess + "=-----=" + error);
            // While the visible page's protocol checkbox is unchecked, or no page with a checkbox
            // is shown, every login result is dropped apart from clearing busy.
            if (!isProtocolCheck()) {
                setOnBusy(false);
                return;
            }
            if (bean != null) {
                int code = bean.getCode();
                Logger.dn(getDebugTag(), "onLoginFinished-code:" + code + "-----regToken" + bean.getRegToken());
                // Code 291 asks the user to confirm registration of a new account through the SDK
                // presenter. The dialog is rebuilt on every 291, so its buttons use the presenter
                // for the current regToken.
                if (code == 291) {
                    setOnBusy(false);
                    final IRegisterConfirmPresenter presenter = RegisterConfirmPresenter.get(bean.getRegToken());
                    // Dismisses any earlier confirmation dialog so only one is showing.
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    confirmDialog = new CustomDialog.Builder(mContext)
                            .setLayout(R.layout.dialog_horizontal_view)
                            .setTitle("")
                            .setMessage("账号不存在,继续登录将为您注册为新的账号")
                            .setNegativeButtonColor(Color.parseColor("#333333"))
                            .setNegativeButton("取消", ((dialog, which) -> presenter.cancel()))
                            .setPositiveButton("继续登录", ((dialog, which) -> presenter.confirm()))
                            .create();
                    confirmDialog.show();
                    return;
                } else if (code == 292) {
                    // Code 292 only clears busy and toasts the SDK's error text; "" + error shows
                    // "null" when error is null.
                    setOnBusy(false);
                    IMCustomToast.show(mContext, "" + error);
                    return;
                }
            }
            // On success the normal path fetches job info. When switching accounts, the activity
            // just finishes and neither job info nor user preparation runs here.
            if (isSuccess) {
                if (switchAccount) {
                    // Finishes after 500 ms on the proxy handler; if getProxyCallbackHandler
                    // returns null nothing is scheduled and the activity stays open.
                    Handler handler = getProxyCallbackHandler();
                    if (handler != null) {
                        handler.postDelayed(() -> Finish(), 500);
                    }
                    return;
                } else {
                    passportLoginSuccessAfterLogic(bean);
                }

            } else {
                setOnBusy(false);
                doLoginErrorAction(error, bean);
            }
            // Reached only by the normal success and failure paths; 291, 292, the switch-account
            // success and the protocol gate all return before this trace.
            addLogSDKTrace("login_sdk_login_finish", String.valueOf(isSuccess), error, null);
        }

        @Override
        public void onSMSCodeSendFinished(boolean isSuccess, String error, VerifyMsgBean verifyMsgBean) {
            super.onSMSCodeSendFinished(isSuccess, error, verifyMsgBean);
            if (verifyMsgBean != null) {
                int errorCode = verifyMsgBean.getCode();
                // Codes 785, 514 and 786 are neither traced nor passed to the SMS fragment.
                if (errorCode == SMS_ERROR_CODE_PIC_VERIFY || errorCode == SMS_ERROR_CODE_PHONE_ALREADY_REGISTERED || errorCode == 786) {
                    return;
                }
                addLogSDKTrace("login_sdk_sms_send_success", String.valueOf(isSuccess), error, String.valueOf(verifyMsgBean.getCode()));
            }
            // A null verifyMsgBean is still passed on, so the fragment must handle a missing bean.
            if (mLoginPhoneFragment != null) {
                mLoginPhoneFragment.handleSMSResp(isSuccess, error, verifyMsgBean);
            }
        }

        @Override
        public void onResetPasswordFinished(boolean isSuccess, String error) {
            super.onResetPasswordFinished(isSuccess, error);
            // Only a successful reset is traced as a password update, while the SDK trace below
            // records both outcomes.
            if (isSuccess) {
                loginPasswordUpdateSuccessReport();
            }
            addLogSDKTrace("login_sdk_reset_pw_success", String.valueOf(isSuccess), error, null);
        }

        @Override
        public void onQQAuthCallback(boolean isSuccess, String msg) {
            // This and the remaining auth and bind callbacks add only a log line after the
            // superclass call; the login itself is finished through onLoginFinished.
            super.onQQAuthCallback(isSuccess, msg);
            Logger.d(getDebugTag(), "onQQAuthCallback" + isSuccess + "--msg---" + msg);
        }

        @Override
        public void onAuthFinished(boolean isSuccess, String msg, LoginSDKBean bean) {
            super.onAuthFinished(isSuccess, msg, bean);
            Logger.d(getDebugTag(), "onAuthFinished" + isSuccess + "--msg---" + msg);
        }

        @Override
        public void onAuthTokenFinished(boolean isSuccess, String error, ResponseAuthBean response) {
            super.onAuthTokenFinished(isSuccess, error, response);
            Logger.d(getDebugTag(), "onAuthTokenFinished" + isSuccess + "--msg---" + error);
        }

        @Override
        public void onWXAuthUploaded(boolean isSuccess, String msg) {
            super.onWXAuthUploaded(isSuccess, msg);
            Logger.d(getDebugTag(), "onWXAuthUploaded" + isSuccess + "--msg---" + msg);
        }

        @Override
        public void onThirdLoginBindFinished(boolean isSuccess, String error) {
            super.onThirdLoginBindFinished(isSuccess, error);
            Logger.d(getDebugTag(), "onThirdLoginBindFinished" + isSuccess + "--msg---" + error);
        }
    };

    @Override
    protected void onResume() {
        // super.onResume() runs inside the try so a framework exception here is reported instead
        // of crashing the login screen.
        try {
            super.onResume();
            setOnBusy(false);
        } catch (Exception e) {
            ZCMCrashReport.report(e, "LoginActivity  exception:");
            callUpActivity();
        }
    }

    private void callUpActivity() {
        try {
            Logger.d(getDebugTag(), "callUpActivity");
            // Sets Activity's private mCalled flag so the framework does not treat the failed
            // super.onResume() as never called; a missing field or denied access is only reported.
            Field mCalledField = Activity.class.getDeclaredField("mCalled");
            mCalledField.setAccessible(true);
            mCalledField.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            ZCMCrashReport.report(e, "LoginActivity callUpActivity IllegalAccessException:");
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            ZCMCrashReport.report(e, "LoginActivity callUpActivity NoSuchFieldException:");
            e.printStackTrace();
        }
    }

    /**
     * Final success step: it traces, hands the activity to UserComponent.onLoginsuccess and then
     * closes the screen through Finish().
     */
    public void doLoginSuccessAction() {
        Logger.te("LoginFragment", "doLoginSuccessAction");
        ZCMTrace.trace(pageInfo(), "bjob_sdk_login_enter_table_fromloading");
        ZCMTrace.trace(pageInfo(), "bjob_login_success");
        //通知用户组件登录成功
        UserComponent userComponent = getComponent(UserComponent.class);
        userComponent.onLoginsuccess(this);
        Finish();
    }

    public void login58FinishedReport(LoginSDKBean loginSDKBean) {
        // A null bean is replaced by a new one, so the request type comes from the bean or, when
        // it is zero or below, from the stored key_login_from_type.
        if (loginSDKBean == null) {
            loginSDKBean = new LoginSDKBean();
        }
        int methodType = loginSDKBean.getRequestType();
        if (loginSDKBean.getRequestType() <= 0) {
            methodType = SpManager.getSP().getInt("key_login_from_type");
        }
        // Each known request type maps to one success trace; any other type reports nothing.
        switch (methodType) {
            case Request.LOGIN:
                login58SuccessReport();
                break;
            case Request.QQ_LOGIN_NO_UI:
                loginQQSuccessReport();
                break;
            case Request.WX_LOGIN_NO_UI:
                loginWXSuccessReport();
                break;
            case Request.WB_LOGIN_NO_UI:
                loginWBSuccessReport();
                break;
            case Request.PHONE_LOGIN:
                loginPhoneSuccessReport();
                break;
            case Request.REGISTER:
                loginRegisterSuccessReport();
                break;

        }
    }

    /**
     * Each report method below traces one fixed id on this page's PageInfo.
     */
    public void login58SuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_58_success");
    }

    public void loginSDSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_sd_success");
    }

    public void loginQQSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_qq_success");
    }

    public void loginWXSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_wx_success");
    }

    public void loginWBSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_wb_success");
    }

    public void loginPhoneSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_phone_success");
    }

    public void loginRegisterSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_register_success");
    }

    /**
     * Called from onResetPasswordFinished when the reset succeeded.
     */
    public void loginPasswordUpdateSuccessReport() {
        ZCMTrace.trace(pageInfo(), "login_password_update_success");
    }

    public void loginRegisterClickReport() {
        ZCMTrace.trace(pageInfo(), "login_register_click");
    }

    public void loginPasswordUpdateClickReport() {
        ZCMTrace.trace(pageInfo(), "login_password_update_click");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.td(getDebugTag(), "onConfigurationChanged");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Logger.td(getDebugTag(), "onSaveInstanceState");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.td(getDebugTag(), "onRestoreInstanceState");
    }

    /**
     * Unregisters the callback and cancels pending non-UI SDK requests before finishing, so no SDK
     * result reaches a closing activity.
     */
    private void Finish() {
        LoginClient.unregister(mCallback);
        LoginClient.cancelNonUIRequests(this);
        finish();
    }

    /**
     * Every log line in this class uses the class's simple name as its tag.
     */
    private String getDebugTag() {
        return LoginActivity.class.getSimpleName();
    }

    /**
     * 打开注册页
     */
    public void openRegister() {
        // The callback is unregistered while RegisterActivity is in front and is registered again
        // in onActivityResult, whatever result comes back.
        loginRegisterClickReport();
        startActivityForResult(new Intent(this, RegisterActivity.class), REGISTER_REQUEST_CODE);
        LoginClient.unregister(mCallback);
    }

    /**
     * QQ登录
     *
     * @param currentPageName
     */
    public void loginWithQQ(String currentPageName) {
        // Marks busy, starts the SDK request and records a third-party login; isThirdLogin is
        // later passed to the page fragment's handleLoginSuccess.
        ZCMTrace.trace(pageInfo(), "login_process_qq_click", currentPageName);
        setOnBusy(true);
        LoginHelper.requestLoginForQQ(this);
        Logger.d(getDebugTag(), "[onClick] === +login_qq");
        isThirdLogin = true;
    }

    /**
     * 微信登录
     *
     * @param currentPageName
     */
    public void loginWithWx(String currentPageName) {
        ZCMTrace.trace(pageInfo(), "login_process_wx_click", currentPageName);
        setOnBusy(true);
        // Same sequence as loginWithQQ, but for the WX request.
        LoginHelper.requestLoginForWX(this);
        Logger.d(getDebugTag(), "[onClick] === +login_wx");
        isThirdLogin = true;
    }

    /**
     * 新浪微博登录
     *
     * @param currentPageName
     */
    public void loginWithWb(String currentPageName) {
        ZCMTrace.trace(pageInfo(), "login_process_wb_click", currentPageName);
        setOnBusy(true);
        // Same sequence as loginWithQQ, but for the WB request.
        LoginHelper.requestLoginForWB(this);
        Logger.d(getDebugTag(), "[onClick] === +login_wb");
        isThirdLogin = true;
    }

    /**
     * 赶集登录
     *
     * @param pageInfo
     * @param currentPageName
     */
    public void loginWithGJ(PageInfo pageInfo, String currentPageName) {
        // Opens GanjiLoginActivity; its success comes back as the "ganji_login_success" event,
        // which finishes this activity.
        ZCMTrace.trace(pageInfo, currentPageName);
        GanjiLoginActivity.startLoginActivity(this);
        isThirdLogin = true;
    }

    /**
     * 账户密码登录
     *
     * @param account
     * @param psw
     */
    public void loginWith58(String account, String psw) {
        // Without a connection only a toast is shown. With one, busy is set only if LoginHelper
        // actually started the request.
        if (NetworkDetection.getIsConnected(this)) {
            boolean flg = LoginHelper.requestLoginWithAccountPassword(this, account, psw);
            if (flg) {
                //触发登录，隐藏登录页
                setOnBusy(true);
                //账号记录登录标识
                isThirdLogin = false;
            }
        } else {
            NetErrorToast();
        }

    }

    /**
     * 短信登录
     *
     * @param phone
     * @param sms
     */
    public void loginWithPhoneCode(String phone, String sms, String waybillbody) {
        if (NetworkDetection.getIsConnected(this)) {
            // Any empty argument makes the call do nothing, with no toast, even when the network
            // is up.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(sms) && !TextUtils.isEmpty(waybillbody)) {
                boolean flg = LoginHelper.requestLoginWithPhone(this, phone, sms, waybillbody);
                if (flg) {
                    //触发登录，隐藏登录页
                    setOnBusy(true);
                    //不是第三方登录
                    isThirdLogin = false;
                }
            }
        } else {
            NetErrorToast();
        }

    }

    private void passportLoginSuccessAfterLogic(LoginSDKBean loginSDKBean) {
        // A null bean goes through login58FinishedReport's stored-type lookup; a non-null bean is
        // reported only when its request type is Request.LOGIN.
        if (loginSDKBean == null) {
            login58FinishedReport(loginSDKBean);
        } else {
            if (loginSDKBean.getRequestType() == Request.LOGIN) {
                loginPhoneSuccessReport();
            }
        }
        // The user is prepared first, then job info is loaded; its result is observed on the main
        // thread because both outcomes update the UI.
        LoginHelper.prepareUser();
        new GetUserJobInfo(pageInfo()).exeForObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                Logger.d(getDebugTag(), "GetUserJobInfoonNext:");
                handleLoginSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Busy is cleared first, then the connection state at failure time decides between
                // the network and logic error paths.
                super.onError(e);
                setOnBusy(false);
                if (!NetworkDetection.getIsConnected(Docker.getGlobalContext())) {
                    doNetErrorAction();
                } else {
                    doLogicErrorAction(e);
                }
            }
        });
    }

    /**
     * Decides the outcome from JobUserInfo.getInstance(): null means an error, a non-isZpUser
     * account gets the HR error, and any other account completes the login.
     */
    private void handleLoginSuccess() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (jobUserInfo != null) {
            if (!jobUserInfo.isZpUser()) {
                setOnBusy(false);
                doHRErrorAction();
                return;
            } else {
                //第一步 按当前页面处理登录成功
                if (curState == 2 && mLoginPhoneFragment != null) {
                    // The page's fragment gets to act first, for example to save what was entered;
                    // state 3 only stores the gateway as the next login page.
                    mLoginPhoneFragment.handleLoginSuccess(isThirdLogin);
                } else if (curState == 1 && mLoginFragment != null) {
                    mLoginFragment.handleLoginSuccess(isThirdLogin);
                } else if (curState == 3 && mGateWayFragment != null) {
                    UserComponent.setLoginPageState(UserComponent.LOGIN_GATEWAY);
                }
                //第二步 完成登录
                setOnBusy(false);
                // Runs for every isZpUser account, even when curState matches no page or its
                // fragment is null.
                doLoginSuccessAction();
            }
        } else {
            // With no job info the same network or logic choice as a failed fetch applies, with a
            // null Throwable so the default message is shown.
            setOnBusy(false);
            if (!NetworkDetection.getIsConnected(Docker.getGlobalContext())) {
                doNetErrorAction();
            } else {
                doLogicErrorAction(null);
            }
        }
    }

    /**
     * Skips an empty trace id; code may be null, as the login and reset traces pass it.
     */
    private void addLogSDKTrace(String traceId, String isSuccess, String msg, String code) {
        if (TextUtils.isEmpty(traceId)) {
            return;
        }
        LoginSdkReport loginSDKReport = new LoginSdkReport();
        loginSDKReport.setCode(code).setIsSuccess(isSuccess).setMsg(msg);
        // A failure building or sending the report is printed and swallowed so tracing never
        // interrupts the login callbacks.
        try {
            ZCMTrace.traceWithContent(pageInfo(), traceId, loginSDKReport.toReprotStr());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除堆栈
     */
    public void clearHistory() {
        // Pops every entry; null or empty history is left as it is.
        if (pageHistory != null && !pageHistory.isEmpty()) {
            while (!pageHistory.isEmpty()) {
                pageHistory.pop();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //拦截返回
        Logger.dn(getDebugTag(), "back click : ");
        // The back key is handled entirely here through pageHistory, since super.onBackPressed()
        // is never called. Example: history [1, 2] on page 2 pops 2 and goes back to 1, and a
        // second back pops 1 and takes the empty-history branch.
        if (pageHistory != null && !pageHistory.isEmpty()) {
            if (curState == pageHistory.peek()) {
                pageHistory.pop();
            }
            if (pageHistory.isEmpty()) {
                // Recursing with an empty stack lands in the else branch below, which finishes or
                // goes to the home screen.
                onBackPressed();
            } else {
                int reStatus = pageHistory.peek();
                // The same state can sit twice on top. For [1, 1] on page 1, the first pop leaves
                // [1], it is popped again and pushed back because the stack emptied, then page 1
                // is shown.
                if (curState == reStatus) {
                    Logger.dn(getDebugTag(), "history: 二次提取");
                    reStatus = pageHistory.pop();
                    if (pageHistory.isEmpty()) {
                        pageHistory.push(reStatus);
                    }
                }
                switchToFragment(reStatus, true);
            }
        } else {
            // Back on empty history finishes only for switch-account launches; otherwise the home
            // screen is brought forward and this activity stays.
            if (switchAccount) {
                Finish();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home, false);
            }
        }
    }

    /**
     * Shared toast for login attempts made without a connection.
     */
    private void NetErrorToast() {
        IMCustomToast.showFail(this, "网络链接失败，请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here.
        if (requestCode == REGISTER_REQUEST_CODE) {
            //从注册页返回后重新注册登录回调
            LoginClient.register(mCallback);
        }

    }

    /**
     * Kept so the next 291 response can dismiss the dialog already shown.
     */
    CustomDialog confirmDialog = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down outside the focused EditText's bounds the keyboard is hidden, and the
        // event is always passed on to super. Any exception while measuring is swallowed so
        // touches still reach the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            try {
                if (v instanceof EditText) {
                    int[] l = {0, 0};
                    v.getLocationInWindow(l);
                    int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top + v.getHeight();
                    if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom) {
                        hideIMSoftKeyboard();
                    }
                }
            } catch (Exception e) {
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 返回栈内是否仅存在登录页
     *
     * @return
     */
    public boolean isPageHistoryOnlyLogin() {
        // True only when the stack holds exactly one entry and it is state 1.
        return pageHistory != null && pageHistory.size() == 1 && pageHistory.get(0) == 1;
    }

    /**
     * 是否同意了协议
     *
     * @return
     */
    public boolean isProtocolCheck() {
        // Only states 1, 2 and 3 with their fragment created can report agreement; -1, 0 or a
        // missing fragment count as not agreed.
        if (curState != -1) {
            if (curState == 3 && mGateWayFragment != null) {
                return mGateWayFragment.isProtocolCheck();
            }
            if (curState == 2 && mLoginPhoneFragment != null) {
                return mLoginPhoneFragment.isProtocolCheck();
            }
            if (curState == 1 && mLoginFragment != null) {
                return mLoginFragment.isProtocolCheck();
            }

        }
        return false;
    }

    /**
     * Where the login was opened from (extra FROM_WHERE); 1 hides the guest entry.
     */
    public int getFromWhere() {
        // Defaults to 0 when the intent has no FROM_WHERE extra.
        return getIntent().getIntExtra(FROM_WHERE, 0);
    }

    /**
     * As startLoginActivity(Context), with the caller's extras (e.g. the guest mode's source page).
     */
    public static void startLoginActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The caller's extras are added after the switch flag, so a bundle that carries
        // switch_account replaces it.
        intent.putExtra(SWITCH_ACCOUNT_EXTRA, true);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the overload above without extras; NEW_TASK lets a non-activity context start the
     * screen.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SWITCH_ACCOUNT_EXTRA, true);
        context.startActivity(intent);
    }

}
