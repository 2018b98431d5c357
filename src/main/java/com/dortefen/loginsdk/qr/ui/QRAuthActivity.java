/*
 * Shows the QR login authorization screen and drives it from the login check to the final result.
 * refreshAuthState makes sure a user is logged in and the network is up, then asks the presenter
 * for the init data. The reply shows the account to authorize, shows an account-mismatch tip, or
 * opens a dialog. Which of the two info containers is visible then decides what the commit button
 * does: commit the authorization, or switch account through login. Progress and the final outcome
 * go to the IQRCallback in the static pendingRequest, used only while its token matches this
 * screen's token.
 */
package com.dortefen.loginsdk.qr.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.external.ILoginBusiness;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.qr.IQRCallback;
import com.dortefen.loginsdk.qr.QRAuthBean;
import com.dortefen.loginsdk.qr.QRAuthPresenter;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.AnimatedDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * 扫码登录页
 */
public class QRAuthActivity extends LoginBaseActivity implements View.OnClickListener {

    private static final String TAG = "QRAuthActivity";
    private RequestLoadingView mLoadingView;
    private ImageButton mTitleLeftBtn;
    private TextView titleText;
    private Button titleRightBtn;

    private TextView tipInfoView;
    private CircleImageView userHeadView;
    private TextView userAccountView;
    private TextView cancelAuthView;
    private Button commitBtn;

    //用于处理二维码回调
    private static Pair<String, IQRCallback> pendingRequest;


    private QRAuthPresenter presenter;
    private AnimatedDialog mCommonTipsDialog;
    private AnimatedDialog.Builder mBuilder;

    /**
     * container wraps both info areas; after showAuthInfo or showAccountMismatch exactly one of
     * accountInfoContainer and tipInfoContainer is visible, and onClick and cancelAuth branch on
     * which one it is.
     */
    private RelativeLayout container;
    private LinearLayout accountInfoContainer;
    private LinearLayout tipInfoContainer;

    //二维码授权登录码
    private String token;
    /**
     * Read from the intent together with token and passed unchanged to both presenter requests.
     */
    private String subject;
    //授权信息是否已展示过
    private boolean isInit = false;

    /**
     * The activity is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * set. The callback is kept in the static pendingRequest, keyed by token, rather than in the
     * intent; a later start() replaces it, so an earlier screen with a different token then gets
     * no callback.
     */
    public static void start(Context context, String token, String subject, IQRCallback callback) {
        Intent intent = new Intent(context, QRAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("token", token);
        intent.putExtra("subject", subject);
        pendingRequest = new Pair<>(token, callback);
        Context appContext = context.getApplicationContext();
        appContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_q_r_auth);

        // Registered before the first refreshAuthState, so a login opened from this screen leads
        // back into the flow; it is unregistered in onDestroy.
        LoginClient.register(mSimpleLoginCallback);

        // token and subject must be read before refreshAuthState sends them, and the views must
        // exist before it changes their visibility.
        parseIntent();
        initPresenter();
        initTitleBar();
        initView();
        initPresenter();
        refreshAuthState();
    }

    private void parseIntent() {
        token = getIntent().getStringExtra("token");
        subject = getIntent().getStringExtra("subject");
    }

    private void initView() {
        tipInfoView = (TextView) findViewById(R.id.tip_info);
        userHeadView = (CircleImageView) findViewById(R.id.user_head);
        userAccountView = (TextView) findViewById(R.id.user_account);
        accountInfoContainer = (LinearLayout) findViewById(R.id.account_info_container);
        tipInfoContainer = (LinearLayout) findViewById(R.id.tip_info_container);
        cancelAuthView = (TextView) findViewById(R.id.cancel_auth);
        commitBtn = (Button) findViewById(R.id.commit_btn);
        container = (RelativeLayout) findViewById(R.id.container);

        cancelAuthView.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        mLoadingView = (RequestLoadingView) findViewById(R.id.request_loading);
    }

    private void initTitleBar() {
        mTitleLeftBtn = (ImageButton) findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("授权登录");
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setText(R.string.register_text);
        titleRightBtn.setVisibility(View.GONE);
        titleRightBtn.setOnClickListener(this);
    }


    /**
     * Also the retry path: the default positive dialog button and a successful login both come
     * back here.
     */
    private void refreshAuthState() {
        if (!LoginClient.isLogin()) {
            // Without a login there is nothing to authorize, so the login flow is opened instead.
            launchLogin();
        } else {
            if (!NetworkUtil.isNetworkAvailable()) {
                showErrorDialog("", getResources().getString(R.string.net_unavailable_exception_msg));
            } else {
                showLoading();
                // Both info areas are hidden while loading, so a retry shows no stale account or
                // tip, and onClick and cancelAuth see neither area as visible.
                container.setVisibility(View.GONE);
                accountInfoContainer.setVisibility(View.GONE);
                tipInfoContainer.setVisibility(View.GONE);
                // The init result arrives later, in the action registered by initPresenter.
                presenter.requestQRInit(token, subject);
                if (getCallback() != null) {
                    getCallback().onQRProcessUpdate(IQRCallback.START_INIT, null);
                }
            }
        }
    }

