/*
 * Shows a consent screen on which a signed-in user lets a receiver app get an auth code from this
 * provider. Each time the activity comes to the foreground, checkAuthInfo reads the pending route
 * from AuthManager. With no route it reports failure and closes; without a login it launches the
 * SDK login flow and waits for mLoginCallback; with a login it asks AuthInitPresenter for the page
 * data. An authStatus of 0 shows the page and the confirm button, 1 goes straight to
 * AuthCodePresenter, and a code reply of 0 finishes the activity. Failures open one shared tips
 * dialog whose positive button retries through checkAuthInfo and whose negative button reports
 * cancellation through Dispatcher2.
 */
package com.dortefen.loginsdk.auth.provider;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.auth.AuthManager;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.auth.bean.AuthRouteBean;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.AuthCodePresenter;
import com.dortefen.loginsdk.login.AuthInitPresenter;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.views.base.AnimatedDialog;

/**
 * provider授权页
 */
public class AuthProviderActivity extends LoginBaseActivity implements View.OnClickListener {

    private String TAG = "AuthProviderActivity";

    private ImageButton mTitleLeftBtn;
    private Button titleRightBtn;
    private TextView titleView;


    CircleImageView userHeadView;//用户头像
    TextView userPhoneView;
    TextView userNameView;

    TextView providerNameView;//provider名称
    ImageView providerIconView;

    ImageView receiverIconView;//receiver图标
    TextView receiverNameView;//receiver名称
    TextView receiverAuthTitleView;//授权文案
    TextView authInfoDescView;//授权内容

    private LinearLayout authInfoLayout;//授权页面

    private Button commitAuthBtn;//提交授权请求

    private AuthInitPresenter authInitPresenter;//初始化页面请求
    private AuthCodePresenter authCodePresenter;//提交授权请求

    /**
     * Set once page data arrives with authStatus 0; after that a failed login only closes the tips
     * dialog instead of showing an error or cancelling.
     */
    private boolean isInit = false;
    /**
     * True between showLoading and hideLoading; while it is set, the back key reports its event
     * but opens no cancel dialog.
     */
    private boolean requesting = false;


    private AuthRouteBean authRequestBean;
    private AuthInfoBean authInfo;
    /**
     * Set when checkAuthInfo launches login; a later login failure with code 101 cancels the whole
     * authorization only if this is set and the user is still logged out.
     */
    private boolean waitingForLogin = false;//请求登录中
    /**
     * Reset by onStart and onRestart so that onResume runs checkAuthInfo once per return to the
     * foreground, not on every resume.
     */
    private boolean checkedOnResume = false;//onresume状态
    //提示对话框
    private AnimatedDialog mCommonTipsDialog;

    private Request mRequest;//请求参数

    private AnimatedDialog.Builder mBuilder;
    private RequestLoadingView mLoadingView;//加载数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_auth_provider);

        // Registered first so that results of launchAuthLogin reach mLoginCallback; onDestroy
        // unregisters it.
        LoginClient.register(mLoginCallback);

