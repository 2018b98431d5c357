/*
 * Static helpers for a push client: debug logging gated by a flag, device and process facts,
 * permission and network checks, shared preferences, manifest meta-data, endpoint setup, and
 * showing a pass-through push message as a system notification. Static fields hold the shared
 * state. This includes the debug, production and feature flags, an optional extra logger, the
 * endpoint URLs that readConfig fills according to productionMode, and the launcher icon and
 * activity that getLauncherIconId finds lazily. showPassThroughNotification resolves icons, picks
 * a builder by API level, and sends the tap to NotificationClickedReceiver with the message
 * encoded as JSON. readConfig depends on productionMode being set before it runs.
 */
package com.dortefen.wbpush.logging;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.R;
import com.dortefen.wbpush.dispatch.PushConstants;
import com.dortefen.wbpush.logger.ILogger;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.receiver.NotificationClickedReceiver;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PushUtils {

    public static String TAG = "PushUtils";

    /**
     * When false, logDebug and logError drop every message, both in Logcat and in the extra
     * logger.
     */
    public static volatile boolean debug;
    /**
     * Chooses between the production and test domains in readConfig and between the two preference
     * file names in getPushPreferences.
     */
    public static volatile boolean productionMode = true;
    public static volatile boolean pushEnabled = true;
    public static volatile boolean cacheEnabled = false;
    public static volatile boolean notifyEnabled = true;
    /**
     * Optional second sink; logDebug and logError forward to it only while debug is on, and any
     * exception it throws is caught and printed.
     */
    public static volatile ILogger logger;
    /**
     * Zero means not resolved yet; showPassThroughNotification then calls getLauncherIconId, which
     * also sets launcherActivityName.
     */
    public static int launcherIconId = 0;
    /**
     * Set only as a side effect of getLauncherIconId; used as the target class of the launcher
     * intent in showPassThroughNotification.
     */
    public static String launcherActivityName;
    public static String appKey = "";
    private static final String sdkVersion = "1.5.9.1".replace(".", "");

    /**
     * These URLs stay empty until readConfig runs; each one ends in '?' so that query parameters
     * can be appended directly.
     */
    public static String deviceIdUrl = "";
    public static String bindTokenUrl = "";
    public static String bindUserUrl = "";
    public static String bindAliasUrl = "";
    public static String msgReportUrl = "";
    public static String liveReportUrl = "";

    /**
     * Holds the first non-empty package name seen; later calls reuse it whatever Context they
     * pass.
     */
    private static String cachedPackageName = null;

    public static boolean initialized;

    /**
     * Writes to Logcat under the class TAG with the caller's tag as a prefix, so tag "X" and text
     * "y" give "X:y", then passes the raw tag and text to logger.
     */
    public static void logDebug(String tag, String sIn) {
        if (debug) {
            Log.d(TAG, tag + ":" + sIn);
            if (logger != null) {
                try {
                    logger.d(tag, sIn);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same routing as logDebug, at error level.
     */
    public static void logError(String tag, String sIn) {
        if (debug) {
            Log.e(TAG, tag + ":" + sIn);
            if (logger != null) {
                try {
                    logger.e(tag, sIn);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for a null context; otherwise it caches the package name so later calls skip
     * the Context lookup.
     */
    public static String getAppPackageName(Context context) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = context.getPackageName();
        }
        return cachedPackageName;
    }

    /**
     * Never returns null: a null or empty versionName, or a failed lookup, yields an empty string.
     */
    public static String getAppVersionName(Context context) {
        String sMsg = "";
        try {
            sMsg = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            if (sMsg != null && sMsg.length() > 0) {
                return sMsg;
            }
            return "";
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return sMsg;
    }

    private static String getMacAddress(Context context) {
        return "";
    }

    /**
     * Uses the external address when it is non-empty and falls back to the local one.
     */
    private static String getIp(Context context) {
        String ip = getExternalIp(context);
        if (TextUtils.isEmpty(ip)) {
            ip = getLocalIp(context);
        }
        logDebug(TAG, "---- getIP:" + ip + " ----");
        return ip;
    }

    private static String getExternalIp(Context context) {
        return "";
    }

    private static String getLocalIp(Context context) {
        return "";
    }

    /**
     * Returns null when no context is given.
     */
    private static String getAndroidId(Context context) {
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return null;
    }

    private static String getImei(Context context) {
        return "";
    }

    /**
     * Matches this process's pid against the running app processes. Returns an empty string when
     * the ActivityManager or the process list is unavailable, or when no entry matches; canUsePush
     * treats that as a name with no ':' suffix.
     */
    private static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            logError(TAG, "----  getCurProcessName, activityManager is null ----");
            return "";
        }
        if (mActivityManager.getRunningAppProcesses() == null) {
            logError(TAG, "---- getCurProcessName, getRunningAppProcesses is null ----");
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                logDebug(TAG, "---- getCurProcessName, appProcess.processName:" + appProcess.processName + " ----");
                return appProcess.processName;
            }
        }
        return "";
    }

    private static String getBtMac(Context context) {
        return "";
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Decodes %XX escapes and '+' as UTF-8, so "a%20b+c" becomes "a b c". Null, empty and
     * malformed input all return an empty string.
     */
    public static String decodeUrl(String in) {
        if (in != null && !in.equals("")) {
            try {
                String out;
                out = URLDecoder.decode(in, "UTF-8");
                return out;
            } catch (Exception e) {
                logError(TAG, "toURLEncoded error:" + in + " exception:" + e);
                return "";
            }
        }
        logDebug(TAG, "toURLEncoded error:" + in);
        return "";
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Builds a 15-character digit string: "35" followed by the last digit of the length of each of
     * 13 Build fields, in the order listed. For example, BOARD "msm8998" (length 7) adds 7 and
     * BRAND "google" (length 6) adds 6, giving "3576" so far. Because the left operand is a
     * String, each int is appended as text rather than summed.
     */
    private static String getPseudoUniqueId() {
        String m_szDevIDShort = "35" +
                android.os.Build.BOARD.length() % 10 + android.os.Build.BRAND.length() % 10 +
                android.os.Build.CPU_ABI.length() % 10 + android.os.Build.DEVICE.length() % 10 +
                android.os.Build.DISPLAY.length() % 10 + android.os.Build.HOST.length() % 10 +
                android.os.Build.ID.length() % 10 + android.os.Build.MANUFACTURER.length() % 10 +
                android.os.Build.MODEL.length() % 10 + android.os.Build.PRODUCT.length() % 10 +
                android.os.Build.TAGS.length() % 10 + android.os.Build.TYPE.length() % 10 +
                android.os.Build.USER.length() % 10;
        return m_szDevIDShort;
    }

    /**
     * Below API 23 there are no runtime permissions, so this returns true. From 23 on all five
     * must be granted, and && stops at the first one that is not.
     */
    public static boolean checkPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) &&
                    checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) &&
                    checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            return true;
        }
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Gathers device facts into a new DeviceInfo; appid and pn are copied as given, and location
     * is always present with empty lat and lon.
     */
    public static DeviceInfo buildDeviceInfo(Context context, String appid, String pn) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.brand = PushUtils.getBrand();
        deviceInfo.imei = PushUtils.getImei(context);
        deviceInfo.mac = PushUtils.getMacAddress(context);
        deviceInfo.appver = PushUtils.getAppVersionName(context);
        deviceInfo.devtmodel = PushUtils.getDeviceModel();
        deviceInfo.osver = PushUtils.getOsVersion();
        deviceInfo.appid = appid;
        deviceInfo.pn = pn;
        deviceInfo.ip = PushUtils.getIp(context);
        deviceInfo.sdkversion = sdkVersion;
        deviceInfo.android_id = getAndroidId(context);
        deviceInfo.bt_mac = getBtMac(context);
        deviceInfo.pseudo_unique_id = getPseudoUniqueId();

        DeviceInfo.Location location = new DeviceInfo.Location();
        deviceInfo.location = location;
        location.lat = "";
        location.lon = "";
        return deviceInfo;
    }

    /**
     * Does nothing unless the model, its serveMessage and the context are all non-null and the
     * message type is PassThrough.
     */
    public static void showPassThroughNotification(Context context, PushMessageModel pushMessageModel) {
        if (pushMessageModel == null || pushMessageModel.serveMessage == null || context == null) {
            logDebug(TAG, "NotificationPassThrough pushMessageModel == null || pushMessageModel.serveMessage == null || context == null is true");
            return;
        }
        if (pushMessageModel.messageType != Push.MessageType.PassThrough) {
            return;
        }

        // Resolves the launcher icon once; the same lookup records the launcherActivityName that
        // the intent below needs.
        if (launcherIconId == 0) {
            launcherIconId = getLauncherIconId(getAppPackageName(context), context);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            logError(TAG, "NotificationPassThrough notificationManager is null");
            return;
        }
        // icons[0] is the small icon and icons[1] the large one; getDefaultPushIcons fills both
        // slots from whichever lookup succeeds.
        int[] icons = getDefaultPushIcons(context, launcherIconId);
        long when = System.currentTimeMillis();
        Notification notification;

        // This intent reopens the app's launcher activity. The builders attach it, but it is
        // replaced as contentIntent further down.
        Intent alertIntent = new Intent(Intent.ACTION_MAIN);
        alertIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        alertIntent.setClassName(getAppPackageName(context), launcherActivityName);
        alertIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent noticeIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, alertIntent, 0);

        // API 26+ needs a notification channel, 16+ has Builder.build, 11 to 15 have only
        // getNotification, and older versions fall back to the reflective setLatestEventInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = build26Notification(notificationManager, icons, when, pushMessageModel, noticeIntent, context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = build16Notification(icons, when, pushMessageModel, noticeIntent, context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            notification = build11Notification(icons, when, pushMessageModel, noticeIntent, context);
        } else {
            notification = build8Notification(icons, when, pushMessageModel, noticeIntent, context);
        }

        logDebug(TAG, "notificationPassThrough ActivityPackageName:" + getTopActivityPackageName(context) + " getAPPPackageName:" + getAppPackageName(context) + " intentUri:" + pushMessageModel.serveMessage.intent_uri);
        Intent notificationClickedIntent = new Intent(context, NotificationClickedReceiver.class);
        notificationClickedIntent.setAction(PushConstants.ACTION_NOTIFICATION_CLICKED);
        // Using msgid as the type makes the intents of different messages unequal under
        // Intent.filterEquals, which ignores extras. Each message therefore gets its own
        // PendingIntent instead of reusing one that carries an older payload.
        notificationClickedIntent.setType(pushMessageModel.serveMessage.msgid);

        // The whole model travels as a JSON string under "push_message_model" for the receiver to
        // decode.
        JSONObject object = new JSONObject();
        pushMessageModel.encode(object);
        notificationClickedIntent.putExtra("push_message_model", object.toString());
        PendingIntent pendingIntentReceiver = PendingIntent.getBroadcast(context, 0, notificationClickedIntent, 0);
        // Taps go to NotificationClickedReceiver through this broadcast, overriding the launcher
        // intent that the builder set.
        notification.contentIntent = pendingIntentReceiver;
        Random random = new Random();
        // A random id in [0, Integer.MAX_VALUE) keeps each message as its own notification instead
        // of replacing an earlier one that has the same id.
        int notifyID = random.nextInt(Integer.MAX_VALUE);
        notificationManager.notify(notifyID, notification);
        logDebug(TAG, "NotificationPassThrough notifyID:" + notifyID);
    }

    /**
     * Pre-Honeycomb path that sets the fields directly, uses the large icon as the only icon, and
     * calls setLatestEventInfo by reflection. If that call fails, the notification is still
     * returned, but without its title and text.
     */
    private static Notification build8Notification(int[] icons, long when, PushMessageModel pushMessageModel, PendingIntent noticeIntent, Context context) {
        logDebug(TAG, "build8Notification");
        Notification n = new Notification();
        n.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        String title = pushMessageModel.title;
        String content = pushMessageModel.description;
        n.icon = icons[1];
        n.when = when;
        n.contentIntent = noticeIntent;
        // With FLAG_AUTO_CANCEL the notification is dismissed when tapped.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        try {
            Method m = Class.forName("android.app.Notification").getMethod("setLatestEventInfo",
                    new Class[]{Context.class, CharSequence.class, CharSequence.class, PendingIntent.class});
            m.setAccessible(true);
            m.invoke(n, context, title, content, noticeIntent);
        } catch (Exception e) {
            logError(TAG, "reflect invoke setLatestEventInfo failed!" + e.toString());
        }
        return n;
    }

    /**
     * Path for API 11 to 15, where getNotification is the only build call available.
     */
    private static Notification build11Notification(int[] icons, long when, PushMessageModel pushMessageModel, PendingIntent noticeIntent, Context context) {
        logDebug(TAG, "build11Notification");
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(pushMessageModel.description);
        builder.setContentTitle(pushMessageModel.title);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        builder.setContentIntent(noticeIntent);
        builder.setSmallIcon(icons[0]);
        // The large icon is decoded from its resource id into a Bitmap.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icons[1]));
        builder.setWhen(when);
        Notification n = builder.getNotification();
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        return n;
    }

    @TargetApi(16)
    private static Notification build16Notification(int[] icons, long when, PushMessageModel pushMessageModel, PendingIntent noticeIntent, Context context) {
        logDebug(TAG, "build16Notification");
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(pushMessageModel.description);
        builder.setContentTitle(pushMessageModel.title);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        builder.setContentIntent(noticeIntent);
        builder.setSmallIcon(icons[0]);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icons[1]));
        builder.setWhen(when);
        Notification n = builder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        return n;
    }

    /**
     * Works like build16Notification, except that the builder comes from setupNotificationChannel
     * and so already carries a channel id unless that setup failed.
     */
    @TargetApi(26)
    private static Notification build26Notification(NotificationManager notificationManager, int[] icons, long when, PushMessageModel pushMessageModel, PendingIntent noticeIntent, Context context) {
        logDebug(TAG, "build26Notification");
        Notification.Builder builder = setupNotificationChannel(context, notificationManager, pushMessageModel);
        builder.setContentText(pushMessageModel.description);
        builder.setContentTitle(pushMessageModel.title);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        builder.setContentIntent(noticeIntent);
        builder.setSmallIcon(icons[0]);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icons[1]));
        builder.setWhen(when);
        Notification n = builder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        return n;
    }

    /**
     * Returns a builder bound to a channel id. An empty channel_id falls back to the default id
     * and name, an existing channel is used as is, and a missing one is created with
     * IMPORTANCE_HIGH. For example, an existing "news" channel is used directly. Every channel
     * call goes through reflection, and any exception is logged before the builder is returned
     * without a channel id.
     */
    @TargetApi(26)
    private static Notification.Builder setupNotificationChannel(Context context, NotificationManager mNotificationManager, PushMessageModel pushMessageModel) {
        Notification.Builder builder = new Notification.Builder(context);
        try {
            String channelId = pushMessageModel.serveMessage.channel_id;
            String channelName = pushMessageModel.serveMessage.channel_name;
            String createdChannelName = "notification";
            String createdChannelId = "default_channel_mi_push";

            if (TextUtils.isEmpty(channelId)) {
                channelId = "default_channel_mi_push";
                channelName = "notification";
            }
            Method method_getNotificationChannel = mNotificationManager.getClass().getMethod("getNotificationChannel", String.class);
            Object channel = method_getNotificationChannel.invoke(mNotificationManager, channelId);
            if (channel == null) {
                // A missing channel is always created under the default id; only the default id keeps its own name
                if (channelId.equalsIgnoreCase("default_channel_mi_push")) {
                    createdChannelId = channelId;
                    createdChannelName = channelName;
                }
                Object notificationChannel = Class.forName("android.app.NotificationChannel").getConstructor(new Class[]{String.class, CharSequence.class, int.class}).newInstance(new Object[]{createdChannelId, createdChannelName, NotificationManager.IMPORTANCE_HIGH});
                Method method_createNotificationChannel = mNotificationManager.getClass().getMethod("createNotificationChannel", Class.forName("android.app.NotificationChannel"));
                method_createNotificationChannel.invoke(mNotificationManager, notificationChannel);
                // The builder must use the id that was actually created, not the one requested.
                channelId = createdChannelId;
            }
            Method method_setChannelId = builder.getClass().getMethod("setChannelId", String.class);
            method_setChannelId.invoke(builder, channelId);
        } catch (Exception e) {
            logError(TAG, "设置通知渠道错误: " + e.toString());
        }
        return builder;
    }

    /**
     * Looks up the small and large icons by name, first as drawable and then as mipmap. If only
     * one is found, it fills both slots. If neither is found, both use the application icon, or on
     * API 9+ its logo when the icon is 0. iconResId is used only when a lookup throws.
     */
    private static int[] getDefaultPushIcons(Context ctx, int iconResId) {
        int[] icons = new int[2];
        icons[0] = 0;
        icons[1] = 0;
        try {
            icons[0] = ctx.getResources().getIdentifier("mipush_small_notification", "drawable", getAppPackageName(ctx));
            icons[1] = ctx.getResources().getIdentifier("mipush_notification", "drawable", getAppPackageName(ctx));
            if (icons[0] == 0) {
                icons[0] = ctx.getResources().getIdentifier("mipush_small_notification", "mipmap", getAppPackageName(ctx));
            }
            if (icons[1] == 0) {
                icons[1] = ctx.getResources().getIdentifier("mipush_notification", "mipmap", getAppPackageName(ctx));
            }

            if (icons[0] == 0 && icons[1] == 0) {
                icons[0] = ctx.getApplicationInfo().icon;
                if (icons[0] == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    icons[0] = ctx.getApplicationInfo().logo;
                }
                icons[1] = icons[0];
            } else if (icons[0] == 0) {
                icons[0] = icons[1];
            } else if (icons[1] == 0) {
                icons[1] = icons[0];
            }
        } catch (Exception e) {
            icons[0] = iconResId;
            icons[1] = iconResId;
            logError(TAG, "getUserDefaultPushIcon exception: " + e.toString());
        }
        return icons;
    }

    /**
     * Returns the package of the foreground task's top activity, or null when it is unavailable;
     * here it is used only in a debug log.
     */
    private static String getTopActivityPackageName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return null;
            }
            return tasks.get(0).topActivity.getPackageName();
        } else {
            return null;
        }
    }

    /**
     * Scans all launcher activities sorted by display label and takes the first whose package
     * equals packageName, ignoring case. Returns that activity's icon resource, or 0 if none
     * matches or the query throws. On a match it also stores the activity's class name in
     * launcherActivityName.
     */
    public static int getLauncherIconId(String packageName, Context context) {
        int launcherIconId = 0;
        if (context == null) return 0;
        try {
            PackageManager pm = context.getPackageManager();
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> infos = pm.queryIntentActivities(launcherIntent, 0);
            Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
            for (ResolveInfo info : infos) {
                String pkgName = info.activityInfo.packageName;
                if (!TextUtils.isEmpty(pkgName) && pkgName.equalsIgnoreCase(packageName)) {
                    launcherIconId = info.getIconResource();
                    launcherActivityName = info.activityInfo.name;
                    PushUtils.logDebug(TAG, "getLauncherIconID pkgName:" + pkgName + " activityName:" + launcherActivityName);
                    return launcherIconId;
                }
            }
            return launcherIconId;
        } catch (Exception e) {
            PushUtils.logError("---- getLauncherIconID exception:", e.toString() + " ----");
            return launcherIconId;
        }
    }

    /**
     * Looks at the text after the first ':' in the process name. "com.app:pushservice" and
     * "com.app:xg_service_v2" return false, while "com.app" and "com.app:other" return true. Any
     * throwable yields false. The finally block logs canUse, which is still false on those early
     * returns.
     */
    public static boolean canUsePush(Context context) {
        boolean canUse = false;
        try {
            String processName = PushUtils.getCurProcessName(context);
            int index = processName.indexOf(':');
            if (index >= 0) {
                if ("xg_service_v2".equalsIgnoreCase(processName.substring(index + 1)) || "pushservice".equalsIgnoreCase(processName.substring(index + 1))) {
                    return false;
                }
            }
            canUse = true;
        } catch (Throwable ex) {
            return false;
        } finally {
            PushUtils.logDebug(TAG, "---- canUse " + canUse + " ----");
        }
        return canUse;
    }

    /**
     * Always returns true below API 23. From 23 on, a null context, a null permission, a denial or
     * an exception each return false.
     */
    private static boolean checkSelfPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                return false;
            }
            try {
                if (permission == null || context.checkPermission(permission, android.os.Process.myPid(),
                        android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    PushUtils.logDebug(TAG, "---- checkSelfPermission: permission " + permission + " is not allowed ----");
                    return false;
                }
            } catch (Exception e1) {
                PushUtils.logError(TAG, "---- checkSelfPermission exception: " + e1.toString() + " ----");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when the process with this pid is named exactly as the package, which
     * means the default process rather than one with a ':' suffix. A missing service, a missing
     * process list or an exception returns false.
     */
    public static boolean isMainProcess(Context context) {
        boolean ret = false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                logError(TAG, "getCurProcessName activityManager is null");
                return false;
            }
            if (activityManager.getRunningAppProcesses() == null) {
                logError(TAG, "getCurProcessName getRunningAppProcesses is null");
                return false;
            }
            int pid = android.os.Process.myPid();
            String processName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == pid && processName.equals(info.processName)) {
                    ret = true;
                    break;
                }
            }
            return ret;
        } catch (Exception e) {
            logError(TAG, "isMainProcess error: " + e.toString());
        }
        return ret;
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                connected = activeNetwork.isConnected();
            }
        }
        return connected;
    }

    /**
     * Uses "WBPUSH" in production and "TEST_WBPUSH" otherwise, so test data stays separate. On API
     * 11+ MODE_MULTI_PROCESS asks for the file to be reloaded when another process has changed it.
     */
    public static SharedPreferences getPushPreferences(Context context) {
        String sharedPreferencesName = "WBPUSH";
        if (context == null) return null;
        if (PushUtils.productionMode) {
            sharedPreferencesName = "WBPUSH";
        } else {
            sharedPreferencesName = "TEST_WBPUSH";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return context.getSharedPreferences(sharedPreferencesName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        } else {
            return context.getSharedPreferences(sharedPreferencesName,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Reads one manifest meta-data value. String.valueOf turns an absent key into the text "null",
     * while a null context or key, a missing bundle or an unknown package returns a real null.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo != null ? appInfo.metaData : null;
            if (bundle != null) {
                value = String.valueOf(bundle.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            PushUtils.logDebug(TAG, e.getMessage());
        }

        return value;
    }

    /**
     * Loads the app key from resources and builds the six endpoint URLs from the production or
     * test domains. Call it after setting productionMode. A failure is logged and leaves the
     * earlier values in place.
     */
    public static void readConfig(Context context) {
        try {
            appKey = context.getString(R.string.wpush_key);

            String bindDomain;
            String reportDomain;
            if (PushUtils.productionMode) {
                bindDomain = "https://bind.push.example";
                reportDomain = "https://report.push.example";
            } else {
                bindDomain = "https://bind.test.push.example";
                reportDomain = "https://report.test.push.example";
            }
            deviceIdUrl = bindDomain + "/get_deviceid?";
            bindTokenUrl = bindDomain + "/bind_token?";
            bindUserUrl = bindDomain + "/bind_user?";
            bindAliasUrl = bindDomain + "/bind_alias?";

            msgReportUrl = reportDomain + "/msg_report?";
            liveReportUrl = reportDomain + "/live_report?";
            PushUtils.logDebug(TAG, "---- readConfig, getDeviceID:" + deviceIdUrl + " bindToken:" + bindTokenUrl + " bindUserID:" + bindUserUrl + " bindAlias:" + bindAliasUrl + " msgReport:" + msgReportUrl + " liveReport:" + liveReportUrl + " ----");
        } catch (Exception e) {
            PushUtils.logError(TAG, "---- readConfig error:" + e.toString() + " ----");
        }
    }

    /**
     * Returns true when the string consists only of ASCII digits, including the empty string. For
     * example, "123" and "" match, but "12a" and "-1" do not.
     */
    static boolean isNumeric(String str) {
        Matcher isNum = Pattern.compile("[0-9]*").matcher(str);
        return isNum.matches();
    }
}
