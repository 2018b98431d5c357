/*
 * Drives the one-key login UI. onCreate reads feature flags from the request params and attaches a
 * GatewayLoginPresenter whose result action ends the flow. On resume a protocol tip is shown, and
 * once it completes the phone number is prefetched to fill the masked number and enable the login
 * button. Clicking the button prefetches again, then fetchPhoneInfo yields a session id and data
 * that the presenter uses to log in. A forbidden or SMS-required gateway result redirects to the
 * same operate as the phone-login entry and finishes the activity. The other entrances dispatch
 * Requests or start third-party logins.
 */
package com.dortefen.loginsdk.activity.account.gatewaylogin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.GatewayLoginPresenter;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.GatewayInfoBean;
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
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ProtocolDialogTipManager;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.views.ProxyRegisterDialog;

import java.util.List;

/**
 * 移动认证一键登录，界面
 */
public class GatewayLoginFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    private final String TAG = GatewayLoginFragment.class.getName();

    /**
     * Comes from request params. It stays 0 when the key is absent, and updateViewVisibility
     * passes it straight to setImageResource.
     */
    private int logoResId;//logo

    private boolean closeEnabled = false; // 是否启用关闭按钮
    private boolean loginRegisterEnabled; // 是否启用注册入口
    private boolean socialEntranceEnabled; // 是否启用社交化登录入口
    private boolean accountLoginSwitchEnabled;
    private boolean biometricLoginEnabled; // 生物识别登录入口

    private Button gatewayLoginButton; //一键登录
    private Request mRequest;

    private Button registerButton;

    private TextView titleView;
    private ImageButton mTitleLeftBtn;

    private TextView accountLoginText;
    private TextView securityPhoneText; //手机号码显示栏
    private TextView gatewayTipsText;
    private TextView biometricLoginText;
    private ImageView logoImage;
    private RecycleImageView wxLoginImage;
    private RecycleImageView qqLoginImage;
    private RecycleImageView sinaLoginImage;
    private View verticalSeparatorLine; //各种登录按钮中间的分割线
    private View biometricSeparatorLine;
    private RequestLoadingView mLoadingView;

    /**
     * Cleared only after a successful login, so onBack no longer calls presenter.onExit while the
     * activity finishes after success.
     */
    private boolean isAllowDestoryCallbak = true;
    private AlertBusiness alertBusiness = new AlertBusiness();
    GatewayLoginPresenter gatewayPresenter;

    public static Fragment newInstance() {
        return new GatewayLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            mRequest = Dispatcher2.getRequest(getActivity().getIntent());
        }

        // logo
        if (mRequest != null && mRequest.getParams() != null) {
            // Missing keys fall back to Bundle defaults (0 or false), except the register
            // entrance, which defaults to true. The social entrance needs the int value 1 and
            // LoginSettings.sdkEnabled. The biometric entrance needs the int value 1.
            logoResId = mRequest.getParams().getInt("com.dortefen:loginsdk:logo_res");
            closeEnabled = mRequest.getParams().getBoolean("com.dortefen:loginsdk:is_close_enable");
            loginRegisterEnabled = mRequest.getParams().getBoolean("com.dortefen:loginsdk:is_login_register_enable", true);
            socialEntranceEnabled = mRequest.getParams().getInt("com.dortefen:loginsdk:is_social_entrance_enable") == 1 && LoginSettings.sdkEnabled;
            accountLoginSwitchEnabled = mRequest.getParams().getBoolean("com.dortefen:loginsdk:is_account_login_switch_enable");
            biometricLoginEnabled = mRequest.getParams().getInt("com.dortefen:loginsdk:is_show_biometric_login") == 1;
        }

        // The presenter is attached before observeGatewayLogin registers its result action, and it
        // is detached in onDestroy.
        gatewayPresenter = new GatewayLoginPresenter(getActivity());
        gatewayPresenter.attach(this);
        observeGatewayLogin();
        LoginReport.trackEventById(10088L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.loginsdk_account_gateway_login_view, container, false);
        initTitleBar(rootView);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        securityPhoneText = rootView.findViewById(R.id.security_phone);
        gatewayLoginButton = rootView.findViewById(R.id.gateway_login_button);
        gatewayLoginButton.setOnClickListener(this);

        // The button starts disabled and is enabled only by refreshProtocol when gateway info has
        // code 0.
        gatewayLoginButton.setClickable(false);
        gatewayLoginButton.setEnabled(false);

        gatewayLoginButton.setText(CommonConfig.getString("GateWayLoginBtn"));

        mLoadingView = rootView.findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);

        logoImage = rootView.findViewById(R.id.login_sdk_logo);

        accountLoginText = rootView.findViewById(R.id.accountLogin);
        accountLoginText.setOnClickListener(this);
        rootView.findViewById(R.id.phoneLogin).setOnClickListener(this);


        qqLoginImage = rootView.findViewById(R.id.qq_login_img);
        sinaLoginImage = rootView.findViewById(R.id.sina_login_img);
        wxLoginImage = rootView.findViewById(R.id.wx_login_img);
        verticalSeparatorLine = rootView.findViewById(R.id.vertical_seperator_line);
        qqLoginImage.setOnClickListener(this);
        sinaLoginImage.setOnClickListener(this);
        wxLoginImage.setOnClickListener(this);

        biometricSeparatorLine = rootView.findViewById(R.id.biometric_seperator_line);
        biometricLoginText = rootView.findViewById(R.id.biometric_login);
        biometricLoginText.setOnClickListener(this);

        // Relies on registerButton, which initTitleBar sets, so initTitleBar must run before
        // initViews in onCreateView.
        updateViewVisibility();
        // Any gateway info already cached by GatewayManager can fill the number and enable the
        // button before the prefetch in onResume returns.
        GatewayInfoBean infoBean = GatewayManager.getInstance().getGatewayInfo();
        refreshProtocol(infoBean);

        //移动登录协议提示
        gatewayTipsText = rootView.findViewById(R.id.gateway_tips);
        // The layout's own tip text is kept when the config string is empty.
        String tips = CommonConfig.getString("GatewayProtocol");
        if (!TextUtils.isEmpty(tips)) {
            gatewayTipsText.setText(tips);
        }
    }

    /**
     * Makes the prefetch run at most once per fragment instance, even if the tip callback
     * completes more than once.
     */
    private boolean needFetchPhone = true;
    /**
     * Set false once the tip completes, so later onResume calls neither show the tip again nor
     * trigger a fetch.
     */
    private boolean needShowGatewayTips = true;

    @Override
    public void onResume() {
        super.onResume();

        if (needShowGatewayTips) {
            //防空
            Bundle params = mRequest.getParams();
            if (params == null) {
                params = new Bundle();
            }
            // Passes the current operator to the tip manager through the params bundle.
            params.putInt("com.dortefen:loginsdk:gateway_type", GatewayManager.getInstance().getOperator());
            ProtocolDialogTipManager.getInstance().showTipWithCallback(getActivity(), params, LoginProtocolController.GATEWAY_TIPS, new ProtocolDialogTipManager.ProtocolCallback() {
                @Override
                public void onComplete() {
                    needShowGatewayTips = false;
                    if (needFetchPhone) {
                        fetchGatewayPhone();
                        needFetchPhone = false;
                    }
                }
            });
        }
    }

    /**
     * Also reached from the error dialog's retry button. The network check comes first, so an
     * offline retry just shows the unavailable state and the same dialog again.
     */
    private void fetchGatewayPhone() {
        //拉起一键登录页的时候，先请求手机号码展示
        if (NetworkUtil.isNetworkAvailable()) {
            mLoadingView.stateToLoading();
            final long startTime = System.currentTimeMillis();
            LoginClient.prefetchPhoneInfo(new LoginClient.IGatewayCallBack() {
                @Override
                public void onGatewayCallBack(GatewayInfoBean beanInfo) {
                    // Reports elapsed milliseconds since startTime with the tag "init";
                    // doOneKeyLogin reports the same event with "login".
                    GatewayManager.reportPrefetchResult(10197L,
                            System.currentTimeMillis() - startTime,
                            "init",
                            beanInfo);
                    // The forbidden check runs before the SMS check. Either one redirects and
                    // finishes the activity, so nothing after it runs.
                    if (handleForbiddenGateway(beanInfo)) {
                        return;
                    }
                    if (shouldJumpToSmsLogin(beanInfo)) {
                        return;
                    }
                    // The callback may arrive after the activity is gone, and touching views or
                    // dialogs then would act on a dead screen.
                    if (isActivityAlive()) {
                        onLoadFinished();
                        if (beanInfo != null && beanInfo.getCode() == 0) {
                            refreshProtocol(beanInfo);
                        } else {
                            showPhoneUnavailable();
                            showErrorDialog("无法获取到您的手机号");
                        }
                    }
                }
            });
        } else {
            if (isActivityAlive()) {
                showPhoneUnavailable();
                showErrorDialog(getString(R.string.net_unavailable_exception_msg));
            }
        }
    }

    /**
     * A social icon is hidden when its SDK is not injected or when the social entrance is off. The
     * biometric entrance is shown only if its flag is on, LoginPrefs counts more than zero and the
     * device can do biometrics.
     */
    private void updateViewVisibility() {

        logoImage.setImageResource(logoResId);

        if (!loginRegisterEnabled) {
            registerButton.setVisibility(View.INVISIBLE);
        }
        if (!QQAuthClient.isInject()) {
            qqLoginImage.setVisibility(View.GONE);
        }
        if (!WXAuth.isInject()) {
            wxLoginImage.setVisibility(View.GONE);
        }
        if (!WeiboSignInAuth.isInject()) {
            sinaLoginImage.setVisibility(View.GONE);
        }
        if (!socialEntranceEnabled) {
            wxLoginImage.setVisibility(View.GONE);
            qqLoginImage.setVisibility(View.GONE);
            sinaLoginImage.setVisibility(View.GONE);
        }
        if (!accountLoginSwitchEnabled) {
            accountLoginText.setVisibility(View.GONE);
            verticalSeparatorLine.setVisibility(View.GONE);
        }
        if (!biometricLoginEnabled || LoginPrefs.getOpenBiometricCount() <= 0 || !BiometricPresenter.isCanDoBiometric()) {
            biometricSeparatorLine.setVisibility(View.GONE);
            biometricLoginText.setVisibility(View.GONE);
        } else {
            try {
                // Only the first returned record decides the label: FACEID_AUTH gives the face
                // text, and any other type gives the fingerprint text. An empty or null list
                // leaves the layout's text.
                UserDataCenter.getInstance().getUserBiometrics(1, false, BiometricConstants.SCENE_LOGIN, new ICallback<List<UserBiometricBean>>() {
                    @Override
                    public void call(List<UserBiometricBean> data) {
                        if (data != null && data.size() > 0) {
                            UserBiometricBean userBiometricBean = data.get(0);
                            if (userBiometricBean != null) {
                                String text = userBiometricBean.getBiometricType() == BiometricConstants.BioType.FACEID_AUTH ? "面容ID登录" : "指纹登录";
                                biometricLoginText.setText(text);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // On any exception the biometric entrance stays visible with its layout text.
                e.printStackTrace();
            }
        }
    }

    private void initTitleBar(View parent) {
        mTitleLeftBtn = parent.findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(this);

        titleView = parent.findViewById(R.id.title);
        // The title text is set but the view stays hidden.
        titleView.setVisibility(View.GONE);
        titleView.setText(R.string.login_user_title);

        registerButton = parent.findViewById(R.id.title_right_btn);
        registerButton.setText(R.string.register_text);
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setOnClickListener(this);
    }

    /**
     * Code 0 shows the phone in security_tip and enables the button. An operator other than 1, 2
     * or 3 then disables it again. For example, code 0 with operator 0 ends with the button
     * disabled and "未取到手机号" shown.
     */
    private void refreshProtocol(GatewayInfoBean infoBean) {

        if (infoBean != null && infoBean.getCode() == 0) {
            securityPhoneText.setText(getString(R.string.security_tip, infoBean.getPhone()));
            gatewayLoginButton.setClickable(true);
            gatewayLoginButton.setEnabled(true);

            Bundle params = mRequest.getParams();
            if (params == null) {
                params = new Bundle();
            }
            params.putInt("com.dortefen:loginsdk:gateway_type", infoBean.getOperator());

            if (infoBean.getOperator() != 2 &&
                    infoBean.getOperator() != 3 &&
                    infoBean.getOperator() != 1) {
                showPhoneUnavailable();
                LOGGER.d(TAG, "refreshProtocol:refreshProtocol : " + infoBean.getOperator());
            }
        } else {
            LOGGER.d(TAG, "refreshProtocol:GatewayLoginBean is null");
            showPhoneUnavailable();
        }
    }

    /**
     * Shows the placeholder number and disables the button, so a one-key login cannot start
     * without a fetched number.
     */
    private void showPhoneUnavailable() {
        securityPhoneText.setText(getString(R.string.security_tip, "未取到手机号"));
        gatewayLoginButton.setClickable(false);
        gatewayLoginButton.setEnabled(false);
    }


    /**
     * Two separate if-chains check the clicked id. All ids differ, so at most one branch runs per
     * click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_btn) {
            // Closing from the title bar clears loading and calls onExit before finishing,
            // mirroring onBack.
            LoginReport.trackEventById(10095L);
            onLoadFinished();
            if (gatewayPresenter != null) {
                gatewayPresenter.onExit();
            }
            getActivity().finish();
        } else if (id == R.id.title_right_btn) {
            Bundle bundle = Dispatcher2.getRequest(getActivity() != null ? getActivity().getIntent() : null).getParams();
            // The register request carries city_type "abroad" in its extras along with the
            // original params.
            bundle.putString("city_type", "abroad");
            Request request = new Request.Builder().
                    setOperate(2).
                    setExtra(bundle).
                    create();
            Dispatcher2.dispatch(getActivity(), request);
        } else if (id == R.id.gateway_login_button) { //点击一键登录
            LoginReport.trackEventById(10089L);
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
                return;
            }
            // Loading is cleared later by the gateway callbacks or by the presenter's result
            // action.
            mLoadingView.stateToLoading();
            doOneKeyLogin();
        } else if (id == R.id.accountLogin) {
            LoginReport.trackEventById(10091L);
            jumpToLogin(35);
        } else if (id == R.id.phoneLogin) {
            LoginReport.trackEventById(10090L);
            jumpToLogin(21);
        }

        if (v.getId() == R.id.wx_login_img) {
            LoginReport.trackEventById(10092L);
            //微信
            LoginActionLog.writeClientLog(getActivity(), "login", "wechat", LoginSettings.clientType);
            startThirdLogin(11);
        } else if (v.getId() == R.id.qq_login_img) {
            LoginReport.trackEventById(10093L);
            LoginActionLog.writeClientLog(getActivity(), "login", "qq", LoginSettings.clientType);
            //qq
            startThirdLogin(24);
        } else if (v.getId() == R.id.sina_login_img) {
            LoginReport.trackEventById(10094L);
            //新浪
            LoginActionLog.writeClientLog(getActivity(), "login", "sina", LoginSettings.clientType);
            startThirdLogin(25);
        } else if (v.getId() == R.id.biometric_login) {
            Request request = new Request.Builder().setOperate(44).setExtra(mRequest.getParams()).create();
            Dispatcher2.dispatch(getContext(), request);
        }
    }

    /**
     * Checks the network, shows loading with the wait text, then hands the request to
     * ThirdManager. thirdLoginCallback clears the loading.
     */
    private void startThirdLogin(int operate) {

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            return;
        }
        Request request = new Request.Builder().
                setOperate(operate).
                create();
        mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
        ThirdManager.getInstance().handleThirdRequest(request, thirdLoginCallback);
    }

    private IThirdLoginCallback thirdLoginCallback = new IThirdLoginCallback() {
        @Override
        public void onFinish(boolean success, String message) {
            // Failure messages are shown only while the activity is alive, but loading is reset in
            // every case.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!success) {
                    ToastUtils.showToast(message);
                }
            }
            onLoadFinished();
        }
    };


    /**
     * Runs in two stages: prefetch to confirm the number and operator, then fetchPhoneInfo for the
     * session id and data the presenter needs.
     */
    private void doOneKeyLogin() {
        final long startTime = System.currentTimeMillis();
        LoginClient.prefetchPhoneInfo(new LoginClient.IGatewayCallBack() {
            @Override
            public void onGatewayCallBack(GatewayInfoBean beanInfo) {
                GatewayManager.reportPrefetchResult(10197L,
                        System.currentTimeMillis() - startTime,
                        "login",
                        beanInfo);
                // A null prefetch result gives operator 0, which the second stage may replace.
                final int operator = beanInfo != null ? beanInfo.getOperator() : 0;
                if (handleForbiddenGateway(beanInfo)) {
                    return;
                }
                if (shouldJumpToSmsLogin(beanInfo)) {
                    return;
                }
                if (isActivityAlive()) {
                    if (beanInfo != null && beanInfo.getCode() == 0) {
                        refreshProtocol(beanInfo);
                        LoginClient.fetchPhoneInfo(beanInfo,
                                new LoginClient.IGatewayCallBack() {
                                    @Override
                                    public void onGatewayCallBack(GatewayInfoBean gatewayInfoBean) {
                                        // The second stage gets the same SMS redirect check as the
                                        // first.
                                        if (shouldJumpToSmsLogin(gatewayInfoBean)) {
                                            return;
                                        }
                                        if (gatewayInfoBean.getCode() == 0) {
                                            int loginType = operator;
                                            // The operator from the second stage is used only when
                                            // the prefetch gave 0. For example, prefetch 0 and
                                            // fetch 2 gives 2, while prefetch 3 stays 3 whatever
                                            // the fetch says.
                                            if (operator == 0 && gatewayInfoBean.getOperator() != 0) {
                                                loginType = gatewayInfoBean.getOperator();
                                            }
                                            // The outcome comes back through the action registered
                                            // in observeGatewayLogin.
                                            gatewayPresenter.gatewayLogin(gatewayInfoBean.getSessionId(), gatewayInfoBean.getData(), loginType);
                                        } else {
                                            // A failed second stage ends loading and offers retry,
                                            // which restarts only the prefetch, not the login.
                                            onLoadFinished();
                                            showErrorDialog(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_FETCH_INFO_FAILED));
                                        }
                                    }
                                });
                    } else if (isActivityAlive()) {
                        onLoadFinished();
                        showPhoneUnavailable();
                        showErrorDialog("无法获取到您的手机号");
                    }
                }
            }
        });
    }

    /**
     * Returns true after redirecting and finishing, so callers must stop processing that result.
     */
    private boolean shouldJumpToSmsLogin(GatewayInfoBean beanInfo) {
        if (beanInfo != null && beanInfo.needJumpPhoneDynamicLogin()) {
            ToastUtils.showToast("本机号码获取失败，请使用验证码登录");
            jumpToLogin(21);
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Same contract as shouldJumpToSmsLogin, with a different toast, for a gateway marked
     * forbidden.
     */
    private boolean handleForbiddenGateway(GatewayInfoBean beanInfo) {
        if (beanInfo != null && beanInfo.hasForbid()) {
            ToastUtils.showToast("一键登录服务异常，请使用手机验证码登录");
            jumpToLogin(21);
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 跳转到登录界面
     */
    private void jumpToLogin(int operate) {
        // Forwards the original request params as extras, so the next login page keeps the
        // caller's settings.
        Bundle bundle = Dispatcher2.getRequest(getActivity() != null ? getActivity().getIntent() : null).getParams();
        Request request = new Request.Builder().
                setOperate(operate).
                setExtra(bundle).
                create();
        Dispatcher2.dispatch(getActivity(), request);
    }

    /**
     * A true first value with a successful bean finishes the activity and skips onExit. A true
     * first value without success shows a generic toast. A false first value with a proxy-register
     * bean opens ProxyRegisterDialog with its reg token. Any other false value toasts the bean's
     * message, or the generic text when the bean is null.
     */
    private void observeGatewayLogin() {
        gatewayPresenter.addGatewayLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> pair) {
                if (isActivityAlive()) {
                    onLoadFinished();
                    if (pair.first) {
                        //登录成功跳转
                        if (pair.second != null && pair.second.isSucc()) {
                            isAllowDestoryCallbak = false;
                            getActivity().finish();
                        } else {
                            ToastUtils.showToastById(R.string.network_login_unuseable);
                        }
                    } else {
                        //登录失败 提示
                        if (pair.second != null && pair.second.isProxyRegister()) {
                            logPageAction("show");
                            new ProxyRegisterDialog(getContext(), pair.second.getRegToken(), new ProxyRegisterDialog.ProxyRegisterCallback() {
                                @Override
                                public void confirm() {
                                    logPageAction("confirm");
                                    // Confirming only switches to the loading state here and
                                    // reports the action.
                                    onLoading();
                                }

                                @Override
                                public void cancel() {
                                    logPageAction("cancel");
                                }
                            }).show();
                        } else {
                            if (pair.second != null) {
                                ToastUtils.showToast(pair.second.getMsg());
                            } else {
                                ToastUtils.showToastById(R.string.network_login_unuseable);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports a page-action event with page "gateway" and the given action ("show", "confirm" or
     * "cancel").
     */
    private void logPageAction(String action) {
        ReportBuilder.create(10241L).withParam("page", "gateway")
                .withParam("action", action).report();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gatewayPresenter != null) {
            // Detaching pairs with the attach in onCreate, so presenter results cannot reach a
            // destroyed fragment.
            gatewayPresenter.detach();
        }
    }

    @Override
    public boolean onBack() {
        // Calls onExit unless a login already succeeded. It always returns false, so the activity
        // still reports the cancel and closes.
        LoginReport.trackEventById(10095L);
        if (isAllowDestoryCallbak) {
            if (gatewayPresenter != null) {
                gatewayPresenter.onExit();
            }
        }
        return false;
    }

    /**
     * False when the fragment is detached or its activity is finishing; every callback that
     * updates the UI checks this first.
     */
    private boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null) {
            LOGGER.d(TAG, "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            LOGGER.d(TAG, "activity is finishing");
            return false;
        }
        return true;
    }

    @Override
    public void onLoading() {
        // mLoadingView is null until onCreateView runs, so these calls are no-ops before then.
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

    private void showErrorDialog(String message) {
        if (alertBusiness != null && isActivityAlive()) {
            // "再试一次" reruns fetchGatewayPhone. "更换登录方式" goes to the same operate as the
            // phone-login entry. A back press only closes the dialog.
            alertBusiness.showDialog(getActivity(), "提示", message, "再试一次", "更换登录方式", new IDialogCallback() {
                @Override
                public void onPositiveBtnClick() {
                    fetchGatewayPhone();
                }

                @Override
                public void onNegativeBtnClick() {
                    jumpToLogin(21);
                }

                @Override
                public void onBackClick() {

                }
            });
        }
    }
}
