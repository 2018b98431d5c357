/*
 * Shows the accounts stored with biometric login for the login scene, lets the user pick one and
 * verify it through BiometricPresenter, and offers exits to register, third-party login or another
 * login page. onCreate reads options from the incoming request, then binds views, builds the
 * account list with its presenter callbacks and loads accounts, then applies the options; each
 * step uses views or fields set by the one before. The selected account, the failure counter and
 * the switch guard are shared by the list handlers, the click handlers and the presenter result
 * callback, and onResume resets the last two.
 */
package com.dortefen.loginsdk.biometric.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.biometric.BiometricCloser;
import com.dortefen.loginsdk.biometric.BiometricDialogListener;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.BiometricErrorCode;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.FollowKeyboardProtocolController;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ProtocolDialogTipManager;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <strong>功能描述</strong>:生物认证页面
 * </p>
 */
public class BiometricLoginActivity extends UserLoginBaseActivity implements View.OnClickListener, IPageAction {
    private static final String TAG = "BiometricLoginActivity";
    /**
     * Account-list toggle state: HIDE when there is at most one account, UP while the list is
     * open, DOWN while it is folded. UP and DOWN are stored as the arrow view's tag so clicks can
     * read them back; HIDE leaves the tag unchanged.
     */
    private enum ArrowState {
        HIDE,
        UP,
        DOWN
    }
    private ImageButton mTitleLeftBtn;
    private TextView titleView;
    private Button registerButton;
    private ImageView arrowView;
    private TextView userAccountView;
    private ListView userListView;
    private UserBiometricAdapter userAdapter;
    /**
     * Accounts behind the list. handleUserList replaces its contents and the delete handler
     * removes from it, while the adapter keeps its own copy that showUsers refreshes.
     */
    private ArrayList<UserBiometricBean> userBeans = new ArrayList<>();
    private Button biometricLoginButton;
    private TextView switchAccountView;
    private BiometricPresenter biometricPresenter;

