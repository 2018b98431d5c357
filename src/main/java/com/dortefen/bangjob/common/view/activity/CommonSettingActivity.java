/*
 * Builds the settings screen: a proxy supplies the setting entries, an adapter shows them, and
 * each tap is routed by comparing the entry's left title with string resources or literal labels.
 * The bottom button opens a sheet to log out or switch account, and the account-deletion entry
 * opens a second sheet. A login-SDK callback, registered in onCreate and removed in onDestroy,
 * handles account deletion and a fresh login. A bus subscription closes the screen on an
 * unregister event, and onResume refreshes the reminder entry's unread marker from a per-user
 * preference.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.actionsheets.NormalActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.reply.ExpressReplyManagerActivity;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.launch.task.LaunchSystemOtherTask;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.bangjob.common.proxy.CommonSettingProxy;
import com.dortefen.bangjob.common.proxy.ProxyFactory;
import com.dortefen.bangjob.common.view.adapter.SettingAdapter;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobSettingProblemActivity;
import com.dortefen.bangjob.job.fragment.JobJobFragment;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.model.LoginSDKBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also serves as an action-sheet listener, but only onOtherButtonClick does anything: index 2
 * triggers logout.
 */
public class CommonSettingActivity extends BaseActivity implements IActionSheetListener {

    private static final String TAG = "CommonSettingActivity";
    /**
     * Always this activity; kept so the anonymous listeners can fetch strings and build intents.
     */
    private Context mCtx;

    private ArrayList<SettingEntity> mSettingEntities;
    private CommonSettingProxy mSettingProxy;
    private SettingAdapter mSettingAdapter;
    /**
     * Created only when account deletion starts; Finish unsubscribes it and sets it back to null.
     */
    private CompositeSubscription mCompositeSubscription;
    private Subscription mUnRegisterSubscription;

    private IMHeadBar mCommSettingHB;
    private IMListView mCommSettingLV;
    private IMButton mCommSettingBT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (User.getInstance().isWuba()) {
            ZCMTrace.trace(pageInfo(), "bjob_w_changjwtrk_show");
        }

        mCtx = this;
        // Order matters: the adapter built in initializeView wraps the list loaded here, and
        // setListener needs the views that initializeView looks up.
        initializeData();
        initializeView();
        setListener();

        // Paired with the unregister call in onDestroy so the SDK does not keep calling back into
        // a destroyed activity.
        LoginClient.register(simpleLoginCallback);

