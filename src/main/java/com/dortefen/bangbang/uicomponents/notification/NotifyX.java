/*
 * Turns a NotifyConfig into a posted Android notification. A subclass is built with a config; init
 * then copies the common fields into the builder, calls the subclass's configNotify hook, assigns
 * a channel on Android O and later, and sets the click intent. send builds the Notification and
 * posts it under the config's notificationId. send depends on init having run, since only init
 * copies the config into the builder, and NotifyManager.sendNotify calls them in that order.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * 底层实现，必须再init后调用send实现发送
 * 配置信息参照 {@link NotifyConfig}
 *
 */
abstract class NotifyX implements Notify {

    protected final Notification.Builder mBuilder;
    private final NotificationManager mNMgr;
    protected NotifyConfig mConfig;

    protected Context mContext;
    // sound uri must be the result of Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.soundxxx)
    // rather than Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "soundxxx")
    private Uri mSoundUri = null;

    /**
     * The builder and the manager both come from config.AppContext, so one instance posts and
     * cancels through the same manager.
     */
    NotifyX(NotifyConfig config) {
        this.mContext = config.AppContext;
        mConfig = config;
        mNMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(mContext);
    }

    /**
     * 必须实现的初始化过程，尽量批量化
     */
    public void init() {
        mBuilder.setAutoCancel(mConfig.autoCancel)
                .setContentTitle(mConfig.title)
                .setContentText(mConfig.msg)
                .setSmallIcon(mConfig.smallIcon);
        // A when value of 0 keeps the builder's own timestamp.
        if (mConfig.when != 0)
            mBuilder.setWhen(mConfig.when);
        if (!TextUtils.isEmpty(mConfig.getTicker())) {
            mBuilder.setTicker(mConfig.getTicker());
        }
        // A non-zero defaults value from the config is used as given, and the vibrate, lights and
        // sound switches are then ignored. For example, defaults 0 with vibrate and lights true
        // gives DEFAULT_VIBRATE | DEFAULT_LIGHTS.
        int defaults = mConfig.getDefaults();
        if (defaults == 0) {//默认则进行默认化
            if (mConfig.vibrate) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (mConfig.lights) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            if (mConfig.soundEnable) {
                // A custom sound resource is set as a uri instead of adding DEFAULT_SOUND, because
                // the default-sound flag would override the custom sound.
                if (mConfig.sound != 0) {
                    mSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + mConfig.sound);
                    mBuilder.setSound(mSoundUri);
                } else {
                    defaults |= Notification.DEFAULT_SOUND;
                }
            }
        }
        // When nothing was chosen, setDefaults is skipped and the builder's defaults stay as they
        // were.
        if (defaults != 0) {
            mBuilder.setDefaults(defaults);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // A null or recycled bitmap is skipped rather than passed to the builder.
        if(NotifyManager.checkBitmapAvailable(mConfig.getLargeIcon())){//提前判断bitmap是否可用
            mBuilder.setLargeIcon(mConfig.getLargeIcon());
        }
        // The subclass hook runs after the shared fields are set, so a subclass can add to or
        // override them.
        configNotify();
        //设置通知渠道
        setupNotificationChannel();
        if (mConfig.getIntent() != null) {
            mBuilder.setContentIntent(mConfig.getIntent());
        }
    }

    private void setupNotificationChannel(){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // An empty channel id falls back to a fixed id. A channel that already exists under that
        // id is reused as is, and only a missing one is created from ChannelProvider.
        String channelId = mConfig.channelId;
        if(TextUtils.isEmpty(channelId))
            channelId = "CHANNEL_ZCM_ID_IMP";
        NotificationChannel channel = mNMgr.getNotificationChannel(channelId);
        if(channel == null) {
            channel = ChannelProvider.get(channelId);
            mNMgr.createNotificationChannel(channel);
        }
        mBuilder.setChannelId(channelId);
    }

    /**
     * 留给通知样式个性化点
     */
    protected abstract void configNotify();

    @SuppressWarnings("deprecation")
    private Notification getNotification() {
        Notification notification;
        // Before Jelly Bean the builder offers only getNotification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = mBuilder.getNotification();
        } else {
            notification = mBuilder.build();
        }
        // -1 keeps the builder's flags. Any other value replaces them all, including
        // FLAG_AUTO_CANCEL set through setAutoCancel.
        if (mConfig.flags != -1) {
            notification.flags = mConfig.flags;
        }
        return notification;
    }

    /**
     * 实际发送过程
     *
     * @see Notify#send()
     */
    @Override
    public Notify send() {
        // Posting again with the same notificationId replaces the earlier notification.
        mNMgr.notify(mConfig.notificationId, getNotification());
        return this;
    }

    @Override
    public void cancel() {
        mNMgr.cancel(mConfig.notificationId);
    }

    @Override
    public void cancelAll() {
        // Clears every notification this app has posted, not only the one with this config's id.
        mNMgr.cancelAll();
    }

    /**
     * @see Notify#getConfig()
     */
    @Override
    public NotifyConfig getConfig() {
        return mConfig;
    }

}
