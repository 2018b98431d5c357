package com.dortefen.bangbang.uicomponents.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.notification.style.MIUICustomNotifyStyle;
import com.dortefen.bangbang.uicomponents.notification.utils.NotifyUtils;

/**
 * 通知机制的单例实现，发送各种通知从这里设定后发送
 */
public enum NotifyManager {

    /**
     * The single enum constant makes this a process-wide singleton, so the click listener set
     * below is shared by every caller.
     */
    INSTANCE;

    public static final String XIAOMI = "xiaomi";
    public static final String ZTE = "zte";
    public static final String VIVO = "vivo";
    public static final String SAMSUNG = "samsung";
    private NotificationClickListener mClickListener;

    /**
     * Fallback used when no listener is registered: it reopens the app's launch activity with the
     * message attached under NotifyMsg.KEY_PARCEL; if the package has no launch intent the click
     * is silently dropped.
     */
    private NotificationClickListener mDefListener = new NotificationClickListener() {
        @Override
        public void onNotificationClicked(Context context, NotifyMsg msg) {
            if (mClickListener != null) {
                mClickListener.onNotificationClicked(context, msg);
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    // CLEAR_TOP brings an existing instance of the launch activity forward instead
                    // of stacking a second one on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(NotifyMsg.KEY_PARCEL, msg);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * 用于发送带文本和图片的通知，点击事件使用默认的 NotifyMsg 处理
     *
     * @param context        会话上下文
     * @param notificationID 消息通知标志
     * @param title          消息标题
     * @param message        消息内容
     * @param ticker         显示在状态条上的内容
     * @param iconId         图标ID
     * @param largeIcon      大图标Bitmap
     * @param bigPic         通知内的大Bitmap
     * @param msg            信息类
     */
    public Notify sendPicNotify(Context context, int notificationID, String title, String message, String ticker, int iconId, Bitmap largeIcon, Bitmap bigPic, NotifyMsg msg) {
        // The click goes through DefPendingEventActivity, which carries msg, so a later
        // setNotificationClickListener call still decides what happens on click.
        PendingIntent defIntent = getDefIntent(context, msg, notificationID);
        return sendPicNotify(context, notificationID, title, message, ticker, iconId, largeIcon, bigPic, defIntent);
    }

    /**
     * 用于发送带文本和图片的通知，需要规定点击事件
     *
     * @param context        会话上下文
     * @param notificationID ID
     * @param title          标题
     * @param message        内容
     * @param ticker         状态栏显示内容
     * @param iconId         图标ID
     * @param largeIcon      大到icon的Bitmap
     * @param bigPic         通知显示的大Bitmap
     * @param intent         通知点击事件</br>
     *                       {@link PendingIntent#getBroadcast(Context, int, Intent, int)}    <br/>
     *                       {@link PendingIntent#getActivity(Context, int, Intent, int)}      <br/>
     *                       {@link PendingIntent#getService(Context, int, Intent, int)}
     */
    public Notify sendPicNotify(Context context, int notificationID, String title, String message, String ticker, int iconId, Bitmap largeIcon, Bitmap bigPic, PendingIntent intent) {
        NotifyConfig config;
        // On the brands listed in needCustomNotify the picture is drawn by a custom layout of type
        // 4; elsewhere the system big-picture style of type 1 is used.
        if (needCustomNotify()) {
            config = new NotifyConfig(notificationID, 4, context, title, message, iconId);
            config.setNotifyCustom(new MIUICustomNotifyStyle(context).setImage(bigPic).setTitle(title).setMsg(message));
        } else {
            config = new NotifyConfig(notificationID, 1, context, title, message, iconId);
        }
        // Both branches also set the big picture and large icon, so these values reach the
        // notification whichever style was chosen.
        config.setLargeIcon(largeIcon).setBigPicture(bigPic).setIntent(intent).setTicker(ticker);
        return sendNotify(config);
    }

    /**
     * 用于发送带文本的通知
     * 创建0号通知配置文件，点击事件使用默认的 NotifyMsg 处理
     *
     * @param context        会话上下文
     * @param notificationID ID
     * @param title          标题
     * @param message        内容
     * @param ticker         状态栏显示内容
     * @param iconId         图标ID
     * @param largeIcon      大到icon的Bitmap
     * @param msg            信息类
     */
    public Notify sendNormalNotify(Context context, int notificationID, String title, String message, String ticker, int iconId, Bitmap largeIcon, NotifyMsg msg) {
        PendingIntent defIntent = getDefIntent(context, msg, notificationID);
        return sendNotify(buildNormalNotifyConfig(context, notificationID, title, message, ticker, iconId, largeIcon, defIntent));
    }

    /**
     * 建立带文本的通知配置实例，需要规定点击事件
     * 创建0号通知配置文件
     *
     * @param context        会话上下文
     * @param notificationID ID
     * @param title          标题
     * @param message        内容
     * @param ticker         状态栏显示内容
     * @param iconId         图标ID
     * @param largeIcon      大到icon的Bitmap
     * @param intent         通知点击事件</br>
     *                       {@link PendingIntent#getBroadcast(Context, int, Intent, int)}    <br/>
     *                       {@link PendingIntent#getActivity(Context, int, Intent, int)}      <br/>
     *                       {@link PendingIntent#getService(Context, int, Intent, int)}
     */
    public NotifyConfig buildNormalNotifyConfig(Context context, int notificationID, String title, String message, String ticker, int iconId, Bitmap largeIcon, PendingIntent intent) {
        // Type 0 maps to NotifyNormal in sendNotify; the config is returned unsent so callers can
        // adjust it before passing it to sendNotify.
        return buildNotifyConfig(0, context, notificationID, title, message, ticker, iconId, largeIcon, intent);
    }

    /**
     * 建立带progressBar的进度显示的信息配置实例
     *
     * @param context        会话上下文
     * @param notificationID ID
     * @param title          标题
     * @param message        内容
     * @param ticker         状态栏显示内容
     * @param iconId         图标ID
     * @param largeIcon      大到icon的Bitmap
     * @param intent         通知点击事件</br>
     *                       {@link PendingIntent#getBroadcast(Context, int, Intent, int)}    <br/>
     *                       {@link PendingIntent#getActivity(Context, int, Intent, int)}      <br/>
     *                       {@link PendingIntent#getService(Context, int, Intent, int)}
     */
    public NotifyConfig buildProcessNotifyConfig(Context context, int notificationID, String title, String message, String ticker, int iconId, Bitmap largeIcon, PendingIntent intent) {
        // Type 5 maps to NotifyProcess, which only draws a bar when the config's progress maximum
        // is above 0.
        return buildNotifyConfig(5, context, notificationID, title, message, ticker, iconId, largeIcon, intent);
    }

    /**
     * 建立配置实体
     *
     * @param type           通知类型，默认为0
     * @param context        会话上下文
     * @param notificationID ID
     * @param title          标题
     * @param message        内容
     * @param ticker         状态栏显示内容
     * @param iconId         图标ID
     * @param largeIcon      大到icon的Bitmap
     * @param intent         通知点击事件</br>
     *                       {@link PendingIntent#getBroadcast(Context, int, Intent, int)}    <br/>
     *                       {@link PendingIntent#getActivity(Context, int, Intent, int)}      <br/>
     *                       {@link PendingIntent#getService(Context, int, Intent, int)}
     */
    private NotifyConfig buildNotifyConfig(int type, Context context, int notificationID, String title, String message, String ticker, int iconId, Bitmap largeIcon, PendingIntent intent) {
        NotifyConfig config = new NotifyConfig(notificationID, type, context, title, message, iconId);
        config.setTicker(ticker).setLargeIcon(largeIcon).setIntent(intent);
        return config;
    }

    /**
     * 是否需要个性化的通知，根据厂商不同执行不同通知
     */
    public static boolean needCustomNotify() {
        // Substring match on manufacturer or board, case-insensitive; for example a MANUFACTURER
        // of "Xiaomi" matches "xiaomi".
        return isTheBrand(XIAOMI) || isTheBrand(ZTE) || isTheBrand(VIVO) || isTheBrand(SAMSUNG);
    }

    private static boolean isTheBrand(String deviceBrand) {
        if (TextUtils.isEmpty(deviceBrand)) {
            return false;
        }
        // toLowerCase() uses the default locale, so the result can differ under locales with
        // unusual case rules.
        return android.os.Build.MANUFACTURER.toLowerCase().contains(deviceBrand.toLowerCase()) || android.os.Build.BOARD.toLowerCase().contains(deviceBrand.toLowerCase());
    }

    /**
     * 发送通知,根据config中Notify类型
     *
     * @param config 通知配置文件
     */
    public Notify sendNotify(NotifyConfig config) {
        NotifyX notify;
        // These type numbers must stay in step with the literals used by the builders above; an
        // unknown type falls back to a plain notification rather than failing.
        switch (config.getType()) {
            case 0:
                notify = new NotifyNormal(config);
                break;
            case 1:
                notify = new NotifyBigPicture(config);
                break;
            case 2:
                notify = new NotifyBigText(config);
                break;
            case 3:
                notify = new NotifyInBox(config);
                break;
            case 4:
                notify = new NotifyCustom(config);
                break;
            case 5:
                notify = new NotifyProcess(config);
                break;
            default:
                notify = new NotifyNormal(config);
        }
        // init() must run before send(): it fills the builder, including the O+ channel, which
        // posting needs.
        notify.init();
        return notify.send();
    }

    void onNotificationClicked(Context context, NotifyMsg msg) {
        mDefListener.onNotificationClicked(context, msg);
    }

    public void setNotificationClickListener(NotificationClickListener listener) {
        this.mClickListener = listener;
    }

    private static PendingIntent getDefIntent(Context context, NotifyMsg msg, int requestCode) {
        Intent notificationIntent = new Intent(context, DefPendingEventActivity.class);
        // SINGLE_TOP together with CLEAR_TOP delivers the click to an existing
        // DefPendingEventActivity through onNewIntent instead of creating a new instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra(NotifyMsg.KEY_PARCEL, msg);
        //设置PendingIntent为PendingIntent.FLAG_UPDATE_CURRENT，使Extra中的内容不会被默认的替换空
        return PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 检查通知是否可用
     */
    public static boolean checkNotifyEnabled(Context context) {
        return NotifyUtils.areNotificationsEnabled(context);
    }

    public static boolean checkBitmapAvailable(Bitmap bmp){
        // A recycled bitmap would throw when the notification is built, so it counts as
        // unavailable.
        return bmp != null && !bmp.isRecycled();
    }

    public static boolean startSystemNotificationSetting(Context context){
        Intent mIntent = new Intent();
        // The extras key for the package changed at API 26; older releases read "app_package" and
        // "app_uid" instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//8.0及以上
            mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            mIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            mIntent.putExtra("app_package", context.getPackageName());
            mIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {//4.4
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mIntent.setData(Uri.parse("package:" + context.getPackageName()));
        } else {
            mIntent.setAction("android.settings.SETTINGS");
            mIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mIntent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        try{
            // NEW_TASK is needed because context may not be an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            return true;
        }catch (Throwable e){
            // If the versioned screen cannot be opened, for example on a ROM without it, this
            // falls back to the general settings page; false only when that also fails.
            if(startSystemSetting(context)){
                return true;
            }
            return false;
        }
    }

    public static boolean startSystemSetting(Context context){
        try{
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }catch (Throwable e){
            return false;
        }
    }
}
