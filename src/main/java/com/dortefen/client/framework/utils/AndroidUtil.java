/*
 * Static helpers for device and app information: channel, IMEI, device id, notification icons,
 * version strings, CPU ABI and root check. It also has small actions for sound, vibration,
 * launching another app, forwarding activity results to fragments and reading a download size.
 * Several values are cached in static fields after they are first found. IMEI, device id and the
 * device token are also stored through SpManager, so they stay the same after a restart.
 * getDeviceId relies on isDeviceChanged, and the version strings join the app version name with
 * the build number read from the "buildVersion" asset.
 */
package com.dortefen.client.framework.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.InputStreamUtils;
import com.dortefen.client.core.utils.UUIDUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.IOnActivityResultListener;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.infosecurity.detector.DebugInfoDetector;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 获取Android系统信息和方法
 */
public class AndroidUtil {
    private static final String UNKNOWN_CHANNEL_STR = "unknown";
    /**
     * Cache for getImei. Once set, it is returned without asking the system again.
     */
    private static String mDeviceImei = null;

    /**
     * Cache for getDeviceId for the life of the process.
     */
    private static String uuid = null;
    /**
     * Cache for getChannel. An empty value or "unknown" makes the next call read the asset again.
     */
    private static String cachedChannel;

    /**
     * Reads the asset "bjob_channel/channel" until a usable value has been cached. Whatever was
     * read is returned, even an empty string. If the asset cannot be opened, "unknown" is
     * returned.
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(cachedChannel) && !UNKNOWN_CHANNEL_STR.equals(cachedChannel)) {
            return cachedChannel;
        }
        String ret = UNKNOWN_CHANNEL_STR;
        try {
            String channelPath = "bjob_channel/channel";
            // try-with-resources closes the asset stream even when reading fails.
            try (InputStream inputStream = context.getAssets().open(channelPath)) {
                cachedChannel = InputStreamUtils.InputStreamTOString(inputStream);
            }
            ret = cachedChannel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取imei
     *  
     * @param context
     *            上下文
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(mDeviceImei))
            return mDeviceImei;
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Without the phone permission this throws SecurityException. The exception is
                // swallowed, so imei stays null and the fallback below takes over.
                imei = tm.getDeviceId();
            }

        } catch (SecurityException e) {
        }

        // 用户什么权限都未授权
        if (TextUtils.isEmpty(imei) || "0".equals(imei)) {
            // 检查sp中是否存储过，如果存储过，那么直接使用之前存储的
            imei = SpManager.getSP().getString("phone_imei");
            if (TextUtils.isEmpty(imei)) {
                // If generation gives nothing, "0" is returned and nothing is cached, so the next
                // call tries again.
                imei = UUIDUtils.getUUID(15);
                if (TextUtils.isEmpty(imei))
                    return "0";
                SpManager.getSP().setString("phone_imei", imei);
            }

        }

        // Locale.US keeps the lowercasing the same whatever the device's default locale is.
        mDeviceImei = imei.toLowerCase(Locale.US);
        return mDeviceImei;
    }

    /**
     * 判断设备是否发生了变化
     */
    public static boolean isDeviceChanged() {
        try {
            String deviceBrand = Build.BRAND != null ? Build.BRAND.replace(" ", "") : "unknown";
            String deviceModel = Build.MODEL != null ? Build.MODEL.replace(" ", "") : "unknown";
            String deviceToken = deviceBrand + deviceModel;
            String sharePrefToken = SpManager.getSP().getString("_device_token", null);
            if (TextUtils.isEmpty(sharePrefToken)) {
                SpManager.getSP().setString("_device_token", deviceToken);
                return false;
            }
            return !TextUtils.equals(deviceToken, sharePrefToken);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取设备id
     * 
     * @return 设备id
     */
    public static String getDeviceId(Context context) {
        if (uuid == null) {
            String deviceId = SpManager.getSP().getString("device_id");
            // isDeviceChanged also stores the token on its first call. On that first call it
            // returns false, so a stored id is trusted.
            if (!TextUtils.isEmpty(deviceId) && !isDeviceChanged()) {
                uuid = deviceId;
            } else {
                try {
                    deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                            android.provider.Settings.Secure.ANDROID_ID);
                    // ANDROID_ID is used unless it equals this fixed literal. In that case it
                    // falls through to the telephony id.
                    if(!"9774d56d682e549c".equals(deviceId)){
                        uuid = deviceId;
                    }else{
                        String deviceId2 = "";

                        try {
                            TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            if (tm != null) {
                                deviceId2 = tm.getDeviceId();
                            }
                        } catch (SecurityException e) {
                            deviceId2 = null;
                            Logger.td("getDeviceId", e.toString());
                        }

                        if (!TextUtils.isEmpty(deviceId2))
                            uuid = deviceId2;
                        else
                            uuid = UUID.randomUUID().toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other failure while reading ids ends with a random UUID, so uuid is set
                    // before it is stored.
                    uuid = UUID.randomUUID().toString();
                }
                // Stored so the next launch reuses it, unless isDeviceChanged reports a different
                // brand or model.
                SpManager.getSP().setString("device_id", uuid);
            }
        }
        return uuid;
    }

    /**
     * @Title: getSmallNotificationIcon
     *
     * @Description: 获取自定义与推送统一的icon
     */
    public static int getSmallNotificationIcon() {
        // Lollipop and later get the white small icon, and older versions get the other drawable.
        boolean isHighAndroidVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (isHighAndroidVersion) {
            return R.drawable.client_framework_icon_small_white_notification;
        } else {
            return R.drawable.client_framework_mipush_small_notification;
        }
    }

    /**
     * 获取大图
     */
    public static Bitmap getLargeNotificationIcon() {
        int appIcon = R.drawable.client_framework_app_icon;
        // The substring test is case-insensitive because both values are lowercased first. A match
        // swaps the app icon for the small notification drawable.
        if (Build.BRAND.toLowerCase().contains("zte")
                || Build.MANUFACTURER.toLowerCase().contains("zte")) {
            appIcon = R.drawable.client_framework_mipush_small_notification;
        }
        return BitmapFactory.decodeResource(Docker.getGlobalContext().getResources(),
                appIcon);
    }

    /**
     * 派发给子Fragment
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public static boolean dispatchOnActivityResult(FragmentActivity activity, int requestCode, int resultCode,
                                                   Intent data) {
        boolean handleResult = false;

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IOnActivityResultListener) {
                boolean handle = ((IOnActivityResultListener) fragment).onActivityResult(activity, requestCode, resultCode, data);
                //只要其中一个自己处理了，那么就算做了，不返回给上级处理就好。
                if (handle || handleResult) {
                    handleResult = true;
                }
            }
        }
        return handleResult;
    }

    /**
     * 启动指定app的 launch activity
     * 显性启动指定app
     */
    public static void startAppLauncherUI(Context context, String packageName, String className,
            Map<String, String> arg) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(packageName, className);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (arg != null) {
            Set<Map.Entry<String, String>> entry = arg.entrySet();
            for (Map.Entry<String, String> iterEntry : entry) {
                String key = iterEntry.getKey();
                String value = iterEntry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    intent.putExtra(key, value);
                }
            }
        }
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    /**
     * 手机系统sdk版本大于22的不处理
     * 通知栏提示音
     * 
     * @param context
     */
    @SuppressWarnings("deprecation")
    public static void notifySound(Context context) {
        if (context == null) {
            return;
        }

        // Only runs on API 22 and below. On newer versions nothing happens.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            NotificationManager nm = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification mNote = new Notification();
            mNote.defaults = Notification.DEFAULT_SOUND;
            if (nm != null) {
                // The fixed id 1 makes repeated calls replace the same notification.
                nm.notify(1, mNote);
            }
        }

    }

