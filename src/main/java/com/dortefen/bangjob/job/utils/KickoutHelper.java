/*
 * Forces the user out when the login SDK reports that the session ticket is no longer valid. init
 * registers a callback that runs doKickout. doKickout first stores a kickout flag in MMKV; then,
 * if the app is in the background, it posts a notification that opens LoginProxyActivity, and
 * otherwise it logs out at once through UserComponent. onActivityResumed later reads the stored
 * flag, so a kickout that happened in the background becomes a logout once a qualifying activity
 * comes to the front.
 */
package com.dortefen.bangjob.job.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.service.kickout.CFKickoutService;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.view.LoginProxyActivity;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.wand.spi.android.ServiceProvider;

public class KickoutHelper {
    public static final String Tag = "KickoutHelper";

    /**
     * Built when the class loads but only receives events after init has registered it with
     * LoginClient; it ignores its arguments and always runs doKickout.
     */
    public static LoginCallback ticketInvalidatedLoginCallback = new SimpleLoginCallback () {
        @Override
        public void onTicketInvalidated(boolean ishelp, String loginPage, LoginSDKBean parseData) {
            Logger.d(Tag, "kickout by passport; LoginCallback.onTicketInvalidated");
            doKickout();
        }
    };

    public static void init() {
        LoginClient.register(ticketInvalidatedLoginCallback);
    }

    public static void doKickout() {
        // The flag is written before the foreground check so that a kickout that happened in the
        // background is still acted on later by onActivityResumed.
        MMKVHelper.getKV().encode("key_user_kickout_flag", true);

        Logger.d(Tag, String.format("doKickout:%s", CommTools.isAppOnForeground()));
        if (!CommTools.isAppOnForeground()) {
            Logger.d(Tag, "doKickout show Notification");
            // 没有前台Activity，给个通知
            NotificationManager notifyManager = (NotificationManager) App.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getApp());
            builder.setContentTitle("安全提示").setContentText("您的账号已在其他地方登陆")
                    .setContentIntent(getDefaultIntent(PendingIntent.FLAG_IMMUTABLE))
                    .setTicker(ServiceProvider.getService(IProductFlavorConfig.class).getAppName() + "账号安全提示").setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_VIBRATE).setLargeIcon(AndroidUtil.getLargeNotificationIcon())
                    .setSmallIcon(AndroidUtil.getSmallNotificationIcon());
            Notification builderNotification = builder.build();
            // Setting the flag on the built notification as well makes it dismiss itself when
            // tapped; getDefaultIntent receives PendingIntent flags, not notification flags.
            builderNotification.flags = Notification.FLAG_AUTO_CANCEL;
            // With the fixed id 1, a second kickout replaces the earlier notification instead of
            // adding another one.
            notifyManager.notify(1, builderNotification);

        } else {
            Logger.d(Tag, "doKickout showKickoutDialog");
            userLogout();
        }
    }

    private static void userLogout(){
        UserComponent.INSTANCE.onLogoutFromFramework(true);
    }

    private static PendingIntent getDefaultIntent(int flags) {
        // Uses request code 0 and the same Intent on every call, so repeated calls match one
        // PendingIntent that opens LoginProxyActivity.
        return PendingIntent.getActivity(App.getApp(), 0, new Intent(App.getApp(), LoginProxyActivity.class), flags);
    }

    public static void onActivityResumed(Activity activity) {
        if(activity == null){
            return;
        }
        Logger.d(Tag,"onActivityResumed");
        // If no kickout service is registered, nothing happens here and the stored flag stays as
        // it was.
        CFKickoutService service = Docker.getService(CFKickoutService.class);
        if (service != null) {
            String name = activity.getClass().getSimpleName();
            // Only activities that the service accepts by simple class name trigger the deferred
            // logout; other screens can resume without logging the user out.
            if (service.isActiveAct(name)) {
                final boolean showKickout = MMKVHelper.getKV()
                        .decodeBool("key_user_kickout_flag", false);
                Logger.dn(Tag, "showKickout  " + showKickout);
                if (showKickout) {
                    userLogout();
                }
            }
        }
    }
}
