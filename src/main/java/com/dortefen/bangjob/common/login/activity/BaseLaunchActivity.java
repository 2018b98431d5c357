/*
 * Base launch screen that decides where a cold start goes, based on privacy consent and a cached
 * user. If the privacy dialog is needed, it reports startup timing and shows the dialog, whose
 * accept and deny handlers store flags and dismiss it. Otherwise a cached user leads to init,
 * which sets up the SDKs. Without a cached user, consent leads to the gateway login page and no
 * consent leads to the simple login flow. startMain forwards the launch intent's extras to the
 * main screen.
 */
package com.dortefen.bangjob.common.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.start.BuglyTask;
import com.dortefen.bangjob.common.start.IMTask;
import com.dortefen.bangjob.common.start.JobNobleDialogTask;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.simple.LaunchSimpleActivity;
import com.dortefen.bangjob.job.simple.SimpleLoginActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.AppTime;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.UserLocalCache;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDialog;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.hrg.zstartup.ZInitializer;
import com.dortefen.wand.spi.android.ServiceProvider;

import org.json.JSONObject;

/**
 * desc : launch base
 */
public class BaseLaunchActivity extends RxActivity {

    private static final String TAG = "BaseLaunchActivity";

    private UserPrivacyDialog privacyDialog;
    private UserPrivacyDialog.UserProtocolClickListener protocolClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.isLive = true;
        super.onCreate(savedInstanceState);

        // onCreate stops here; this class opens no page from the dialog and only dismisses it on
        // accept or deny.
        if (AgreePrivacyHelper.isNeedPrivacyDialog()) {
            initPrivacyDialog();
            return;
        }

        // A cached user leads to init whether or not privacy was agreed; with no user, agreement
        // picks the gateway login and no agreement picks the simple login.
        User cacheUser = UserLocalCache.getCacheUser();
        if (AgreePrivacyHelper.isAgreePrivacy()) {
            if (cacheUser == null) {
                toGatewayPage();
            } else {
                init();
            }
        } else {
            if (cacheUser == null) {
                toSimplePage();
            } else {
                init();
            }
        }
    }


    public void initSdk() {
        MiitManager.getInstance().init(this, pageInfo());
        // Application init runs here only if it has not already run, so a launch path that skipped
        // it still gets it.
        if (!AppLike.hasInit) {
            AppLike.applicationInit(getApplication());
        }
    }

    /**
     * goto gateway page login page
     */
    public void toGatewayPage() {
        initSdk();

        // The three startup tasks are queued and started before the login page opens.
        ZInitializer.getInstance(this)
                .addTask(IMTask.class)
                .addTask(BuglyTask.class)
                .addTask(JobNobleDialogTask.class).startInitialize();
        UserComponent.setLoginPageState(UserComponent.LOGIN_GATEWAY);

        LoginActivity.startLoginActivity(this);
        // The launch screen is finished, so pressing back from login does not return to it.
        finish();
    }

    /**
     * entrance of home page
     */
    public void startMain() {
        Intent intent = getIntent();
        // The launch intent's extras are forwarded to the main screen, and a null intent passes
        // null.
        JobMainInterfaceActivity.startActivity(this, intent != null ? intent.getExtras() : null);
        finishWithoutAnim();
    }

    public void init() {
        initSdk();
    }

    //goto for privacyDialog
    private void initPrivacyDialog() {
        try {
            // Timing is reported only when a start time is recorded as positive; it is then reset
            // to -1, so it is reported at most once. Example: a startup of 1000 and an uptime of
            // 2500 give 1500 ms.
            long startup = AppTime.record.startup;
            if (startup > 0) {
                long nowTime = SystemClock.uptimeMillis();
                //通过当前时间-启动时间，获取到APP的启动耗时
                long diffTime = nowTime - startup;

                if (diffTime > 0) {
                    //启动耗时详情
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("A", AppTime.record.startupAppEnd - AppTime.record.startTime);//android启动耗时
                    jsonObject.put("B", AppTime.record.startupActivityOncreate - AppTime.record.startupAppEnd);//init耗时
                    jsonObject.put("C", nowTime - AppTime.record.startupActivityOncreate);//activity create到现在耗时
                    ZCMTrace.traceDev(
                            "dev_app_cold_start_user_time_1",
                            String.valueOf(diffTime),
                            "UserPrivacyDialog",
                            AppTime.Record.isFirstStartAfterInstalled ? "1" : "0",
                            "0",
                            "1",
                            jsonObject.toString()
                    );
                    //一定要重置
                    AppTime.record.startup = -1;
                }
            }
        } catch (Exception e) {
        }
        protocolClickListener = new UserPrivacyDialog.UserProtocolClickListener() {
            @Override
            public void onPrivacyClick() {
                OpenSystemBrowserUtils.openSystemBrowser(BaseLaunchActivity.this, ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage());
            }

            @Override
            public void onUseProtocolClick() {
                OpenSystemBrowserUtils.openSystemBrowser(BaseLaunchActivity.this, ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocolPage());
            }

            @Override
            public void onSdkListClick() {
                OpenSystemBrowserUtils.openSystemBrowser(BaseLaunchActivity.this, "https://links.example/sdk-list");
            }

            // Accept stores false under the dialog-shown key, then agreePrivacy dismisses the
            // dialog.
            @Override
            public void onAccept() {
                //同意的逻辑处理
                MMKVHelper.getPrivacyKV()
                        .encode("key_privacy_dialog_is_show", false);
                Logger.td(TAG, "agree privacy.");
                agreePrivacy();
            }

            // Deny also marks the simple login page as shown, so a later toSimplePage opens
            // LaunchSimpleActivity instead of SimpleLoginActivity.
            @Override
            public void onDeny() {
                //以下是不同意的逻辑
                MMKVHelper.getPrivacyKV().encode("key_privacy_dialog_is_show", false);
                MMKVHelper.getPrivacyKV().encode("key_simple_has_shown_login_page", true);
                denyPrivacy();

            }
        };

        // Touching outside the dialog does not dismiss it, and the isShowing check prevents
        // showing it twice.
        privacyDialog = new UserPrivacyDialog(this, R.style.client_framework_dialog_goku, false, protocolClickListener);
        privacyDialog.setCanceledOnTouchOutside(false);
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }

    }

    /**
     * privacyDialog is assigned before the dialog is shown, so it is non-null whenever a dialog
     * button triggers this.
     */
    public void agreePrivacy() {
        privacyDialog.dismiss();
    }

    public void denyPrivacy() {
        privacyDialog.dismiss();
    }

    /**
     * 前往极简登录页面
     */
    public void toSimplePage() {
        // The first call opens SimpleLoginActivity and sets the flag; any later call, or any call
        // after a privacy denial, opens LaunchSimpleActivity.
        boolean hasShownLoginPage = MMKVHelper.getPrivacyKV()
                .decodeBool("key_simple_has_shown_login_page", false);
        Logger.dn(TAG, "hasShownLoginPage:" + hasShownLoginPage);
        MMKVHelper.getPrivacyKV().encode("key_simple_has_shown_login_page", true);
        if (hasShownLoginPage) {
            startActivity(new Intent(this, LaunchSimpleActivity.class));
        } else {
            SimpleLoginActivity.start(this, true);
        }
        finishWithoutAnim();
    }

}