    /**
     * 震动提示
     * 
     * @param context
     */
    @SuppressLint("MissingPermission")
    public static void notifyVibrator(Context context) {
        if (context == null) {
            return;
        }

        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates once for 200 ms.
            vibrator.vibrate(200);
        }

    }

    /**
     * execute() makes a blocking network call, so this must run off the main thread. It returns
     * the body's content length, which is -1 when the server gives none. Any failure or an
     * unsuccessful response also returns -1.
     */
    public static long getContentLength(String downloadUrl) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(downloadUrl).build();
            Response response = client.newCall(request).execute();

            if (response.isSuccessful() && response.body() != null) {
                long length = response.body().contentLength();
                response.body().close();
                return length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static String sBuildVersion;
    /**
     * 获取客户端构建版本
     *  
     * @return
     */
    public static String getBuildVersion() {
        if(sBuildVersion == null){
            Application application = Docker.getGlobalContext();
            if(application != null){
                String buildInfoPath = "buildVersion";

                try (InputStream inputStream = application.getAssets().open(buildInfoPath)) {
                    String version =  InputStreamUtils.InputStreamTOString(inputStream);
                    if(!TextUtils.isEmpty(version)){
                        sBuildVersion = version;
                    }
                } catch (Exception e) {

                }
            }
        }
        if(TextUtils.isEmpty(sBuildVersion)){
            return "0";
        }
        return sBuildVersion;
    }

    /**
     * The device's preferred CPU architecture (its first supported ABI).
     */
    public static String getCPUArch(Context context) {
        // The first entry of SUPPORTED_ABIS, or "" if the array is null or empty.
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /**
     * Whether the device is rooted (an su binary or Superuser app is found).
     */
    public static boolean isRoot() {
        Application application = Docker.getGlobalContext();
        // Returns false when the global application context is not available yet.
        return application != null && new DebugInfoDetector(application).isDeviceRooted();
    }

    /***
     * 获取应用版本号
     * 格式：1.0.1
     */
    public static String showSimpleVersion() {
        Application application = Docker.getGlobalContext();
        String version = "unKnown";
        if(application == null){
            return version + "#0";
        }
        version = com.dortefen.client.core.utils.AndroidUtil.getAppVersionName(application);
        if(TextUtils.isEmpty(version)){
            return "unKnown#1";
        }
        return version;
    }

    /**
     * 获取带补丁版本号的版本以及包的构建号
     * 格式：1.0.1-2365（打包构建号）
     * 
     * @return 当前使用的补丁及补丁版本号；
     */
    public static String showFullVersion(boolean contractHotfix){
        Application application = Docker.getGlobalContext();
        String version = "unKnown";
        if(application == null){
            return version + "#0";
        }
        version = com.dortefen.client.core.utils.AndroidUtil.getAppVersionName(application);
        if(TextUtils.isEmpty(version)){
            return "unKnown#1";
        }

        if(contractHotfix){
            if(!TextUtils.isEmpty(getHotfixBuildVersion())){
                // getHotfixBuildVersion is called twice: once to test it and once to append it.
                version = version + "-" + getBuildVersion()  + "-" + getHotfixBuildVersion();
            }else {
                version = version + "-" + getBuildVersion();
            }
        }else {
            version = version + "-" + getBuildVersion();
        }
        return version;
    }

    public static String showVersion() {
        return showFullVersion(true);
    }

    /**
     * 获取最外层的版本号以及版本构建号
     */
    public static String showVersionOnlyApp() {
        return showFullVersion(false);
    }

    /**
     * Returns "" here, so showFullVersion never adds the hotfix part.
     */
    public static String getHotfixBuildVersion() {
        return "";
    }


    public static String getHotfixPatchToken() {
        return "";
    }
}
