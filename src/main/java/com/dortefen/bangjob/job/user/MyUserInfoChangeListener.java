/*
 * Handles the user framework's login lifecycle callbacks. onInitTask starts the SauronTask
 * component and calls LoginHelper.updateXXZLCid. onLoginSuccess runs first-launch setup when
 * needed, then feeds Sauron, the device-id SDK, the post-login launch task, task updates and
 * unread-count tracing, and for a new login it filters pending pushes. Logout goes to
 * JobFunctionalUtils, and a profile update sends a notification through DynamicUpdateApi.
 */
package com.dortefen.bangjob.job.user;

import android.content.Context;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.check.PermissionTrace;
import com.dortefen.bangjob.common.launch.LaunchManager;
import com.dortefen.bangjob.common.launch.task.LaunchLoginAfterTask;
import com.dortefen.bangjob.common.login.LaunchInitTask;
import com.dortefen.bangjob.common.start.SauronTask;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.user.OnUserInfoChangeListener;
import com.dortefen.client.framework.user.User;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.hrg.zstartup.ZInitializer;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.wplayer.statistics.StatisticsManager;
import com.dortefen.xxzl.sauron.Sauron;

public class MyUserInfoChangeListener implements OnUserInfoChangeListener {
    /**
     * The uid string is built by concatenation, so a null user gives an empty string and any other
     * user gives the string form of getUid(); a uid of 123 becomes "123".
     */
    private static void initDeviceIdSDK(User user) {
        String uid = "";
        if (user != null) {
            uid = uid + user.getUid();
        }
        DeviceIdSDKHelper.init(uid);
    }

    @Override
    public void onAutoLoginFail() {
    }

    @Override
    public void onInitTask(Context context) {
        // 初始化 xxzl sdk
        ZInitializer.getInstance(context.getApplicationContext()).initializeComponent(SauronTask.class);

        LoginHelper.updateXXZLCid();
    }

    @Override
    public void onLoginSuccess(Context context, boolean newLogin, boolean notLogin) {
        // 初始化任务
        if (notLogin) {
            // With notLogin set, launch initialisation runs before any of the login work below,
            // and application init runs only if AppLike.hasInit is not yet set.
            LaunchInitTask.initLaunch(context);
            if (!AppLike.hasInit) {
                AppLike.applicationInit(App.getApp());
            }
        }

        PrintStreamProxy.println(System.out, "Sauron,after login");
        Sauron.getInstance().setUid(String.valueOf(User.getInstance().getUid()));
        // 更新oaid
        Sauron.getInstance().setOaid(MiitManager.getInstance().getOAID());
        // 上传权限信息
        PermissionTrace.uploadPermissionInfo();
        User user = User.getInstance();
        // 初始化
        initDeviceIdSDK(user);
        // 任务管理
        LaunchManager launchManager = new LaunchManager();
        launchManager.init(App.getApp());
        // Each login success creates a new LaunchManager, initialises it with the application and
        // starts it with LaunchLoginAfterTask as its only task.
        launchManager.addTask(new LaunchLoginAfterTask()).start();

        // 更新任务
        TaskManager.updateTask();

        // 发送未读消息数
        int unreadCount = MMKVHelper.getKV().decodeInt(JobSharedKey.IM_CHAT_UNREAD_COUNT + user.getUid(), 0);
        // The count is read from MMKV under IM_CHAT_UNREAD_COUNT followed by the uid, with a
        // default of 0, and is reported as a string.
        ZCMTrace.trace(PageInfo.get(context), "bjob_msg_unreadcount", "", "count", unreadCount + "");

        if (newLogin) {
            PushSchemeManager.getInstance().filterPushAfterLogin();
            // The main job activity opens only on a new login of a user whose isWuba() is true, so
            // a restored session does not navigate.
            if (user.isWuba()) {
                JobMainInterfaceActivity.startNewActivity(context, null);
            }
        }
        StatisticsManager.saveUserInfo(user.toString());
    }

    /**
     * 退出登录之后 clearData 为false
     */
    @Override
    public void onLogoutFromFramework() {
        onLogoutFromFramework(false);
    }

    @Override
    public void onLogoutFromFramework(boolean clearData) {
        JobFunctionalUtils.logout(App.getApp(), false,clearData);
    }

    @Override
    public void onZpInfoUpdate() {
        User user = User.getInstance();
        // Returns early while ProtocolManager has no instance, so no update notification is sent
        // before it exists.
        if (ProtocolManager.getInstance() == null) {
            return;
        }
        if (user.isWuba()) {
            DynamicUpdateApi.sendNotify("job_user_info_update", "");
        }
    }
}