        initUnRegisterObserver();
    }

    private void initializeData() {
        mSettingProxy = ProxyFactory.createProxy(CommonSettingProxy.class, getProxyCallbackHandler(), this);
        mSettingEntities = mSettingProxy.getListData();
    }

    private void initializeView() {
        setContentView(R.layout.activity_comm_setting);
        mCommSettingHB = (IMHeadBar) findViewById(R.id.mCommSettingHB);
        mCommSettingLV = (IMListView) findViewById(R.id.mCommSettingLV);
        mCommSettingBT = (IMButton) findViewById(R.id.mCommSettingBT);

        // The adapter holds the same list instance, so icon changes made in updateUI appear after
        // notifyDataSetChanged without rebuilding the adapter.
        mSettingAdapter = new SettingAdapter(this, mSettingEntities);
        mCommSettingLV.setAdapter(mSettingAdapter);

        showHeadBarBackBt();
    }

    private void showHeadBarBackBt() {
        mCommSettingHB.showBackButton(true);
        mCommSettingHB.enableDefaultBackEvent(this);
    }

    private void setListener() {
        mCommSettingLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adview, View view, int position, long id) {
                // Routing is by displayed title, so renaming a resource string or literal label
                // changes which branch runs; a title that matches no branch is ignored.
                String title = mSettingEntities.get(position).getLeftTitle();
                if (title.equals(mCtx.getString(R.string.setting_remind_title))) {
                    if (User.getInstance().isGanji()) {
                        ZCMTrace.trace(pageInfo(), "gj_message_remind_action");
                    }

                    // The key is per user, e.g. uid 42 gives NotificationsNewIcon42. A stored 0
                    // (or missing) means unvisited; setting it to 1 here makes the next onResume
                    // drop the unread icon.
                    String key = "NotificationsNewIcon" + String.valueOf(User.getInstance().getUid());
                    if (SpManager.getSP().getInt(key, 0) == 0) {
                        SpManager.getSP().setInt(key, 1);
                    }
                    startActivity(new Intent(mCtx, RemindActivity.class));
                } else if (title.equals(mCtx.getString(R.string.setting_permission_title))) {
                    ZCMPermissions.toPermissionSettings(mContext);
                } else if (title.equals(mCtx.getString(R.string.setting_fastmsg_title))) {
                    if (User.getInstance().isGanji()) {
                        ZCMTrace.trace(pageInfo(), "gj_fast_reply_action");
                    }
                    startActivity(new Intent(mCtx, ExpressReplyManagerActivity.class));
                } else if (TextUtils.equals(title, "修改密码")) {
                    CommonWebViewActivity.startActivity(CommonSettingActivity.this, "修改密码", getGanjiUpdatePasswdUrl());
                } else if (title.equals(mCtx.getString(R.string.setting_update_title))) {
                    // This screen only posts the event; the manual update check runs in whatever
                    // subscribes to this tag.
                    RxBus.getInstance().postEmptyEvent("start_check_by_http_manual");
                } else if (title.equals(mCtx.getString(R.string.comm_setting_praise))) {
                    // the praise entry has no action
                } else if (title
                        .equals(mCtx.getString(R.string.setting_response_title))) {
                    if (User.getInstance().isGanji()) {
                        ZCMTrace.trace(pageInfo(), "gj_feedback_action");
                    }
                    startActivity(new Intent(mCtx, FeedbackActivity.class));
                } else if (title.equals(mCtx.getString(R.string.setting_about_title))) {
                    if (User.getInstance().isGanji()) {
                        ZCMTrace.trace(pageInfo(), "gj_about_us_action");
                    }
                    startActivity(new Intent(mCtx, SettingAboutActivity.class));
                } else if (title.equals(getString(R.string.setting_common_problem))) {
                    if (User.getInstance().isWuba()) {
                        ZCMTrace.trace(pageInfo(), "bjob_w_changjwtrk_click");
                    }
                    startActivity(new Intent(CommonSettingActivity.this, JobSettingProblemActivity.class));
                } else if (title.equals("Wi-Fi自动下载更新")) {
                    changWifiStatus();
                } else if (title.equals(mCtx.getString(R.string.setting_qulify_search))) {
                    // Goes through startWebView, so an empty configured URL makes this tap do
                    // nothing.
                    startWebView("资质查询", Config.USER_QUALIFY_SEARCH);
                } else if (title.equals(mCtx.getString(R.string.common_setting_cancellation))) {//注销账号
                    startLogout();
                }
            }
        });

        mCommSettingBT.setOnClickListener((v) -> showActionSheet());
    }

    /**
     * The listener in showActionSheet compares the chosen name with these exact strings, so any
     * edit here must be mirrored there.
     */
    private String otherLables[] = {"退出登录", "换一个账号登录"};

    private void showActionSheet() {
        if (User.getInstance().isGanji()) {
            ZCMTrace.trace(pageInfo(), "gj_exit_login_action");
        }
        new NormalActionSheet(this)
                .builder()
                .setItems(Arrays.asList(otherLables))
                .setListener((name) -> {
                    if ("退出登录".equals(name)) {
                        exitAction();
                    } else if ("换一个账号登录".equals(name)) {
                        changeUser();
                    }
                }).show();
        // Reset each time the sheet opens, whatever the user picks afterwards.
        JobJobFragment.ISCLICKAUTHGUIDE = false;
    }

    private void startLogout() {
        List list = new ArrayList();
        list.add("仅注销58同城招聘商家版");
        list.add("注销全部58数据");

        // The first option opens the deletion web page. The second starts the SDK flow whose
        // result arrives in onOffAccountFinished.
        new NormalActionSheet(this)
                .builder()
                .setItems(list)
                .setListener(new NormalActionSheet.IOnActionSheetListener() {
                    @Override
                    public void onActionSheetChoose(String name) {
                        if ("仅注销58同城招聘商家版".equals(name)) {
                            CommonWebViewActivity.startActivity(mContext, "账号注销", Config.USER_LOG_OUT_ACCOUNT_PAGE);
                        } else if ("注销全部58数据".equals(name)) {
                            cancellationAction();
                        }
                    }
                }).show();
    }

    /**
     * Skips null or empty URLs instead of opening a blank page.
     */
    private void startWebView(String title, String url) {
        if (!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.startActivity(this, title, url);
        }
    }

    private String getGanjiUpdatePasswdUrl() {
        // Appends the current uid and the URL-encoded auth token as query parameters, so the page
        // gets the user's session.
        return "https://wssta.example/safetylevel/changepwd?inzcm=1&user_id=" + User.getInstance().getUid() + "&ssid=" + URLEncoder.encode(User.getInstance().getAuth());
    }

    private void changeUser() {
        Request.Builder builder = new Request.Builder()
                .setOperate(23)
                .setLogoResId(R.drawable.client_framework_app_icon);
        // The result of this login flow comes back through onLoginFinished on the registered
        // callback.
        LoginClient.launch(this, builder.create());
    }

    private void exitAction() {
        JobFunctionalUtils.logout(this);
    }

    /**
     * Returns true when the per-user key reads 0 (never set or not yet visited) and false once the
     * reminder entry has been opened.
     */
    private boolean isNotificationsNewIcon() {
        String key = "NotificationsNewIcon" + String.valueOf(User.getInstance().getUid());
        if (SpManager.getSP().getInt(key, 0) == 0) {
            SpManager.getSP().setInt(key, 0);
            return true;
        }
        return false;
    }

    private void updateUI() {
        // Only the reminder entry changes: it gets the unread drawable while
        // isNotificationsNewIcon is true and a null icon otherwise.
        for (SettingEntity bean : mSettingEntities) {
            if (bean.getLeftTitle().equals(getResources().getString(R.string.setting_remind_title))) {
                if (!isNotificationsNewIcon()) {
                    bean.setIconSrc(null);
                } else {
                    // Loaded through the application context's resources, not this activity's.
                    Drawable icon = App.getApp().getApplicationContext().getResources().getDrawable(R.drawable.icon_tab_unread);
                    bean.setIconSrc(icon);
                }
            }
        }
        mSettingAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every return to the screen, so the marker clears right after the reminder page is
     * visited.
     */
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    private void Finish() {
        // Unsubscribes only when the composite exists and holds subscriptions, then finishes the
        // activity; the unregister subscription is separate.
        if (null != mCompositeSubscription && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        finish();
    }

    /**
     * Field-initialised so the same instance is passed to both register and unregister.
     */
    private SimpleLoginCallback simpleLoginCallback = new SimpleLoginCallback() {
        @Override
        public void onOffAccountFinished(boolean success, String errorMessage) {
            super.onOffAccountFinished(success, errorMessage);

            // On success the screen closes and an event is posted so the main screen can close
            // too.
            if (success) {
                Finish();
                RxBus.getInstance().postEvent(new EmptyEvent("job_cancellation_action_close_main"));
            } else {
                // Falls back to a fixed failure text when the SDK gives no message.
                errorMessage = TextUtils.isEmpty(errorMessage) ? "注销失败" : errorMessage;
                IMCustomToast.makeText(CommonSettingActivity.this, errorMessage, IMCustomToast.TYPE_FAIL).show();
            }
        }

        @Override
        public void onLoginFinished(boolean success, String msg, LoginSDKBean loginSDKBean) {
            super.onLoginFinished(success, msg, loginSDKBean);

            Logger.dn(TAG, String.format("onLoginFinished-call:%s-->%s-->%s", success, msg, loginSDKBean != null ? loginSDKBean.getCode() : ""));
            // Proceeds only when the login succeeded, a bean came back and its code is 0; any
            // other case is only logged.
            if (success && loginSDKBean != null && loginSDKBean.getCode() == 0) {
                setOnBusy(true);

                LoginHelper.prepareUser(true);
                // Results are observed on the main thread because both handlers clear the busy
                // state and may start activities.
                new GetUserJobInfo(pageInfo()).exeForObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Void>() {
                            @Override
                            public void onNext(Void aVoid) {
                                super.onNext(aVoid);
                                setOnBusy(false);
                                Logger.d(TAG, "GetUserJobInfo onNext");

                                handleChangeUserSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setOnBusy(false);
                                Logger.d(TAG, String.format("error1:%s", loginSDKBean));

                                handleChangeUserFailed();
                            }
                        });
            } else {
                Logger.d(TAG, String.format("error2:%s", loginSDKBean));
            }
        }
    };

    @Override
    public void onDismiss(Fragment fragment, boolean cancel) {

    }

    @Override
    public void onOtherButtonClick(Fragment fragment, int idx) {
        // Indices other than 2 are ignored.
        if (idx == 2) {
            exitAction();
        }
    }

    private void changWifiStatus() {
        // Only the exact value "0" counts as off and is switched on directly; any other stored
        // value, including a missing one, opens the confirmation dialog.
        if ("0".equals(SpManager.getSP().getString("key_wifi_download"))) {
            SpManager.getSP().setString("key_wifi_download", "1");
            // Refreshes the list so the entry reflects the new preference, then posts the change
            // for other listeners.
            mSettingAdapter.notifyDataSetChanged();
            RxBus.getInstance().postEmptyEvent("action_switch_change");
        } else {
           showMessageBox();
        }
    }

    private void showMessageBox() {
        if (User.getInstance().isWuba()) {
            ZCMTrace.trace(pageInfo(), "bjob_xxl_changan_click");
        }
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle("此功能不会消耗流量或者占用更多存储空间，建议保持开启。");
        builder.setEditable(false);

        // Keeping it on leaves the preference untouched but still posts the change event.
        builder.setPositiveButton("保持开启", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int index) {
                RxBus.getInstance().postEmptyEvent("action_switch_change");
            }
        });

        builder.setNegativeButton("关闭", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int index) {
                // Closing writes "0", so the next tap on the entry turns it back on without a
                // dialog.
                SpManager.getSP().setString("key_wifi_download", "0");
                mSettingAdapter.notifyDataSetChanged();
                RxBus.getInstance().postEmptyEvent("action_switch_change");
            }
        });

        builder.create().show();
    }

    private void cancellationAction() {
        // A fresh composite is set here so Finish has one to release when the deletion flow ends.
        mCompositeSubscription = new CompositeSubscription();
        // Starts the SDK flow that ends in onOffAccountFinished.
        LoginClient.launch(CommonSettingActivity.this, 31);
    }

    private void initUnRegisterObserver() {
        // This subscription is never added to mCompositeSubscription, so Finish does not cancel it;
        // it is cancelled in onDestroy.
        mUnRegisterSubscription = RxBus.getInstance().toObservableOnMain("user_unregister_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Same close sequence as a successful deletion through the SDK callback.
                Finish();
                RxBus.getInstance().postEvent(new EmptyEvent("job_cancellation_action_close_main"));
            }
        });
    }

    private void handleChangeUserSuccess() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        Logger.d(TAG, String.format("jobUserInfo:%s", jobUserInfo));
        // A null JobUserInfo after the fetch counts as a failed switch, which logs the user out.
        if (jobUserInfo != null) {
            // Order here: login-success hook, launch task, user-info pool reset, then an IM logout
            // before login so the IM session belongs to the new account, and finally the main
            // screen opens.
            Docker.getComponent(UserComponent.class).onLoginsuccess(this);

            new LaunchSystemOtherTask(pageInfo(), this, null).run();

            IMUserInfoPool.INSTANCE.init();
            IMSDKMgr.getInstance().logout(1);
            IMSDKMgr.getInstance().login();

            JobMainInterfaceActivity.startNewActivity(this, null);
        } else {
            handleChangeUserFailed();
        }
    }

    private void handleChangeUserFailed() {
        // A failed account switch falls back to a full logout, the same action as the logout sheet
        // option.
        JobFunctionalUtils.logout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the SDK callback and cancels the unregister subscription; the composite
        // subscription is only released through Finish.
        LoginClient.unregister(simpleLoginCallback);
        if (mUnRegisterSubscription != null) {
            mUnRegisterSubscription.unsubscribe();
        }
    }
}
