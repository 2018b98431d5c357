/*
 * Performs the main launch step. It runs a one-time preference cleanup for older builds and sets
 * up object storage from string resources. It then initialises the framework, service provider and
 * analytics, starts a background prefetch of gateway phone info, and migrates single saved login
 * values into history lists. The steps run in the written order, so preInitGateWay reads the
 * UserComponent only after DockerInitialiser.init has run. Static helpers compare the package's
 * install and update times taken from PackageManager.
 */
package com.dortefen.bangjob.common.launch.task;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dortefen.bangjob.DockerInitialiser;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.launch.LaunchTask;
import com.dortefen.bangjob.common.wmda.WMDAHelper;
import com.dortefen.bangjob.work.SPMoveEncryptWork;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.ZCMThreadPoolUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.wos.WOSUtils;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class MainTask extends LaunchTask {

    private final String TAG = "MainTask";

    private Application application = null;

    public MainTask(Application application){
        this.application = application;
    }
    @Override
    public void run() {
        if (application == null) return;

        // Only builds whose version code is at most this value run the cleanup. The flag defaults
        // to true and is set false after device_id and phone_imei are blanked, so the cleanup
        // happens once per preference store.
        if (AndroidUtil.getVersionCode(application) <= 9000001) {
            if(SpManager.getSP().getBoolean("need_sp_synchronized_error_fix_clean_error_sp", true)){
                SpManager.getSP().setString("device_id","");
                SpManager.getSP().setString("phone_imei","");
                SpManager.getSP().setBoolean("need_sp_synchronized_error_fix_clean_error_sp",false);
            }
        }

        final String appId = application.getString(R.string.wos_app_id_value);
        final String zlogBucket = application.getString(R.string.wos_bucket_zlog_value);
        final String videoBucket = application.getString(R.string.wos_bucket_video_value);
        WOSUtils.init(application, false, appId, zlogBucket, videoBucket);

        DockerInitialiser.init(application);

        ServiceProvider.onCreate();

        SPMoveEncryptWork.run();

        WMDAHelper.initWMDA();

        preInitGateWay();

        transformLoginAccount();
    }

    /**
     * Migrates old single-value keys into lists. When no history string exists but a last account
     * name does, that name becomes a one-entry history and the old key is blanked, so later
     * launches skip the step. Phone numbers follow the same pattern.
     */
    private void transformLoginAccount() {
        String lastAccountName = SpManager.getSP().getString("last_account_name","");
        String accountHisStr = SpManager.getSP().getString("account_his_str","");
        if (TextUtils.isEmpty(accountHisStr) && !TextUtils.isEmpty(lastAccountName)){
            List<UserLoginHis> accountList = new ArrayList<>();
            accountList.add(new UserLoginHis(lastAccountName, ""));
            UserComponent.saveAccountHistory(accountList);
            SpManager.getSP().setString("last_account_name","");
        }

        String lastPhoneNum = SpManager.getSP().getString("last_phone_num","");
        String phoneHisStr = SpManager.getSP().getString("phone_his_str","");
        if (TextUtils.isEmpty(phoneHisStr) && !TextUtils.isEmpty(lastPhoneNum)){
            List<String> phoneList = new ArrayList<>();
            phoneList.add(lastPhoneNum);
            UserComponent.savePhoneHistory(phoneList);
            SpManager.getSP().setString("last_phone_num","");
        }
    }

    @Override
    public boolean isRunMainThread() {
        return super.isRunMainThread();
    }

    @Override
    public boolean isOnlyMainProcess() {
        return super.isOnlyMainProcess();
    }

    private void preInitGateWay() {
        Logger.dn("LoginGateWayFragment", "preInitGateWay");

        final UserComponent userComponent = Docker.getComponent(UserComponent.class);

        // The component is looked up on the calling thread and captured by the lambda. The
        // prefetch runs on the thread pool, and its callback logs the response code and forwards
        // the gateway result to the component.
        ZCMThreadPoolUtils.getInstance().execute(() -> LoginClient.prefetchPhoneInfo(
                gatewayInfoBean -> {
                    Logger.e("LoginGateWayFragment","preInitGateWay" + "  resp-----:::" + gatewayInfoBean.getCode());
                    userComponent.toGateWayNotify(gatewayInfoBean);

            }));
    }

    /**
     * True when the stored value is 0 (nothing saved) or differs from the package's last update
     * time. For example, stored 1000 with a last update of 2000 gives true.
     */
    public static boolean isNotLastTime(Context context, Long sp){
        return 0 == sp || (getPackageLastUpdateTime(context) != sp);
    }

    public static boolean isFirstInstall(Context context){
        // Equal times mean the package has not been updated since install. If both lookups fail,
        // both return 0 and this also returns true.
        return getPackageFirstInstallTime(context) == getPackageLastUpdateTime(context);
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static long getPackageFirstInstallTime(Context context) {
        String pkName = context.getPackageName();
        long firstInstallTime = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * Like getPackageFirstInstallTime, this returns 0 if the lookup throws.
     */
    public static long getPackageLastUpdateTime(Context context) {
        String pkName = context.getPackageName();
        long lastUpdateTime = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }
}
