/*
 * Declares the push client's operations: initialization from a Context and a PushConfig, and
 * listener registration. It covers binding an alias, a single user (optionally with a source) or a
 * list of UserInfo records, and unbinding all users. It also has click reporting for push and
 * pass-through messages, plus permission, notification-setting and environment queries, several of
 * them for one device vendor only.
 */
package com.dortefen.wbpush;

import android.app.Activity;
import android.content.Context;

import com.dortefen.wbpush.parameter.bean.UserInfo;

import java.util.List;

public interface IPushService {

    void initPush(Context context, PushConfig config);

    //添加push和收到推送
    void addPushListener(Push.WPushListener listener);

    void removePushListener(Push.WPushListener listener);

    void bindAlias(String alias);

    /**
     * 绑定用户信息
     */
    void bindUser(String userId);

    void bindUser(String userId, String source);

    /**
     * 解绑所有用户
     */
    void unBindUserList();

    void connectService(Activity activity);

    /**
     * 保存用户信息
     */
    void bindUserList(List<UserInfo> userInfos);

    /**
     * 推送点击上报
     */
    @Deprecated
    void reportPushMessageClicked(Push.PushMessage pushMessage);

    /**
     * 透传消息点击上报
     */
    void reportPassThroughMessageClicked(Push.PushMessage pushMessage);

    void handleGrantedPermissions();

    void requestOppoNotificationPermission();

    void openOppoNotificationSetting();

    void getOppoNotificationStatus();

    boolean isSupportOppo();

    boolean getEnvironment();

    void grantMobPrivacy(boolean granted);
}