    private RecycleImageView wxLoginIcon;
    private RecycleImageView qqLoginIcon;
    private RecycleImageView sinaLoginIcon;
    private RequestLoadingView mLoadingView;
    /**
     * Account used for biometric login and reporting; set to the first loaded account, then
     * changed by list selection or deletion.
     */
    private UserBiometricBean selectedUser;
    /**
     * Failed biometric logins since the last onResume; reaching exactly 3 sends the user to
     * another login page.
     */
    private int failureCount = 0;
    /**
     * Guard that lets only the first switchToOtherLogin call dispatch, until onResume clears it.
     */
    private boolean switchingToOtherLogin = false;
    /**
     * Set once a biometric login starts, so onDestroy knows to cancel verification and remove
     * pending tasks.
     */
    private boolean biometricVerifying = false;
    private Request mRequest;
    private FollowKeyboardProtocolController followKeyboardController;
    /**
     * These three are read from the request params in onCreate, and keep their defaults of 0 and
     * false when the request or its params are null.
     */
    private int logoResId;
    private boolean loginRegisterEnabled;
    private boolean socialLoginEnabled;
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_biometric_login);
        mRequest = Dispatcher2.getRequest(getIntent());
        if (mRequest != null && mRequest.getParams() != null) {
            logoResId = mRequest.getParams().getInt("com.dortefen:loginsdk:logo_res");
            loginRegisterEnabled = mRequest.getParams().getBoolean("com.dortefen:loginsdk:is_login_register_enable");
            // Social icons need the int flag equal to 1 and the SDK-wide switch; otherwise
            // applyLoginOptions hides all three.
            socialLoginEnabled = mRequest.getParams().getInt("com.dortefen:loginsdk:is_social_entrance_enable") == 1 && LoginSettings.sdkEnabled;
        }
        // Views are bound first because the list setup and applyLoginOptions both use them.
        initViews();
        initUserList();
        applyLoginOptions();
        ProtocolDialogTipManager.getInstance().showTip(this, mRequest.getParams(), LoginProtocolController.LOGIN_TIPS);
    }

    private void initViews() {
        mTitleLeftBtn = (ImageButton) findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        titleView.setText(R.string.login_user_title);
        registerButton = (Button) findViewById(R.id.title_right_btn);
        registerButton.setText(R.string.register_text);
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setOnClickListener(this);

        arrowView = (ImageView) findViewById(R.id.user_close);
        arrowView.setOnClickListener(this);
        userAccountView = (TextView) findViewById(R.id.user_account);
        userListView = (ListView) findViewById(R.id.biometric_user_list);
        biometricLoginButton = (Button) findViewById(R.id.biometric_login_button);
        biometricLoginButton.setOnClickListener(this);
        switchAccountView = (TextView) findViewById(R.id.switch_account);
        switchAccountView.setOnClickListener(this);
        logoView = (ImageView) findViewById(R.id.login_sdk_logo);
        wxLoginIcon = (RecycleImageView) findViewById(R.id.wx_login_icon);
        wxLoginIcon.setOnClickListener(this);
        qqLoginIcon = (RecycleImageView) findViewById(R.id.qq_login_icon);
        qqLoginIcon.setOnClickListener(this);
        sinaLoginIcon = (RecycleImageView) findViewById(R.id.sina_login_icon);
        sinaLoginIcon.setOnClickListener(this);
        mLoadingView = (RequestLoadingView) findViewById(R.id.request_loading);
        followKeyboardController = new FollowKeyboardProtocolController(this, new Bundle(), LoginProtocolController.LOGIN_TIPS);
        // While the keyboard is up the logo gives way to the title, and it swaps back when the
        // keyboard goes down.
        followKeyboardController.setKeyBoardActionListener(new FollowKeyboardProtocolController.keyboardListener() {
            @Override
            public void onAction(int keyState) {
                if (keyState == FollowKeyboardProtocolController.KEYBOARD_UP) {
                    logoView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initUserList() {
        userAdapter = new UserBiometricAdapter(this);
        userListView.setAdapter(userAdapter);
        // The presenter is attached to this page before bindPresenterCallbacks registers the
        // dialog and login listeners on it.
        biometricPresenter = new BiometricPresenter(this, true);
        biometricPresenter.attach(this);
        userAdapter.setItemListener(new UserBiometricAdapter.ItemActionListener() {
            @Override
            public void onItemSelect(View v, int position) {
                // 选择用户
                selectedUser = userBeans.get(position);
                if (selectedUser != null) {
                    // Picking an account folds the list, and updateArrowState refreshes the
                    // account label.
                    updateArrowState(ArrowState.DOWN);
                    userListView.setVisibility(View.GONE);
                    ReportBuilder.create(10227L).withParam("selectPosition", String.valueOf(position));
                }
            }

            @Override
            public void onItemDelete(View v, int position) {
                // 删除用户
                if (userBeans == null || position >= userBeans.size()) {
                    LOGGER.d(TAG, "beans is null or position >= size");
                    return;
                }
                // Removes the account locally and deletes its stored biometric record for the
                // login scene. The server is asked to close that biometric token only while the
                // network is available, so a delete made offline skips the server call.
                UserBiometricBean bean = userBeans.remove(position);
                if (bean != null) {
                    UserDataCenter.getInstance().removeUserBiometricByUid(bean.getUid(), BiometricConstants.SCENE_LOGIN);
                    // check device network connection state
                    if (DeviceUtils.isNetworkAvailable()) {
                        BiometricCloser biometricCloser = new BiometricCloser();
                        biometricCloser.requestClose(BiometricCloser.CLOSE_TYPE_PRIMARY, 1,
                                bean.getBiometricToken(), null,null);
                    }
                    ReportBuilder.create(10228L).withParam("selectPosition", String.valueOf(position));
                }
                // After any deletion the first remaining account is selected: deleting position 2
                // of 3 selects position 0, not the next account.
                selectedUser = userBeans.get(0);
                // With one account left the arrow hides; with more, showUsers keeps the list
                // visible under a down arrow.
                if (userBeans.size() <= 1) {
                    // 只有一个用户
                    showUsers(userBeans);
                    updateArrowState(ArrowState.HIDE);
                    userListView.setVisibility(View.GONE);
                } else {
                    // show users
                    showUsers(userBeans);
                    updateArrowState(ArrowState.DOWN);
                }
            }
        });
        // Callbacks are bound before the first load, so login results that come later are handled.
        bindPresenterCallbacks();
        // The first load reports the page-show event. Reloads after a server-side invalid
        // biometric pass false, so that event is not reported again.
        loadUsers(true);
    }

    private void loadUsers(final boolean reportEnabled) {
        // Loads the stored biometric accounts for the login scene through a callback that receives
        // an untyped Object and casts it to a list of beans.
        UserDataCenter.getInstance().getUserBiometrics(5, false, BiometricConstants.SCENE_LOGIN,
                new ICallback() {
                    @Override
                    public void call(Object param) {
                        handleUserList((List<UserBiometricBean>)param);
                    }

                    public void handleUserList(List<UserBiometricBean> userBiometricList) {
                        // A null or empty result leaves the current list and selection untouched.
                        if (userBiometricList != null && userBiometricList.size() > 0) {
                            userBeans.clear();
                            userBeans.addAll(userBiometricList);
                            selectedUser = userBeans.get(0);
                            // One account hides both arrow and list. Several keep the list folded
                            // under a down arrow, so a load never leaves the list open.
                            if (userBeans.size() <= 1) {
                                // 只有一个用户
                                showUsers(userBeans);
                                updateArrowState(ArrowState.HIDE);
                                userListView.setVisibility(View.GONE);
                            } else {
                                // show users
                                showUsers(userBeans);
                                // showUsers has just made the list visible, so it is hidden again
                                // to start folded.
                                userListView.setVisibility(View.GONE);
                                updateArrowState(ArrowState.DOWN);
                            }
                            if (reportEnabled) {
                                report(10213L,selectedUser.getBiometricType());
                            }
                        }
                    }
                });
    }
    private void bindPresenterCallbacks() {
        if (null != biometricPresenter) {
            biometricPresenter.setIBiometricDialogAction(new DialogActionAdapter(this));
            // Handles each login result. A true first value together with code 0 in the second
            // counts as success and finishes the page; anything else shows the message, then
            // reloads, switches away or counts a failure.
            biometricPresenter.addLoginActionWith(new UIAction<Pair<Boolean, PassportCommonBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> prepared) {
                    // A result that arrives after the page started finishing is dropped.
                    if (BiometricLoginActivity.this.isFinishing()) {
                        LOGGER.d(TAG, "prepareAction isFinishing");
                        return;
                    }
                    onLoadFinished();
                    if (prepared.first && (prepared.second != null) && prepared.second.getCode() == 0) {
                        if (selectedUser != null) {
                            report(10221L, selectedUser.getBiometricType());
                        }
                        if (!BiometricLoginActivity.this.isFinishing()) {
                            BiometricLoginActivity.this.finish();
                        }
                    } else {
                        ToastUtils.showToast(prepared.second != null ? prepared.second.getMsg() : "登录失败");
                        // For a server-invalid biometric code, a positive open-biometric count
                        // reloads the accounts and counts one failure; with a count of 0 or less
                        // the page switches login and closes.
                        if (prepared.second != null && BiometricPresenter.isServerBiometricInvalid(prepared.second.getCode())) {
                            LOGGER.d(TAG, "onUpdateUIElements:isServerBiometricInvalid true");
                            if (LoginPrefs.getOpenBiometricCount() > 0) {
                                loadUsers(false);
                                failureCount++;
                            } else {
                                // switch other login
                                switchToOtherLogin();
                                if (!BiometricLoginActivity.this.isFinishing()) {
                                    BiometricLoginActivity.this.finish();
                                }
                            }
                        } else if (prepared.second != null && BiometricErrorCode.isLockedCode(prepared.second.getCode())) {
                            // 后台锁定，切换到其他方式登录
                            switchToOtherLogin();
                        } else {
                            // Any other failure only increases the counter.
                            failureCount++;
                        }

                    }
                    // Checked after every result, success included. The counter is exactly 3 on
                    // the third failure since onResume, for example two plain failures plus one
                    // invalid-biometric reload; the guard in switchToOtherLogin ignores later
                    // calls.
                    if (failureCount == 3) {
                        // switch other login
                        switchToOtherLogin();
                    }
                }
            });
        }
    }

    /**
     * Copies the list into the adapter and shows the ListView; a null or empty list changes
     * neither.
     */
    private void showUsers(ArrayList<UserBiometricBean> userBeans) {
        if (userBeans != null && userBeans.size() > 0) {
            userListView.setVisibility(View.VISIBLE);
            userAdapter.setUsers(userBeans);
            userAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Forwards presenter dialog events to the page through a weak reference, so this listener
     * holds no strong reference to the activity. Events that arrive after the activity is gone or
     * finishing are only logged.
     */
    private static class DialogActionAdapter implements BiometricDialogListener {
        private WeakReference<BiometricLoginActivity> activityRef;

        public DialogActionAdapter(BiometricLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDialogClose() {
            if (isActivityValid()) {
                activityRef.get().onDialogClosed();
            } else {
                LOGGER.d(TAG, "onBiometricDialogClose activity is not valid");
            }
        }

        @Override
        public void onDialogSwitchLogin() {
            if (isActivityValid()) {
                activityRef.get().onDialogSwitchLogin();
            } else {
                LOGGER.d(TAG, "onBiometricDialogSwitchLogin activity is not valid");
            }
        }

        @Override
        public void onDialogDismiss() {
            if (isActivityValid()) {
                activityRef.get().onDialogDismissed();
            } else {
                LOGGER.d(TAG, "onBiometricDialogDismiss activity is not valid");
            }
        }

        @Override
        public void onDialogTryAgain() {
            if (isActivityValid()) {
                activityRef.get().onDialogTryAgain();
            } else {
                LOGGER.d(TAG,"onBiometricDialogTryAgain activity is not valid");
            }
        }

        private boolean isActivityValid() {
            // Valid only while the referenced activity still exists and is not finishing.
            return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing();
        }
    }

    /**
     * Close, dismiss and switch-login all end in onLoginEventDone, which also resets the loading
     * view; try-again restarts verification with the same selected account.
     */
    private void onDialogClosed() {
        onLoginEventDone();
    }

    private void onDialogSwitchLogin() {
        // switch login
        switchToOtherLogin();
        onLoginEventDone();
    }

    private void onDialogDismissed() {
        onLoginEventDone();
    }

    private void onDialogTryAgain() {
        startBiometricLogin();
    }

    /**
     * Opens another login page at most once per guard cycle: the first call sets the guard and
     * dispatches operate 33 when gateway login is possible, otherwise operate 21.
     */
    private void switchToOtherLogin() {
        if (switchingToOtherLogin) {
            LOGGER.d(TAG,"switchOtherLogin:已经跳转，无需二次跳转");
            // 已经跳转
            return;
        }

        switchingToOtherLogin = true;
        Bundle params = mRequest.getParams();
        // Puts the show-biometric flag into the params that are passed to the next page.
        params.putInt("com.dortefen:loginsdk:is_show_biometric_login", 1);
        if (GatewayManager.canGatewayLogin()) {
            Dispatcher2.dispatch(this, new Request.Builder()
                    .setOperate(33)
                    .setExtra(params)
                    .create());

        } else {
            Dispatcher2.dispatch(this, new Request.Builder()
                    .setExtra(params)
                    .setOperate(21)
                    .create());
        }
    }

    private void updateArrowState(ArrowState state) {
        if (state == ArrowState.HIDE) {
            arrowView.setVisibility(View.INVISIBLE);
        } else if (state == ArrowState.UP) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setBackgroundResource(R.drawable.loginsdk_account_uparrow);
            arrowView.setTag(state);
        } else if (state == ArrowState.DOWN) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setBackgroundResource(R.drawable.loginsdk_account_downarrow);
            arrowView.setTag(state);
        }

        // Every arrow update also refreshes the account label, preferring the mobile number: an
        // empty mobile shows the user name instead.
        if (selectedUser != null) {
            String account = TextUtils.isEmpty(selectedUser.getMobile()) ? selectedUser.getUserName() : selectedUser.getMobile();
            userAccountView.setText(account);
            biometricLoginButton.setText(CommonConfig.getString("FingerLoginBtn"));
        }
    }

    /**
     * Each social icon is hidden when its SDK is not injected, and all three are hidden when
     * social login is off. A disabled register button is made invisible but keeps its space.
     */
    private void applyLoginOptions() {
        logoView.setImageResource(logoResId);
        if (!loginRegisterEnabled) {
            registerButton.setVisibility(View.INVISIBLE);
        }
        if (!QQAuthClient.isInject()) {
            qqLoginIcon.setVisibility(View.GONE);
        }
        if (!WXAuth.isInject()) {
            wxLoginIcon.setVisibility(View.GONE);
        }
        if (!WeiboSignInAuth.isInject()) {
            sinaLoginIcon.setVisibility(View.GONE);
        }
        if (!socialLoginEnabled) {
            wxLoginIcon.setVisibility(View.GONE);
            qqLoginIcon.setVisibility(View.GONE);
            sinaLoginIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wx_login_icon) {
            report(10121L);
            LoginActionLog.writeClientLog("login", "wechat", LoginSettings.clientType);
            startThirdLogin(11);
        } else if (view.getId() == R.id.qq_login_icon) {
            report(10122L);
            LoginActionLog.writeClientLog("login", "qq", LoginSettings.clientType);
            startThirdLogin(24);
        } else if (view.getId() == R.id.sina_login_icon) {
            report(10123L);
            LoginActionLog.writeClientLog("login", "sina", LoginSettings.clientType);
            startThirdLogin(25);
        } else if (view.getId() == R.id.title_left_btn) {
            exitPage();
        } else if (view.getId() == R.id.title_right_btn) {
            report(10124L);
            LoginActionLog.writeClientLog("login", "register", LoginSettings.clientType);
            openRegister();
        } else if (view.getId() == R.id.user_close) {
            // 展开收起用户列表
            ArrowState arrowState = (ArrowState) view.getTag();
            if (arrowState == ArrowState.UP) {
                updateArrowState(ArrowState.DOWN);
                userListView.setVisibility(View.GONE);
            } else {
                updateArrowState(ArrowState.UP);
                userListView.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.biometric_login_button) {
            // finger login
            startBiometricLogin();
        } else if (view.getId() == R.id.switch_account) {
            // 其他方式登录
            onLoadFinished();
            switchToOtherLogin();
            if (selectedUser != null) {
                report(10215L, selectedUser.getBiometricType());
            }
        }
    }

    private void startBiometricLogin() {
        if (selectedUser != null) {
            // An open account list is folded before verification starts.
            ArrowState arrowState = (ArrowState) arrowView.getTag();
            if (arrowView.getVisibility() == View.VISIBLE && arrowState == ArrowState.UP) {
                updateArrowState(ArrowState.DOWN);
                userListView.setVisibility(View.GONE);
            }
            // Loading is shown and the verifying flag is set before the presenter starts, so
            // onDestroy can cancel a verification that is still running.
            onLoading();
            biometricVerifying = true;
            biometricPresenter.biometricLogin(selectedUser);
            report(10214L, selectedUser.getBiometricType());
        } else {
            LOGGER.d(TAG,"onClick:没有用户相关指纹数据");
        }

    }

    private void openRegister() {
        Dispatcher2.dispatch(this, new Request.Builder()
                .setExtra(mRequest.getParams())
                .setOperate(2)
                .create());
    }

    private void startThirdLogin(int operate) {
        // Without a connection a toast is shown and nothing starts.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
            return;
        }

        // Maps the operate codes passed by the WeChat, QQ and Weibo icons to report ids; any other
        // code leaves 0.
        long reportId = 0L;
        if (operate == 11) {
            reportId = 10216L;
        } else if (operate == 24) {
            reportId = 10217L;
        } else if (operate == 25) {
            reportId = 10218L;
        }

        if (selectedUser != null) {
            report(reportId, selectedUser.getBiometricType());
        }
        // Only the operate code is sent to the third-party manager, and the loading view stays
        // until thirdLoginCallback runs.
        Request request = new Request.Builder()
                .setOperate(operate)
                .create();
        mLoadingView.stateToLoading(getString(R.string.login_wait_alert));

        ThirdManager.getInstance().handleThirdRequest(request, thirdLoginCallback);
    }

    /**
     * Shows the failure message while the page is alive, and clears loading in every case.
     */
    private IThirdLoginCallback thirdLoginCallback = new IThirdLoginCallback() {
        @Override
        public void onFinish(boolean success, String message) {
            if (!isFinishing() && !success) {
                ToastUtils.showToast(message);
            }
            onLoadFinished();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the page resets the failure count and allows switching again, so a user
        // returning from another login page gets three more tries.
        failureCount = 0;
        switchingToOtherLogin = false;
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != biometricPresenter) {
            biometricPresenter.detach();
        }
        // Pending verification work is cancelled only if a biometric login was started on this
        // page.
        if (biometricVerifying) {
            BiometricPresenter.cancelBiometricVerify();
            BiometricPresenter.removeBiometricAllTask();
        }
    }

    @Override
    public void onLoading() {
        if (mLoadingView != null) {
            mLoadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }
    }

    @Override
    protected void onLoginEventDone() {
        // Runs the base class handling, then also clears the loading view.
        super.onLoginEventDone();
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }
    }
    /**
     * 生物识别相关事件上报
     *
     * @param actionId 业务事件id
     * @param biometricType 生物识别类型
     */
    private void report(long actionId, int biometricType) {
        ReportBuilder.create(actionId).withParam("bioType", String.valueOf(biometricType)).report();
    }

    /**
     * Reports by id alone, for events that carry no biometric type.
     */
    private void report(long actionId) {
        LoginReport.trackEventById(actionId);
    }

    /**
     * Both the back button and the title back button exit here: report, let the presenter exit,
     * log the close, then finish.
     */
    private void exitPage() {
        report(10233L);
        if (biometricPresenter != null) {
            biometricPresenter.onExit();
        }
        LoginActionLog.writeClientLog("login", "close", LoginSettings.clientType);
        if (!isFinishing()) {
            finish();
        }
    }
}