        initTitleBar();
        initView();
        // No request is sent here; the first checkAuthInfo call comes from onResume, after the
        // views and presenters exist.
        initPresenters();
    }


    /**
     * Success reruns checkAuthInfo, which now finds a login and loads the page data.
     */
    private SimpleLoginCallback mLoginCallback = new SimpleLoginCallback() {

        @Override
        public void onLoginFinished(boolean result, String errorMessage, LoginSDKBean sdkBean) {
            super.onLoginFinished(result, errorMessage, sdkBean);
            if (result) {
                checkAuthInfo();
            } else {
                // Before the page is loaded, a failure either cancels (code 101 while waiting for
                // a login that did not happen) or shows the message with a retry button; once
                // loaded, the page stays and any open dialog closes.
                if (!isInit) {
                    if (sdkBean != null) {
                        if (sdkBean.getCode() == 101) {
                            if (waitingForLogin && !LoginInfoManager.getInstance().isLogin()) {
                                cancelAuth();
                            }
                        } else {
                            showTipsDialog("", sdkBean.getMsg());
                        }
                    } else {
                        showTipsDialog("", errorMessage);
                    }
                } else {
                    if (mCommonTipsDialog != null) {
                        mCommonTipsDialog.dismiss();
                        mCommonTipsDialog = null;
                    }
                }
            }

        }


    };


    /**
     * Shared entry point, run from onResume, from retry buttons and after a successful login; the
     * confirm button is hidden until the init reply decides whether to show it again.
     */
    private void checkAuthInfo() {

        if (mCommonTipsDialog != null) {
            mCommonTipsDialog.dismiss();
            mCommonTipsDialog = null;
        }

        commitAuthBtn.setVisibility(View.INVISIBLE);

        boolean isLogin = LoginPrefs.isLogin();

        authRequestBean = AuthManager.getInstance().getRequestAuthBean();
        // Without a pending route there is nothing to authorize, so failure goes back through
        // Dispatcher2 with code -1 and the activity closes.
        if (null == authRequestBean) {
            LOGGER.d(TAG, "checkAuthInfo:mRequestAuthBean is null");
            ResponseAuthBean error = new ResponseAuthBean();
            error.setCode(-1);
            error.setMsg("授权失败");
            Dispatcher2.notifyAuthTokenFinished(false, error.getMsg(), error);
            finish();
            return;
        }

        if (isLogin) {
            // With no network the tips dialog offers a retry, which reruns this method.
            if (!NetworkUtil.isNetworkAvailable()) {
                showTipsDialog("", getResources().getString(R.string.net_unavailable_exception_msg));
                return;
            }
            showLoading();
            requesting = true;
            // The old page stays hidden until the init reply decides what to show.
            authInfoLayout.setVisibility(View.INVISIBLE);
            authInitPresenter.requestAuthInit(authRequestBean.getReceiverSource(), authRequestBean.getReceiverAppToken());
            report(10179);
        } else {
            // The login result comes back through mLoginCallback, which reruns this method on
            // success.
            waitingForLogin = true;
            launchAuthLogin();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkedOnResume = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkedOnResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!checkedOnResume) {
            checkedOnResume = true;
            checkAuthInfo();
        }
    }


    private void initPresenters() {

        authCodePresenter = new AuthCodePresenter(this);
        authCodePresenter.attach(this);
        // Handles the auth code reply: success with code 0 finishes the activity; any other code
        // or a failure shows the message; a ticket that ErrorCode.isTicketAvailable rejects offers
        // a login instead of a retry.
        authCodePresenter.addAuthCodeAciton(new UIAction<Pair<Boolean, AuthInfoBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, AuthInfoBean> authInfoBean) {
                hideLoading();
                if (authInfoBean.first && authInfoBean.second != null) {
                    if (authInfoBean.second.getCode() == 0) {
                        finish();
                    } else {
                        showTipsDialog("提示", authInfoBean.second.getMsg());
                    }

                } else {
                    if (authInfoBean.second == null) {
                        // A missing bean gives a fixed message; its positive button reruns
                        // checkAuthInfo.
                        showTipsDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
                    } else {
                        if (!ErrorCode.isTicketAvailable(authInfoBean.second.getCode())) {//用户未登录,ticket失效
                            showCommonTipsDialog("提示", authInfoBean.second.getMsg(), "去登录", "取消", new Runnable() {

                                @Override
                                public void run() {
                                    launchAuthLogin();
                                }
                            });

                        } else {
                            showTipsDialog("提示", authInfoBean.second.getMsg());
                        }

                    }


                }
            }
        });

        //初始化授权页面
        authInitPresenter = new AuthInitPresenter(this);
        authInitPresenter.attach(this);
        // Handles the page-data reply, storing it in authInfo so that showAuthInfo can fill the
        // views.
        authInitPresenter.addAuthInitAction(new UIAction<Pair<Boolean, AuthInfoBean>>() {


            @Override
            public void onUpdateUIElements(Pair<Boolean, AuthInfoBean> authInfoBean) {
                if (authInfoBean.first && authInfoBean.second != null) {
                    AuthInfoBean info = authInfoBean.second;
                    authInfo = info;

                    // Status 0 needs the user's consent, so the page and the confirm button
                    // appear; 1 shows the page and requests the code at once, keeping the loader
                    // up until the code reply hides it; any other value shows the message.
                    if (info.getAuthStatus() == 0) {
                        hideLoading();
                        isInit = true;
                        showAuthInfo();
                        commitAuthBtn.setVisibility(View.VISIBLE);
                    } else if (info.getAuthStatus() == 1) {
                        showAuthInfo();
                        authCodePresenter.requestAuthCode(authRequestBean.getReceiverSource(), authRequestBean.getReceiverAppToken());
                    } else {
                        hideLoading();
                        showTipsDialog("提示", info.getMsg());
                    }
                } else {
                    hideLoading();
                    if (authInfoBean.second == null) {
                        showTipsDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
                    } else {
                        // A ticket that the ErrorCode check rejects turns the positive button into
                        // a login launch; other errors keep the default retry.
                        if (!ErrorCode.isTicketAvailable(authInfoBean.second.getCode())) {
                            showCommonTipsDialog("提示", authInfoBean.second.getMsg(), "去登录", "取消", new Runnable() {

                                @Override
                                public void run() {
                                    launchAuthLogin();
                                }
                            });
                        } else {
                            showTipsDialog("提示", authInfoBean.second.getMsg());
                        }

                    }
                }


            }
        });
    }


    //初始化标题栏目
    private void initTitleBar() {
        mTitleLeftBtn = (ImageButton) findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        // Replaced by a title built from the provider name once showAuthInfo runs with data.
        titleView.setText("授权登录");

        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setText(R.string.register_text);
        titleRightBtn.setVisibility(View.GONE);
        titleRightBtn.setOnClickListener(this);
    }


    private void initView() {
        //授权信息
        userHeadView = (CircleImageView) findViewById(R.id.user_head);

        userPhoneView = (TextView) findViewById(R.id.user_phone);
        userNameView = (TextView) findViewById(R.id.user_name);

        providerNameView = (TextView) findViewById(R.id.provider_name);
        providerIconView = (ImageView) findViewById(R.id.provider_icon);

        receiverIconView = (ImageView) findViewById(R.id.receiver_icon);
        receiverNameView = (TextView) findViewById(R.id.receiver_name);
        receiverAuthTitleView = (TextView) findViewById(R.id.receiver_auth_title);
        authInfoDescView = (TextView) findViewById(R.id.auth_info_desc);

        // Read by showLoading and hideLoading, which only switch its state when it is in the
        // opposite one.
        mLoadingView = (RequestLoadingView) findViewById(R.id.request_loading);

        commitAuthBtn = (Button) findViewById(R.id.commit_auth);
        commitAuthBtn.setOnClickListener(this);

        findViewById(R.id.switch_account).setOnClickListener(this);
        authInfoLayout = (LinearLayout) findViewById(R.id.auth_info_layout);
        // Stays hidden until showAuthInfo makes it visible.
        authInfoLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(View view) {
        // The back arrow opens the cancel dialog: its positive button reruns checkAuthInfo and its
        // negative button cancels.
        if (view.getId() == R.id.title_left_btn) {//用户返回
            report(10182);
            showTipsDialog("提示", "取消授权");
        } else if (view.getId() == R.id.commit_auth) {//确认授权
            report(10181);
            // When offline, only a toast appears and no request is sent.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_unavailable_exception_msg);
                return;
            }

            // The auth code action hides this loader when the reply arrives.
            mLoadingView.stateToLoading("授权中...");
            authCodePresenter.requestAuthCode(authRequestBean.getReceiverSource(), authRequestBean.getReceiverAppToken());

        } else if (view.getId() == R.id.switch_account) {//切换其他帐号
            report(10180);
            // The same login flow as for an expired ticket; a successful login reloads the page
            // through mLoginCallback.
            launchAuthLogin();
        }
    }

    /**
     * 统计
     *
     * @param eventCode
     */
    private void report(long eventCode) {
        // Each event carries the current user id and the receiver source, or "empty" when no route
        // has been read yet.
        ReportBuilder.create(eventCode).withUserId(LoginPrefs.getUserId()).withParam("auth_source",
                authRequestBean == null ? "empty" : authRequestBean.getReceiverSource()).report();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LOGGER.d(TAG, "onDestroy");

        LoginClient.unregister(mLoginCallback);

    }

    //展示授权基本信息
    private void showAuthInfo() {
        // The layout becomes visible even when authInfo is null; with data, the user block, both
        // logos and the texts are filled.
        authInfoLayout.setVisibility(View.VISIBLE);
        if (authInfo != null) {
            showUserInfo();
            // Logos load asynchronously; a null or recycled bitmap is skipped, so the view keeps
            // whatever image it had.
            RequestClient.loadImage(authInfo.getProviderLogo(), new ICallback() {
                @Override
                public void call(Object o) {
                    onBitmapLoaded((Bitmap) o);
                }

                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        providerIconView.setImageBitmap(bitmap);
                    }
                }

            });
            providerNameView.setText(authInfo.getProviderName());

            RequestClient.loadImage(authInfo.getReceiverLogo(), new ICallback() {
                @Override
                public void call(Object o) {
                    onBitmapLoaded((Bitmap) o);
                }

                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        receiverIconView.setImageBitmap(bitmap);
                    }
                }

            });
            receiverNameView.setText(authInfo.getReceiverName());

            // Both strings come from format resources with the provider or receiver name as the
            // argument.
            String titleText = String.format(getResources().getString(R.string.loginsdk_auth_login), authInfo.getProviderName());
            titleView.setText(titleText);


            String titleDescText = String.format(getResources().getString(R.string.loginsdk_auth_login_title), authInfo.getReceiverName());
            receiverAuthTitleView.setText(titleDescText);

            authInfoDescView.setText(authInfo.getAuthDesc());
        }
    }


    //用户信息
    private void showUserInfo() {
        // Clearing first keeps the name and phone of an earlier account from remaining when the
        // new data lacks them.
        clearUserInfo();
        if (authInfo != null) {
            String avartaUrl = authInfo.getFaceUrl();
            String userName = authInfo.getNickName();
            // The nickname wins over the user name, and the plain mobile wins over the secret one;
            // the chosen number is passed through UserUtils.getPhoneNameWithHidden before display.
            if (TextUtils.isEmpty(userName)) {
                userName = authInfo.getUserName();
            }

            String mobileNumber = authInfo.getMobile();
            if (TextUtils.isEmpty(mobileNumber)) {
                mobileNumber = authInfo.getSecretMobile();
            }
            String finalMobile = UserUtils.getPhoneNameWithHidden(mobileNumber);

            // A missing URL and a failed load both fall back to the default avatar.
            if (!TextUtils.isEmpty(avartaUrl)) {
                RequestClient.loadImage(avartaUrl, new ICallback() {
                    @Override
                    public void call(Object o) {
                        onBitmapLoaded((Bitmap) o);
                    }

                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            userHeadView.setImageBitmap(bitmap);
                        } else {
                            userHeadView.setImageResource(R.drawable.login_fill_default_avatar);
                        }
                    }

                });
            } else {
                userHeadView.setImageResource(R.drawable.login_fill_default_avatar);
            }

            if (!TextUtils.isEmpty(finalMobile)) {
                userPhoneView.setText(finalMobile);
            }
            if (!TextUtils.isEmpty(userName)) {
                userNameView.setText(userName);
            }
        }
    }


    private void clearUserInfo() {
        userNameView.setText("");
        userPhoneView.setText("");
    }


    /**
     * Used by the dialog's negative button and by a login abandoned while waitingForLogin; it
     * reports EC_LOCAL_AUTH_CANCEL through Dispatcher2 with result true, then closes.
     */
    private void cancelAuth() {
        ResponseAuthBean responseAuthBean = new ResponseAuthBean();
        responseAuthBean.setCode(ErrorCode.EC_LOCAL_AUTH_CANCEL);
        responseAuthBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_CANCEL));
        Dispatcher2.notifyAuthTokenFinished(true, responseAuthBean.getMsg(), responseAuthBean);
        finish();
    }


    //启动授权登陆
    private void launchAuthLogin() {
        // Operate 1 with registration disabled; the result returns through the callback registered
        // in onCreate.
        mRequest = new Request.Builder()
                .setOperate(1)
                .setRegistEnable(false)
                .create();

        LoginClient.launch(this, mRequest);
    }

    @Override
    public void onBackPressed() {
        // The event is reported even while a request runs, but nothing else happens then; super is
        // not called, so the key does not close the activity by itself.
        report(10182);
        if (!requesting) {
            showTipsDialog("提示", "取消授权");
        }
    }


    private void showLoading() {
        // The loader only switches from Normal to Loading, so repeated calls do not restart it;
        // hideLoading does the reverse only from Loading.
        requesting = true;
        if (mLoadingView != null) {
            if (mLoadingView.getState() == RequestLoadingView.State.Normal) {
                mLoadingView.stateToLoading();
            }
        }
    }


    private void hideLoading() {
        requesting = false;
        if (mLoadingView != null) {
            if (mLoadingView.getState() == RequestLoadingView.State.Loading) {
                mLoadingView.stateToNormal();
            }
        }
    }


    private void showTipsDialog(String title, String msg) {
        // With no callback, the positive button retries through checkAuthInfo.
        showCommonTipsDialog(title, msg, "再试一次", "取消", null);
    }

    /**
     * Keeps at most one tips dialog open: any previous one is dismissed and cleared before the new
     * one is built.
     */
    private void showCommonTipsDialog(String title, String msg, String positiveText, String negitiveText, final Runnable clickCallBack) {
        if (mCommonTipsDialog != null) {
            mCommonTipsDialog.dismiss();
            mCommonTipsDialog = null;
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        // An empty or null message becomes "" before it is passed to the builder.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }


        mBuilder = new AnimatedDialog.Builder(this);
        mBuilder.setTitle("");
        mBuilder.setMessage(msg);
        // Runs the given action, or, without one, retries through checkAuthInfo.
        mBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }
                if (clickCallBack != null) {
                    clickCallBack.run();
                } else {
                    checkAuthInfo();
                }
            }
        });
        // The negative button cancels the whole authorization in every dialog this method builds.
        mBuilder.setNegativeButton(negitiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }
                cancelAuth();
            }
        });
        mCommonTipsDialog = mBuilder.create();
        // Touches outside the dialog are ignored, but it can still be cancelled.
        mCommonTipsDialog.setCanceledOnTouchOutside(false);
        mCommonTipsDialog.setCancelable(true);
        mCommonTipsDialog.show();
    }


}