    /**
     * 展示扫码信息
     */
    private void showAuthInfo(PassportCommonBean passportCommonBean) {
        if (passportCommonBean == null) {
            return;
        }
        if (getCallback() != null) {
            getCallback().onQRProcessUpdate(IQRCallback.AUTH_SHOW, null);
        }
        // Marks that init data has been shown, which stops a later login failure with code 101
        // from cancelling the screen.
        isInit = true;
        report(10242L);
        container.setVisibility(View.VISIBLE);
        tipInfoContainer.setVisibility(View.GONE);
        // Making accountInfoContainer visible is what turns the commit button into a
        // confirm-authorization button in onClick.
        accountInfoContainer.setVisibility(View.VISIBLE);
        commitBtn.setText(R.string.loginsdk_allow_login);
        userAccountView.setText(passportCommonBean.getUname());
        String faceUrl = passportCommonBean.getFaceUrl();
        if (!TextUtils.isEmpty(faceUrl)) {
            // The avatar loads asynchronously; a null or recycled bitmap falls back to the default
            // avatar, as an empty URL does.
            RequestClient.loadImage(faceUrl, new ICallback<Bitmap>() {
                @Override
                public void call(Bitmap bitmap) {
                    showAvatar(bitmap);
                }

                public void showAvatar(Bitmap bitmap) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        userHeadView.setImageResource(R.drawable.login_fill_default_avatar);
                    } else {
                        userHeadView.setImageBitmap(bitmap);
                    }
                }
            });
        } else {
            userHeadView.setImageResource(R.drawable.login_fill_default_avatar);
        }
    }


    /**
     * 后台账号和客户端不一致信息展示
     */
    private void showAccountMismatch(PassportCommonBean passportBean) {
        if (passportBean == null) {
            return;
        }
        if (getCallback() != null) {
            // Unlike AUTH_SHOW, this update carries the server code and message, so the caller can
            // see why the accounts differ.
            getCallback().onQRProcessUpdate(IQRCallback.ACCOUNT_DISACCORD_SHOW, new QRAuthBean(passportBean.getCode(), passportBean.getMsg()));
        }
        isInit = true;
        report(10245L);
        container.setVisibility(View.VISIBLE);
        accountInfoContainer.setVisibility(View.GONE);
        // With tipInfoContainer visible, the commit button switches account instead of
        // authorizing.
        tipInfoContainer.setVisibility(View.VISIBLE);
        // The tip format takes two arguments, and both are filled with the same user name from the
        // server reply.
        String tips = getResources().getString(R.string.loginsdk_qr_auth_tip, passportBean.getUname(), passportBean.getUname());
        tipInfoView.setText(tips);
        commitBtn.setText(R.string.loginsdk_switch_account);

    }

    /**
     * Creates the presenter and registers the handlers for the two request results; it must run
     * before refreshAuthState, which uses presenter.
     */
    private void initPresenter() {
        presenter = new QRAuthPresenter(this);
        //设置V层
        presenter.attach(this);
        presenter.addInitAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(final Pair<Boolean, PassportCommonBean> booleanPairPair) {
                // Loading ends first, whatever the outcome.
                hideLoading();
                //请求成功
                if (booleanPairPair.first && booleanPairPair.second != null) {
                    PassportCommonBean passBean = booleanPairPair.second;
                    final int code = passBean.getCode();
                    switch (code) {
                        case 0: {
                            showAuthInfo(passBean);
                            break;
                        }
                        default:
                            showErrorDialog("提示", passBean.getMsg());
                            break;
                    }
                } else {
                    if (booleanPairPair.second == null) {
                        showErrorDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
                    } else {
                        PassportCommonBean passBean = booleanPairPair.second;
                        if (getCallback() != null) {
                            getCallback().onQRProcessUpdate(IQRCallback.INIT_ERROR, new QRAuthBean(passBean.getCode(), passBean.getMsg()));
                        }
                        // When ErrorCode.isTicketAvailable is false for the code, the dialog's
                        // positive button opens login instead of retrying. Only otherwise is
                        // EC_ACCOUNT_DISACCORD checked, and any other code gets the retry dialog.
                        final boolean isTicketAvailable = ErrorCode.isTicketAvailable(passBean.getCode());
                        if (!isTicketAvailable) {
                            showTipsDialog("提示", booleanPairPair.second.getMsg(), "去登录", "取消", new Runnable() {
                                @Override
                                public void run() {
                                    launchLogin();
                                }
                            });
                        } else {
                            final int errorCode = passBean.getCode();
                            if (errorCode == ErrorCode.EC_ACCOUNT_DISACCORD) {
                                LOGGER.d(TAG, "AuthAction:账号不一致");
                                //展示账号不一致提示
                                showAccountMismatch(passBean);
                            } else {
                                showErrorDialog("提示", booleanPairPair.second.getMsg());
                            }
                        }
                    }
                }
            }
        });
        presenter.addAuthAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(final Pair<Boolean, PassportCommonBean> booleanPairPair) {
                hideLoading();
                if (booleanPairPair.first && booleanPairPair.second != null) {
                    PassportCommonBean passBean = booleanPairPair.second;
                    final int code = passBean.getCode();
                    switch (code) {
                        case 0:
                            // On success the screen closes, and the caller gets the final result
                            // with code 0 and the server message.
                            finish();
                            if (getCallback() != null) {
                                getCallback().onQRProcessFinished(passBean.getCode(), passBean.getMsg());
                            }
                            break;
                        default:
                            showErrorDialog("提示", passBean.getMsg());
                            break;
                    }
                } else {
                    if (booleanPairPair.second == null) {
                        showErrorDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
                    } else {
                        PassportCommonBean passBean = booleanPairPair.second;
                        if (getCallback() != null) {
                            // AUTH_ERROR carries the server code and message to the caller before
                            // any dialog or tip is shown.
                            getCallback().onQRProcessUpdate(IQRCallback.AUTH_ERROR, new QRAuthBean(passBean.getCode(), passBean.getMsg()));
                        }
                        final int errorCode = passBean.getCode();
                        // Here the mismatch check comes before the ticket check, the reverse of
                        // the init handler, so EC_ACCOUNT_DISACCORD always shows the tip.
                        if (errorCode == ErrorCode.EC_ACCOUNT_DISACCORD) {
                            LOGGER.d(TAG, "AuthAction:账号不一致");
                            //展示账号不一致提示
                            showAccountMismatch(passBean);
                        } else {
                            //登录失效会走这里，并且加上重新登录按钮
                            final boolean isTicketAvailable = ErrorCode.isTicketAvailable(passBean.getCode());
                            if (!isTicketAvailable) {
                                showTipsDialog("提示", booleanPairPair.second.getMsg(), "去登录", "取消", new Runnable() {
                                    @Override
                                    public void run() {
                                        launchLogin();
                                    }
                                });
                            } else {
                                showErrorDialog("提示", booleanPairPair.second.getMsg());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 跳转到登录
     */
    private void launchLogin() {
        // With no ILoginBusiness, the SDK's own login page opens and this screen stays, so the
        // login callback can resume with refreshAuthState. With one, the host app handles login,
        // the caller gets EC_LOCAL_AUTH_CANCEL, and this screen closes.
        ILoginBusiness business = LoginSettings.getLoginBusiness();
        LOGGER.d(TAG, "launchLogin:login business is null?" + (business == null));
        if (business == null) {
            LoginClient.launch(this, new Request.Builder().setOperate(1).setRegistEnable(false).create());
        } else {
            // An exception from onLaunchLogin is only logged, so the cancel result and the finish
            // still happen.
            try {
                business.onLaunchLogin(true);
            } catch (Exception e) {
                LOGGER.d(TAG, "launchLogin:onLaunchLogin", e);
            }
            //回调授权结果
            if (getCallback() != null) {
                getCallback().onQRProcessFinished(ErrorCode.EC_LOCAL_AUTH_CANCEL, ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_CANCEL));
            }
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // If super finishes the activity, finishActivity inside cancelAuth sees isFinishing() and
        // does not call finish again.
        super.onBackPressed();
        cancelAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detach();
        }
        // The login callback is unregistered so that a later login does not call refreshAuthState
        // on this destroyed screen.
        LoginClient.unregister(mSimpleLoginCallback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            cancelAuth();
        } else if (v.getId() == R.id.cancel_auth) {
            cancelAuth();
        } else if (v.getId() == R.id.commit_btn) {
            //无网络时提示并返回
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToast(getResources().getString(R.string.net_unavailable_exception_msg));
                return;
            }
            //1:授权确定
            if (accountInfoContainer.getVisibility() == View.VISIBLE) {
                showLoading();
                if (getCallback() != null) {
                    getCallback().onQRProcessUpdate(IQRCallback.COMMIT_AUTH, null);
                }
                report(10243L);
                // The result arrives in the auth action registered by initPresenter.
                presenter.requestQRAuth(token, subject);
            } else if (tipInfoContainer.getVisibility() == View.VISIBLE) {
                //切换账号：拉起登录页面
                if (getCallback() != null) {
                    getCallback().onQRProcessUpdate(IQRCallback.SWITCH_ACCOUNT, null);
                }
                report(10246L);
                launchLogin();
            } else {
                LOGGER.d(TAG, "onClick:commit_btn: 没有匹配上");
            }
        }
    }

    /**
     * 授权取消
     */
    private void cancelAuth() {
        // Every cancel path ends here, reporting EC_LOCAL_AUTH_CANCEL to the caller and closing;
        // the report action depends on which container was visible, and none is sent if neither
        // was.
        LOGGER.d(TAG, "cancelAuth:");
        if (accountInfoContainer.getVisibility() == View.VISIBLE) {
            report(10244L);
        } else if (tipInfoContainer.getVisibility() == View.VISIBLE) {
            report(10247L);

        } else {
            LOGGER.d(TAG, "onClick:cancelAuth: 没有匹配上");
        }
        if (getCallback() != null) {
            getCallback().onQRProcessFinished(ErrorCode.EC_LOCAL_AUTH_CANCEL, ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_CANCEL));
        }
        finishActivity();
    }

    private void showErrorDialog(String title, String tips) {
        // Error dialogs use the retry label and no positive callback, so their positive button
        // re-runs refreshAuthState.
        showTipsDialog(title, tips, "再试一次", "取消", null);
    }

    private void showTipsDialog(String title, String tips, String okStr, String cancelStr, final Runnable positiveButtonCallback) {
        // Only one tips dialog is kept; an open one is dismissed before a new one replaces it.
        if (mCommonTipsDialog != null) {
            mCommonTipsDialog.dismiss();
            mCommonTipsDialog = null;
        }
        TextUtils.isEmpty(title);
        // A null or empty message is shown as an empty string.
        if (TextUtils.isEmpty(tips)) {
            tips = "";
        }
        mBuilder = new AnimatedDialog.Builder(this);
        mBuilder.setTitle("");
        mBuilder.setMessage(tips);
        mBuilder.setPositiveButton(okStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }
                // A given callback replaces the retry; without one, the flow restarts from
                // refreshAuthState.
                if (null != positiveButtonCallback) {
                    positiveButtonCallback.run();
                } else {
                    refreshAuthState();
                }
            }
        });
        mBuilder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }
                // The negative button ends the whole flow as a cancel, not just the dialog.
                cancelAuth();
            }
        });
        mCommonTipsDialog = mBuilder.create();
        // Touches outside cannot dismiss the dialog, so the user has to choose a button or press
        // back.
        mCommonTipsDialog.setCanceledOnTouchOutside(false);
        mCommonTipsDialog.setCancelable(true);
        mCommonTipsDialog.show();
    }

    private void showLoading() {
        if (mLoadingView != null) {
            // Moves only from Normal to Loading, so repeated calls change nothing; hideLoading
            // likewise moves only from Loading to Normal.
            if (mLoadingView.getState() == RequestLoadingView.State.Normal) {
                mLoadingView.stateToLoading();
            }
        }
    }

    private void hideLoading() {
        if (mLoadingView != null) {
            if (mLoadingView.getState() == RequestLoadingView.State.Loading) {
                mLoadingView.stateToNormal();
            }
        }

    }


    /**
     * Reacts to login results while this screen is registered: success restarts the flow, and a
     * failure with code 101 cancels the authorization only if nothing has been shown yet (isInit
     * false); otherwise the shown screen stays.
     */
    private final SimpleLoginCallback mSimpleLoginCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean isSuccessful, String info, LoginSDKBean loginSDKBean) {
            super.onLoginFinished(isSuccessful, info, loginSDKBean);
            if (isSuccessful) {
                refreshAuthState();
            } else {
                if (loginSDKBean != null) {
                    if (loginSDKBean.getCode() == 101) {
                        if (!isInit) {
                            cancelAuth();
                        }
                    }
                }
            }
        }
    };

    private void finishActivity() {
        // Prevents a second finish when back or another path has already started finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    private IQRCallback getCallback() {
        // The callback is returned only when the stored token is non-empty and equal to this
        // screen's token. A null or empty token, or one replaced by a newer start(), gives null,
        // and every callback call is then skipped.
        if (pendingRequest != null) {
            String mToken = pendingRequest.first;
            if (!TextUtils.isEmpty(mToken)) {
                if (mToken.equals(token)) {
                    return pendingRequest.second;
                }
            }
        }
        return null;
    }


    /**
     * 打点
     */
    private void report(long action) {
        // Each event is sent with the current user ID from LoginClient.
        ReportBuilder.create(action).withParam("userID", LoginClient.getUserID()).report();
    }
}
