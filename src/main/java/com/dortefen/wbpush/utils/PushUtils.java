/*
 * Shared static helpers for the push SDK: logging gated by a flag, process checks, device and app
 * metadata, setup of the server endpoints, URL decoding, and posting a notification for
 * pass-through messages. Much of the state lives in mutable static fields. setServerConfig fills
 * the endpoint strings from the flavor's server heads, setLauncherIcon caches the fallback icon
 * id, and IS_RELEASE_ENV is passed to the flavor and also picks the preference file name. For a
 * pass-through message, notificationPassThrough resolves the icons and builds a launcher intent.
 * It then builds the notification with the builder for the running API level, swaps its content
 * intent for a broadcast that carries the encoded message, and posts it under a random id.
 */
package com.dortefen.wbpush.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.bangjob.permission.GetProcessProxy;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.R;
import com.dortefen.wbpush.flavor.FlavorManager;
import com.dortefen.wbpush.flavor.IPushFlavor;
import com.dortefen.wbpush.logger.ILogger;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.receiver.NotificationClickedReceiver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class PushUtils {

    private static final String TAG                         = PushUtils.class.getSimpleName();
    private static final String SDK_VERSION                 = "1.6.5.0";
    private static final String PREFERENCE                  = "WBPUSH";
    /**
     * Cache for the package name, filled on the first call to getAPPPackageName; an empty value
     * means it has not been read yet.
     */
    private static       String sPackageName                = "";
    /**
     * The content-type codes form the sequence 0, 1, 2, each one adding one to the previous; the
     * default code equals the operation type, 0.
     */
    public static final int    DEFAULT_MESSAGE_CONTENT_TYPE= 0;
    public static final int MESSAGE_CONTENT_TYPE_OPERATION = 0;
    public static final int MESSAGE_CONTENT_TYPE_IM_NORMAL = MESSAGE_CONTENT_TYPE_OPERATION + 1;
    public static final int MESSAGE_CONTENT_TYPE_IM_CUSTOMER_SERVICE = MESSAGE_CONTENT_TYPE_IM_NORMAL + 1;
    /**是否开启sdk日志*/
    public static              volatile boolean    ENABLE_LOG ;
    /**是否线上环境*/
    public static volatile boolean          IS_RELEASE_ENV = true;
    public static              volatile boolean    CUSTOMER_MESSAGE_TYPE_PASSTHROUGH = true;
    public static              volatile boolean    CUSTOMER_MESSAGE_TYPE_NOTIFY ;
    public static              volatile boolean    NOTIFICATION_CLICKED_JUMP = true;
    public static               boolean             ENABLE_UPDATE_HMS ;

    /**
     * Optional extra sink. When it is set, LogD and LogE forward tag and message to it after the
     * platform log, and any exception it throws is printed and then swallowed.
     */
    public static volatile ILogger sILogger;
    // ====================================
    public static int LauncherIconID = 0;
    // ====================================
    public static String ENCRYPT_SEED      = "";//用于加密的种子
    /**
     * These endpoint strings stay empty until setServerConfig runs. If that method throws partway
     * through, the fields assigned before the failure hold new values and the rest keep their old
     * ones.
     */
    public static String GetDeviceID       = "";//获取设备ID
    /**绑定token*/
    public static String BINDER_TOKEN      = "";//绑定关系
    /**绑定设备与UserId*/
    public static String BINDER_USEID      = "";//绑定用户ID
    public static String BINDER_ALIAS      = "";//绑定设备别名
    /**解绑UserId*/
    public static String UNBINDER_USEID    = "";//解绑用户ID
    public static String MSG_report        = "";//上报消息
    public static String LIVE_report       = "";

    /**
     * Must be set before notificationPassThrough, because it becomes the class name of the
     * launcher intent built there.
     */
    public static String MainActivityName;//映射应用点击通知跳转的指定页面


    /**
     * Process-name suffixes (the text after ':') for which canUse returns false; they are compared
     * ignoring case.
     */
    private static final String XGSERVICE                   = "xg_service_v2";
    private static final String MISERVICE                   = "pushservice";

    /**
     * Resolved once, when the class loads; setServerConfig asks it for the pair of server heads.
     */
    private static IPushFlavor pushFlavor = FlavorManager.getInstance().getPushFlavor();

    /**
     * Does nothing unless ENABLE_LOG is true. The platform log gets "tag:msg" under the fixed
     * "[WPush]" tag, while the custom logger receives tag and message as separate arguments.
     */
    public static void LogD(String tag,String msg) {
        if (ENABLE_LOG) {
            LogProxy.d("[WPush]", tag + ":" + msg);
            if (sILogger != null) {
                try {
                    sILogger.d(tag,msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mirrors LogD at error level, under the same ENABLE_LOG gate and the same exception handling
     * for the custom logger.
     */
    public static void LogE(String tag,String msg) {
        if (ENABLE_LOG) {
            LogProxy.e("[WPush]", tag + ":" + msg);
            if (sILogger != null) {
                try {
                    sILogger.e(tag,msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean canUse(Context context) {
        boolean canUse = false;
        try {
            // A process name that cannot be resolved comes back empty. It has no ':' and so leaves
            // canUse true.
            String currentProcess = PushUtils.getCurProcessName(context);
            int index = currentProcess.indexOf(':');
            canUse = true;
            // Example: "com.app:pushservice" has ':' at index 7, giving the suffix "pushservice",
            // which matches and yields false. The main process "com.app" has no colon and stays
            // true.
            if (index >= 0) {//说明在指定进程运行的
                currentProcess = currentProcess.substring(index + 1);
                if (XGSERVICE.equalsIgnoreCase(currentProcess) || MISERVICE.equalsIgnoreCase(currentProcess)) {
                    canUse = false;//关闭XG与mipush进程
                    LogE(TAG, "canUse Method with info of " + currentProcess);
                }
            }
        } catch (Exception e) {
            canUse = false;
            LogE(TAG, "canUse Method exception with " + e.getMessage());
        } finally {
            LogD(TAG, "---- canUse "+ canUse +" ----");
            return canUse;
        }
    }

    /**
     * The package name is read only while the cache is empty. Later calls return the cached value
     * even when given a different context.
     */
    public static String getAPPPackageName(Context context) {
        if (TextUtils.isEmpty(sPackageName)) {
            sPackageName = context.getPackageName();
        }
        return sPackageName;
    }
    /**
     * Returns an empty string when versionName is null or empty, or when the package lookup
     * throws; in that case the exception is only logged.
     */
    public static String getAPPVersionName(Context context)  {
        String version="";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            PushUtils.LogE(TAG, "getAPPVersionName with the exception of " + e);
        }
        return version;
    }

    /**
     * Finds this process's name by matching the pid against the running-process list. It returns
     * an empty string when the service, the list or a matching entry is missing.
     */
    private static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null){
            LogE(TAG, "----  getCurProcessName, activityManager is null ----");
            return "";
        }
        if (GetProcessProxy.getRunningAppProcesses(mActivityManager) == null)
        {
            LogE(TAG, "---- getCurProcessName, getRunningAppProcesses is null ----");
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : GetProcessProxy.getRunningAppProcesses(mActivityManager)) {
            if (appProcess.pid == pid) {
                LogD(TAG, "---- getCurProcessName, appProcess.processName:" +appProcess.processName+ " ----");
                return appProcess.processName;
            }
        }
        return "";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
    /**
     * Brand, model, OS release, app version and the SDK version constant are filled in. IMEI, MAC,
     * IP and both coordinates are left as empty strings, and appid and pn are stored as given.
     */
    public static DeviceInfo getDeviceInfo(Context context , String appid, String pn) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.brand = getDeviceBrand();
        deviceInfo.imei = "";
        deviceInfo.mac = "";
        deviceInfo.appver = getAPPVersionName(context);
        deviceInfo.devtmodel = PushUtils.getDeviceModel();
        deviceInfo.osver = PushUtils.getSystemVersion();
        deviceInfo.appid = appid;
        deviceInfo.pn = pn;
        deviceInfo.ip = "";
        deviceInfo.sdkversion = SDK_VERSION;
        DeviceInfo.Location location = new DeviceInfo.Location();
        deviceInfo.location = location;
        location.lat = "";
        location.lon = "";
        return deviceInfo;
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    /**
     * Returns null for a null argument, a missing metadata bundle or an unknown package. Otherwise
     * it returns String.valueOf of the stored value, so an absent key yields the text "null", and
     * a number comes back as its string form.
     */
    public static   String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = String.valueOf(metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogD(TAG, e.getMessage());
        }
        return apiKey;
    }

    /**
     * Used only in the debug log of notificationPassThrough. It returns null when the activity
     * service is unavailable or the task list is null.
     */
    private static String getRunningActivityPackageName(Context context) {
        String topActivity = null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            // This takes the first entry of the running-task list; an empty list leaves the
            // result null.
            List<ActivityManager.RunningTaskInfo> tasks = GetProcessProxy.getRunningTasks(mActivityManager, 1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName topApp = tasks.get(0).topActivity;
                topActivity = topApp.getPackageName();
            }
        }
        return topActivity;
    }

    /**
     * Release and test environments use separate files, the test one prefixed "TEST_". Flipping
     * IS_RELEASE_ENV after data has been written therefore reads from a different, possibly empty,
     * store.
     */
    public static SharedPreferences getSharePreference(Context context){
        return context.getSharedPreferences(IS_RELEASE_ENV?PREFERENCE:("TEST_"+PREFERENCE), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取APP中默认的icon图标，
     *
     * @param context Context
     * @param def     int
     */
    private static int[] getUserDefaultPushIcon(Context context, int def) {
        // Index 0 holds the small icon id and index 1 the large icon id; 0 means no resource was
        // found.
        int[] icons = {0, 0};
        try {
            icons[0] = context.getResources().getIdentifier("mipush_small_notification", "drawable",
                    getAPPPackageName(context));
            icons[1] = context.getResources().getIdentifier("mipush_notification", "drawable",
                    getAPPPackageName(context));

            // Each slot looks in drawable first and falls back to mipmap under the same name.
            if (icons[0] == 0) {
                icons[0] = context.getResources().getIdentifier("mipush_small_notification", "mipmap", getAPPPackageName(context));
            }
            if (icons[1] == 0) {
                icons[1] = context.getResources().getIdentifier("mipush_notification", "mipmap", getAPPPackageName(context));
            }

            // If neither named resource exists, both slots take the app icon, or the app logo when
            // the icon is 0. If only one exists, it fills the other slot. Example: small 0 and
            // large 42 give {42, 42}.
            if (icons[0] == 0 && icons[1] == 0) {
                icons[0] = context.getApplicationInfo().icon;
                if (icons[0] == 0) {
                    icons[0] = context.getApplicationInfo().logo;
                }
                icons[1] = icons[0];
            } else if (icons[0] == 0) {
                icons[0] = icons[1];
            } else if (icons[1] == 0) {
                icons[1] = icons[0];
            }
        } catch (Exception e) {
            // def is used only when a lookup throws. A plain not-found result never falls back to
            // it.
            icons[0] = def;
            icons[1] = def;
            LogE(TAG, "getUserDefaultPushIcon exception: " + e);
        }
        return icons;
    }

    /**
     * 获取当前进程是否是主进程
     * */

    public static boolean isMainProcess(Context context){
        // Main process means the entry with our pid has a name exactly equal to the package name.
        // Any suffixed process, missing service, null list or exception gives false.
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                LogE(TAG, "getCurProcessName activityManager is null");
                return false;
            }
            if (GetProcessProxy.getRunningAppProcesses(mActivityManager) == null)
            {
                LogE(TAG, "getCurProcessName getRunningAppProcesses is null");
                return false;
            }
            int pid = android.os.Process.myPid();
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : GetProcessProxy.getRunningAppProcesses(mActivityManager)) {
                if (info.pid == pid && packageName.equals(info.processName)) {
                    return true;
                }
            }
            return false;
        }catch (Exception e){
            LogE(TAG, "isMainProcess error: " + e);
            return false;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a null context gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected =false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return isConnected;
    }

    public static void notificationPassThrough(Context context,PushMessageModel pushMessageModel) {
        // A null model, a null serveMessage or a null context stops the method before anything is
        // posted; the only effect is an error log.
        if (pushMessageModel == null || pushMessageModel.serveMessage == null || context == null) {
            LogE(TAG, "NotificationPassThrough pushMessageModel == null || pushMessageModel.serveMessage == null || context == null is true");
            return;
        }
        if (pushMessageModel.messageType != Push.MessageType.PassThrough){
            LogE(TAG, "NotificationPassThrough pushMessageModel.messageType(" + pushMessageModel.messageType + ") is not Push.MessageType.PassThrough");
            return;
        }
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            LogE(TAG, "NotificationPassThrough notificationManager is null");
            return;
        }
        // Caches the app icon in LauncherIconID so it can serve as the fallback passed to the icon
        // lookup.
        PushUtils.setLauncherIcon(context);
        int[] pushIcon = getUserDefaultPushIcon(context, LauncherIconID);
        long when = System.currentTimeMillis();
        // This launcher intent goes into the builder's content intent, but the broadcast assigned
        // further down overwrites notification.contentIntent. A tap therefore reaches
        // NotificationClickedReceiver, not this activity.
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClassName(PushUtils.getAPPPackageName(context), MainActivityName);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, notificationIntent, 0);
        Notification notification;
        // API 26 and above require a channel, which the 26 path sets through reflection; older
        // versions use the plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = build26Notification(notificationManager, pushIcon, when, pushMessageModel, pendingIntent, context);
        } else {
            notification = build16Notification(pushIcon, when, pushMessageModel, pendingIntent, context);
        }
        LogD(TAG, "notificationPassThrough ActivityPackageName:" + getRunningActivityPackageName(context)+ " getAPPPackageName:" + getAPPPackageName(context) +  " intentUri:" + pushMessageModel.serveMessage.intent_uri);
        Intent clickedIntent = new Intent(context,NotificationClickedReceiver.class);
        clickedIntent.setAction("com.dortefen.wbpush.RECEIVE_NOTIFICATION_CLICKED");
        // Using the message id as the intent type makes intents for different messages unequal
        // when PendingIntents are matched. With request code 0 and flags 0, a repeat of the same
        // id gets the existing PendingIntent back, still holding its earlier extras.
        clickedIntent.setType(pushMessageModel.serveMessage.msgid);
        JSONObject extras = new JSONObject();
        // The whole model is serialized to JSON text under "push_message_model" so the receiver
        // can rebuild it.
        pushMessageModel.encode(extras);
        clickedIntent.putExtra("push_message_model", extras.toString());
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, clickedIntent, 0);
        notification.contentIntent = broadcast;
        Random random = new Random();
        // The id is drawn from 0 to Integer.MAX_VALUE - 1, so each post normally adds a new
        // notification instead of replacing an earlier one.
        int notifyID = random.nextInt(Integer.MAX_VALUE);
        notificationManager.notify(notifyID, notification);
        LogD(TAG, "NotificationPassThrough notifyID:" + notifyID);
    }

    /**
     * Used below API 26. It sets title and text from the model, default sound and vibration, the
     * small icon from slot 0 and a large bitmap decoded from slot 1. Auto-cancel makes a tap
     * dismiss the notification.
     */
    private static Notification build16Notification(int[] pushIcon, long when, PushMessageModel pushMessageModel, PendingIntent pendingIntent, Context context) {
        Notification notification;
        LogD(TAG, "build16Notification");
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(pushMessageModel.description);
        builder.setContentTitle(pushMessageModel.title);
        builder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(pushIcon[0]);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                pushIcon[1]));
        builder.setWhen(when);
        notification = builder.build();
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Same content as build16Notification, but the builder comes from
     * getNotificationChannelBuilder so that it carries a channel id.
     */
    private static Notification build26Notification(NotificationManager manager ,int[] pushIcon, long when, PushMessageModel pushMessageModel, PendingIntent pendingIntent, Context context) {
        Notification notification;
        LogD(TAG, "build26Notification");
        Notification.Builder builder = getNotificationChannelBuilder(context,manager,pushMessageModel);
        builder.setContentText(pushMessageModel.description);
        builder.setContentTitle(pushMessageModel.title);
        builder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(pushIcon[0]);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                pushIcon[1]));
        builder.setWhen(when);
        notification = builder.build();
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Channel used when the message names no channel, or names one that is not registered.
     */
    private static final String DEFAULT_CHANNEL_ID = "default_channel_mi_push";
    private static final String DEFAULT_CHANNEL_NAME = "notification";


    private static Notification.Builder getNotificationChannelBuilder(Context context, NotificationManager notificationManager, PushMessageModel pushMessageModel) {
        Notification.Builder builder = new Notification.Builder(context);
        try {
            String channel_id = pushMessageModel.serveMessage.channel_id;
            String channel_name = pushMessageModel.serveMessage.channel_name;
            if (TextUtils.isEmpty(channel_id)) {
                channel_id = DEFAULT_CHANNEL_ID;
                channel_name = DEFAULT_CHANNEL_NAME;
            }
            // The channel APIs are reached through reflection. Any failure is caught and logged,
            // and the builder is then returned without a channel id.
            Class<? extends NotificationManager> notificationCls = notificationManager.getClass();
            Method getNotificationChannel = notificationCls.getMethod("getNotificationChannel", String.class);
            Parcelable channel = (Parcelable) getNotificationChannel.invoke(notificationManager, channel_id);
            // Example: for message channel "promo" that is not registered, the lookup returns null
            // and the id is swapped for the default. A high-importance channel with the default id
            // and the name "notification" is created, and the builder is bound to it. "promo"
            // itself is never created, and a default channel that already exists skips creation.
            if (channel == null) {
                String channelId = channel_id;
                String channelName = channel_name;
                if (!channelId.equalsIgnoreCase(DEFAULT_CHANNEL_ID)) {
                    channelId = DEFAULT_CHANNEL_ID;
                    channelName = DEFAULT_CHANNEL_NAME;
                }
                Constructor<?> notificationChannelCtor = Class.forName("android.app.NotificationChannel").getConstructor(String.class, CharSequence.class, int.class);
                Parcelable notificationChannel = (Parcelable) notificationChannelCtor.newInstance(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                Method createNotificationChannel = notificationCls.getMethod("createNotificationChannel", Class.forName("android.app.NotificationChannel"));
                createNotificationChannel.invoke(notificationManager, notificationChannel);
                channel_id = channelId;
            }
            Class<? extends Notification.Builder> builderCls = builder.getClass();
            Method setChannelId = builderCls.getMethod("setChannelId", String.class);
            setChannelId.invoke(builder, channel_id);

        } catch (Exception e) {
            LogE(TAG, "设置通知渠道错误: " + e);
        }
        return builder;
    }

    /**
     * LauncherIconID is taken from the app icon only while it is 0, so a value assigned earlier is
     * kept.
     */
    public static void setLauncherIcon(Context context) {
        if (LauncherIconID == 0){
            LauncherIconID = context.getApplicationInfo().icon;
        }
        LogD(TAG, "getLauncherIconID = " + LauncherIconID);
    }
    /**
     * 获取服务 接口地址
     * @param context
     */
    public static void setServerConfig(Context context) {
        // Call this after IS_RELEASE_ENV is set, since the flag is passed to the flavor here. The
        // pair's first head serves the device and binding endpoints and the second serves the
        // message and live reports. Each endpoint is head + path + "?"; for example, head H gives
        // "H/bind_user?".
        try {
            //用于加密的种子
            PushUtils.ENCRYPT_SEED = context.getString(R.string.wpush_key);
            Pair<String,String> pair = pushFlavor.initServerUrl(IS_RELEASE_ENV);

            String ServerHead = pair.first;
            String ServerLiveHead = pair.second;

            PushUtils.GetDeviceID = ServerHead + "/get_deviceid?";
            PushUtils.BINDER_TOKEN = ServerHead + "/bind_token?";
            PushUtils.BINDER_USEID = ServerHead + "/bind_user?";
            PushUtils.BINDER_ALIAS = ServerHead + "/bind_alias?";
            PushUtils.UNBINDER_USEID = ServerHead + "/unbind_user?";
            PushUtils.MSG_report   = ServerLiveHead + "/msg_report?";
            PushUtils.LIVE_report  = ServerLiveHead + "/live_report?";
            LogD(TAG, "---- readConfig, getDeviceID:" + GetDeviceID + " bindToken:" + BINDER_TOKEN +
                    " bindUserID:" + BINDER_USEID + " bindAlias:"+ BINDER_ALIAS + " msgReport:" + MSG_report +
                    " liveReport:" + LIVE_report + " ----");

        }catch (Exception e){
            LogE(TAG, "---- readConfig error:" + e.toString() + " ----");
        }
    }
    /**
     * Decodes percent escapes, and '+' as a space, using UTF-8. Null, empty or malformed input
     * returns an empty string after an error log.
     */
    public static String toURLDecoded(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            LogE(TAG, "toURLEncoded error that paramString was empty");
            return "";
        }
        try {
            return URLDecoder.decode(paramString, "UTF-8");
        } catch (Exception localException) {
            LogE(TAG, "toURLEncoded error:" + paramString + " exception:" + localException);
        }
        return "";
    }


}
