/*
 * Defines four notification channel presets and turns them into Android NotificationChannel
 * objects. Each ZCMChannel constant carries the id, name, importance and description, plus
 * vibration, light and sound settings. get maps a channel id from NotifyConfig to a preset and
 * builds a fresh channel through the private create method. initNotificationChannel registers with
 * the system each preset that is not registered yet, and does nothing below API 26.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * 创建创建NotificationChannel的provider。
 * <p>
 * 不建议独立使用该类，建议配合{@link  NotifyConfig} 使用。
 * </p>
 * 与{@link  NotificationChannel} 保持一致。
 *
 * @see NotificationChannel
 */
public final class ChannelProvider {
    /**
     * 包含SDK所有的通知类型。用来构建通知channel依赖的枚举变量。
     */
    private enum ZCMChannel {
        /**
         * The arguments follow constructor order: id, name, importance, description, vibrate,
         * vibration pattern, lights, light colour, sound. Every preset passes a null pattern,
         * colour 0 and a null sound, so create leaves those to the system defaults.
         */
        Urgent(NotifyConfig.CHANNEL_URGENT,
                "重要通知",
                NotificationManager.IMPORTANCE_HIGH,
                "示例应用通知",
                true,
                null,
                true,
                0,
                null),
        Important(NotifyConfig.CHANNEL_IMPORTANT,
                "默认",
                NotificationManager.IMPORTANCE_DEFAULT,
                "示例应用通知",
                true,
                null,
                true,
                0,
                null),
        /**
         * The only low-importance preset, with vibration and lights both off.
         */
        General(NotifyConfig.CHANNEL_GENERAL,
                "资讯",
                NotificationManager.IMPORTANCE_LOW,
                "示例应用资讯",
                false,
                null,
                false,
                0,
                null),
        ImMessage(NotifyConfig.CHANNEL_IM,
                "聊天通知",
                NotificationManager.IMPORTANCE_HIGH,
                "示例应用通知",
                true,
                null,
                true,
                0,
                null);
        String id;
        String name;
        int importance;
        String desc;
        boolean vibrate;
        long[] vibrationPattern;
        boolean lights;
        int lightsArgb;
        Uri soundUri;

        ZCMChannel(String id, String name, int importance, String desc, boolean vibrate, long[] vibrationPattern,
                   boolean lights, int lightsArgb, Uri soundUri) {
            this.id = id;
            this.name = name;
            this.importance = importance;
            this.desc = desc;
            this.vibrate = vibrate;
            this.vibrationPattern = vibrationPattern;
            this.lights = lights;
            this.lightsArgb = lightsArgb;
            this.soundUri = soundUri;
        }


        /**
         * Builds a new channel on each call; NotificationChannel exists only from API 26, so
         * callers must already be on that level.
         */
        NotificationChannel create() {
            return ChannelProvider.create(id, name, importance, desc, vibrate, vibrationPattern, lights, lightsArgb,
                    soundUri);
        }
    }

    /**
     * 根据channel id 获取对应的 {@link  NotificationChannel}
     * <p>
     * 当 channel id 为空或不存在时返回 {@link  NotificationManager#IMPORTANCE_DEFAULT} 级别的通知。
     * </p>
     *
     * @param channel channel名
     * @return {@link  NotificationChannel}
     */
    public static NotificationChannel get(String channel) {
        // Null or empty ids fall back to the important preset.
        if (TextUtils.isEmpty(channel)) {
            return ZCMChannel.Important.create();
        }
        switch (channel) {
            case NotifyConfig.CHANNEL_IMPORTANT:
                return ZCMChannel.Important.create();

            case NotifyConfig.CHANNEL_URGENT:
                return ZCMChannel.Urgent.create();

            case NotifyConfig.CHANNEL_GENERAL:
                return ZCMChannel.General.create();

            case NotifyConfig.CHANNEL_IM:
                return ZCMChannel.ImMessage.create();

            // Any unrecognised id also yields the important preset, whose id is CHANNEL_IMPORTANT
            // rather than the id passed in.
            default:
                return ZCMChannel.Important.create();
        }
    }

    /**
     * 初始化知NotificationChannel
     * 必须在SDK_INT > 、= {@link  Build.VERSION_CODES#O} 版本中调用
     */
    public static void initNotificationChannel(Context mContext) {
        // Channels exist only from Android O; on older versions there is nothing to register.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // A channel is created only when the manager has none with that id, so settings already on
        // the device are left alone. Any exception is caught and ignored, so a failure leaves the
        // remaining channels unregistered without notice.
        try {
            NotificationManager manager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            // 资讯通知
            if (manager.getNotificationChannel(ZCMChannel.General.id) == null) {
                // 构造通知实体
                manager.createNotificationChannel(ChannelProvider.get(NotifyConfig.CHANNEL_GENERAL));
            }
            // 通知
            if (manager.getNotificationChannel(ZCMChannel.Urgent.id) == null) {
                // 构造通知实体
                manager.createNotificationChannel(ChannelProvider.get(NotifyConfig.CHANNEL_URGENT));
            }
            // im消息通知
            if (manager.getNotificationChannel(ZCMChannel.ImMessage.id) == null) {
                // 构造通知实体
                manager.createNotificationChannel(ChannelProvider.get(NotifyConfig.CHANNEL_IM));
            }
            // 默认通知
            if (manager.getNotificationChannel(ZCMChannel.Important.id) == null) {
                // 构造通知实体
                manager.createNotificationChannel(ChannelProvider.get(NotifyConfig.CHANNEL_IMPORTANT));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The annotation only quiets lint; the method itself does no version check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel create(String id, String name, int importance, String desc, boolean vibrate,
                                              long[] vibrationPattern, boolean lights, int lightsArgb, Uri soundUri) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.enableVibration(vibrate);
        // A pattern is applied only when vibration is on and the array is non-empty.
        if (vibrate && vibrationPattern != null && vibrationPattern.length > 0) {
            channel.setVibrationPattern(vibrationPattern);
        }
        channel.setDescription(desc);
        channel.enableLights(lights);
        // Only positive colour values are applied; 0 keeps the system light colour.
        if (lights && lightsArgb > 0) {
            channel.setLightColor(lightsArgb);
        }
        // A custom sound is attached with notification usage attributes only when a URI is given.
        if (soundUri != null) {
            AudioAttributes.Builder audioAttributes = new AudioAttributes.Builder();
            audioAttributes.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_NOTIFICATION);
            channel.setSound(soundUri, audioAttributes.build());
        }
        return channel;
    }
}
