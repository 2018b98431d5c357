/*
 * Builds and posts status-bar notifications for incoming messages, and drives a background wake-up
 * service by sending it Intents that carry a start_type extra. init must run first: it stores the
 * config and gets the NotificationManager that the notify and clean methods use. The
 * three-argument addNotification chooses sound, vibration or lights from JobCache flags, the hour
 * of day and a one-second throttle kept in mLastNotificationTime, then sends through NotifyManager
 * and updates the badge. startAwaken, startAwakenFromOtherReceiver and cancelAlarm start
 * CFAwakenService with start_type 1, 2 or 4, and the per-user switch that gates startAwaken lives
 * in the multi-process "im_push" preferences.
 */
package com.dortefen.client.framework.service.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dortefen.bangbang.uicomponents.notification.NotifyConfig;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.badge.BadgeNumberManager;
import com.dortefen.client.framework.service.notify.receiver.CFStatusChangeReceive;
import com.dortefen.client.framework.service.notify.service.CFAwakeNotificationService;
import com.dortefen.client.framework.service.notify.service.CFAwakenService;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CFTimingPush extends BaseService<CFTimingPushConfig> {

    /**
     * Static counter shared by all instances; getIndividualID pre-increments it, so the first id
     * handed out is 1.
     */
    private static int getIndividualID = 0;

    private CFTimingPushConfig mConfig;


    /**
     * Holds the list only weakly, so get() can return null; cleanNotificationByType checks for
     * that and then does nothing.
     */
    private WeakReference<List<NotificationInnerObject>> weakinnerObjects;

    @Override
    protected void init(CFTimingPushConfig config) {
        mConfig = config;
        // Only place mNotificationManager is set; addNotification and both clean methods depend on
        // init having run before them.
        mNotificationManager = (NotificationManager) Docker.getGlobalContext().getSystemService(Context.NOTIFICATION_SERVICE);
        weakinnerObjects = new WeakReference<>(new ArrayList<>());
    }

    @Override
    protected void destory() {
        // clear() drops the reference itself, so later cleanNotificationByType calls see null and
        // skip their work.
        weakinnerObjects.clear();
    }

    public CFTimingPushConfig getTimingConfig() {
        return mConfig;
    }


    private NotificationManager mNotificationManager;
    /**
     * Millisecond timestamp of the last posted notification; it starts at 0, so the first call is
     * never throttled.
     */
    private long mLastNotificationTime = 0;

    /**
     * 消息的通知栏的点击通知
     *
     * @param intent 跳转的intent
     */
    public void addNotification(Intent intent) {
        // Alerts are allowed and type is -1, so the type-0 resume-reminder branches are never
        // taken from here.
        addNotification(intent, true);
    }

    /**
     * 消息的通知栏的点击通知
     *
     * @param intent      跳转的intent
     * @param notifyAlert 是否提示(如有声音/震动)
     */
    public void addNotification(Intent intent, boolean notifyAlert) {
        addNotification(intent, notifyAlert, -1);
    }

    @Deprecated
    private int getImageRes(Class<?> clazz, String field) {
        // Reads a public int field by name through reflection; a missing or inaccessible field
        // leaves the result at 0.
        int res = 0;
        try {
            Field f = clazz.getField(field);
            res = f.getInt(field);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
        return res;
    }

    /**
     * 消息的通知栏的点击通知
     *
     * @param intent      跳转的intent
     * @param notifyAlert 是否提示(如有声音/震动)
     * @param type        type ，如果是 -1 ，则对应 DEFAULT_ALL
     */
    public void addNotification(Intent intent, boolean notifyAlert, int type) {
        // The body comes from content_text and the ticker from ticker, while the notification
        // title comes from the DEFAULT task config.
        String mContent = intent.getStringExtra("content_text");
        String mTitle = intent.getStringExtra("ticker");

        // setFlags replaces any flags already on the nested Intent with CLEAR_TOP only, so a
        // running instance of the target activity is brought forward rather than stacked.
        Intent aintent = intent.getParcelableExtra("intent");
        if (aintent != null) {
            aintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent on each call,
        // so only the newest one stays valid.
        PendingIntent contentIntent = PendingIntent.getActivity(
                Docker.getGlobalContext(), 0, aintent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            // Every notification is removed before posting, so at most one message notification is
            // shown; a SecurityException is logged and posting goes on.
            mNotificationManager.cancelAll();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A DEFAULT task config must be registered: getTaskConfig returns null otherwise and the
        // next statement throws a NullPointerException.
        CFNotificationTaskConfig mNotificationTaskConfig = getTimingConfig().getTaskConfig(CFTimingPushConfig.NotifyConfigKey.DEFAULT);
        NotifyConfig notifyConfig = NotifyManager.INSTANCE.buildNormalNotifyConfig(
                Docker.getGlobalContext(), 0, mNotificationTaskConfig.getPushTitle(),
                mContent, mTitle, AndroidUtil.getSmallNotificationIcon(),AndroidUtil.getLargeNotificationIcon(), contentIntent);
        Boolean isNight;
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // Hour 00–23 in the default time zone; for example 07 and 23 count as night, 08 through 22
        // do not.
        int time = Integer.parseInt(sdf.format(new Date()));
        if (time < 8 || time > 22) {
            isNight = true;
        } else isNight = false;
        // Silent calls get lights only, whatever the user settings are.
        if (!notifyAlert) {
            notifyConfig.setDefaults(Notification.DEFAULT_LIGHTS);
        } else {
            // 防打扰模式 disturbMode
            if (JobCache.getInstance().isNoDisturb() && isNight) {
                notifyConfig.setDefaults(Notification.DEFAULT_LIGHTS);
            } else {
                // 开启声音和震动
                if (JobCache.getInstance().isSound() && JobCache.getInstance().isVibrator()) {
                    // Type 0 with jobResumeRemind set uses the task config's own sound resource,
                    // plus vibration when both are on, instead of the system default sound.
                    if (type == 0) {
                        if (JobCache.getInstance().jobResumeRemind) {
                            notifyConfig.setDefaults(Notification.DEFAULT_VIBRATE);
                            notifyConfig.sound = mNotificationTaskConfig.getSoundResID();
                        } else {
                            notifyConfig.setDefaults(Notification.DEFAULT_ALL);
                        }
                    } else {
                        notifyConfig.setDefaults(Notification.DEFAULT_ALL);
                    }
                }
                // 开启声音
                else if (JobCache.getInstance().isSound()) {
                    if (type == 0) {
                        if (JobCache.getInstance().jobResumeRemind) {
                            notifyConfig.sound = mNotificationTaskConfig.getSoundResID();
                        } else {
                            notifyConfig.setDefaults(Notification.DEFAULT_SOUND);
                        }
                    } else {
                        notifyConfig.setDefaults(Notification.DEFAULT_SOUND);
                    }
                }
                // 开启震动
                else if (JobCache.getInstance().isVibrator()) {
                    // If neither sound nor vibration is on, setDefaults is not called at all in
                    // this block.
                    notifyConfig.setDefaults(Notification.DEFAULT_VIBRATE);
                }
            }
        }

        // 限制声音和震动的时间间隔
        long now = System.currentTimeMillis();
        // Throttle: a call within 1000 ms of the previous one, e.g. at t=1500 after t=1000, falls
        // back to lights only and an empty ticker, overriding every choice above.
        if (now - mLastNotificationTime < 1000) {
            notifyConfig.setDefaults(Notification.DEFAULT_LIGHTS);
            notifyConfig.setTicker("");
        }

        // Updated for throttled calls too, so a burst spaced 500 ms apart stays quiet after its
        // first notification.
        mLastNotificationTime = now;

        NotifyManager.INSTANCE.sendNotify(notifyConfig);
        BadgeNumberManager.setBadgeNumber(Docker.getGlobalContext(), BadgeNumberManager.RECEIVE_MESSAGE_TYPE);
    }

    /**
     * 唤醒接口
     *
     * @param vo 唤醒数据
     */
    public void addNotification(CFAwakeModel vo) {
        Intent intent = new Intent(Docker.getGlobalContext(), CFAwakeNotificationService.class);
        // The model travels as a JSON string under start_with_vo; any failure to start the service
        // is swallowed.
        intent.putExtra("start_with_vo", JsonUtils.toJson(vo));
        try {
            Docker.getGlobalContext().startService(intent);
        } catch (Exception e) {
        }
    }

    /***
     * 由状态变化广播触发拉活
     */
    public void startAwakenFromOtherReceiver() {
        Intent intent = new Intent(Docker.getGlobalContext(), CFAwakenService.class);
        intent.putExtra("start_type", 2);
        try {
            Docker.getGlobalContext().startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 启动拉活
     *
     * @param vo 唤醒数据
     */
    public final void startAwaken(CFAwakeModel vo) {
        Context context = Docker.getGlobalContext();
        // With the per-user switch off, a cancel request is sent and nothing is scheduled.
        if (!getLocalPush()) {
            cancelAlarm();
            return;
        }

        // Both components are enabled before the push time is saved and the service is started
        // with start_type 1 and the model object itself, not JSON.
        CFAwakenService.enabled(context);
        CFStatusChangeReceive.enabled(context);
        TimeUtil.saveLocalDelayTime(context, vo.getPushTime(), vo.getSharedPreferencesName(), Docker.getGlobalContext().getPackageName());

        Intent intent = new Intent(context, CFAwakenService.class);
        intent.putExtra("start_with_vo", vo);
        intent.putExtra("start_type", 1);

        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    public final void startAwaken(Context context) {
        CFAwakeModel vo = new CFAwakeModel();
        vo.setSharedPreferencesName("key_schedule_time");
        // Uses the key_schedule_time preference name and a time TimeUtil computes from the current
        // clock, then takes the same path as the model overload.
        vo.setPushTime(TimeUtil.computerScheduleTime(System.currentTimeMillis()));
        startAwaken(vo);
    }

    public void saveLocalPush(Long uid, boolean on) {
        // The key is the uid followed by key_local_push, e.g. uid 42 gives 42key_local_push, so
        // each user has a separate switch.
        SpManager.getSP("im_push", Context.MODE_MULTI_PROCESS).setBoolean(uid + "key_local_push", on);
    }

    public boolean getLocalPush() {
        long uid = getUserId();
        // No saved user (0, negative, or a failed read) means local push counts as on.
        if (uid <= 0) {
            return true;
        }

        boolean on = true;
        try {
            on = SpManager.getSP("im_push", Context.MODE_MULTI_PROCESS)
                    .getBoolean(uid + "key_local_push", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return on;
    }

    public void enableAwaken() {
        setAwakenOpen(true);
    }

    public void disableAwaken() {
        setAwakenOpen(false);
        cancelAlarm();
    }

    private void setAwakenOpen(boolean isOpen) {
        // Writes the same key pattern as saveLocalPush, but takes the uid from UserComponent
        // instead of the saved key_user_id.
        SpManager.getSP("im_push", Context.MODE_MULTI_PROCESS).setBoolean(getCurrentUid() + "key_local_push", isOpen);
    }

    private String getCurrentUid() {
        return String.valueOf(Docker.getComponent(UserComponent.class).getUser().getUid());
    }

    /**
     * 读取保存的userId
     */
    private long getUserId() {
        long uid = 0;
        try {
            // Written by saveUserId; getLocalPush, getRemindShake and getRemindSound build their
            // per-user keys from it.
            uid = SpManager.getSP("im_push", Context.MODE_MULTI_PROCESS).getLong("key_user_id", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }


    public void saveUserId(long userId) {
        SpManager.getSP("im_push", Context.MODE_MULTI_PROCESS).setLong("key_user_id", userId);
    }

    /**
     * 获取震动提醒配置
     */
    public boolean getRemindShake() {
        boolean on = true;
        Context context = Docker.getGlobalContext();
        long uid = getUserId();
        if (uid <= 0) {
            return true;
        }
        try {
            // Read from the private preferences named after the package, not from im_push; a
            // missing user or key falls back to true.
            on = SpManager.getSP(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(uid + "remind_vibrator", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return on;
    }

    public boolean getRemindSound() {
        boolean on = true;
        Context context = Docker.getGlobalContext();
        long uid = getUserId();
        if (uid <= 0) {
            return true;
        }
        try {
            // Same lookup as getRemindShake, with the remind_sound key.
            on = SpManager.getSP(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(uid + "remind_sound", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return on;
    }

    private void cancelAlarm() {
        Intent intent = new Intent(Docker.getGlobalContext(), CFAwakenService.class);
        // start_type 4 is the cancel request, sent by disableAwaken and by startAwaken when local
        // push is off.
        intent.putExtra("start_type", 4);
        try {
            Docker.getGlobalContext().startService(intent);
        } catch (Exception e) {
        }
    }

    /***
     * 消除全部通知
     */
    public void cleanAllNotification() {
        // Unlike addNotification, a SecurityException from cancelAll is not caught here.
        mNotificationManager.cancelAll();
    }

    /**
     * 根据type清除通知
     */
    public void cleanNotificationByType(String type) {
        if (weakinnerObjects.get() != null) {
            // Matches are gathered first and removed in a second loop, so the list is not modified
            // while it is being iterated.
            List<NotificationInnerObject> removes = new ArrayList<>();
            for (NotificationInnerObject obj : weakinnerObjects.get()) {
                if (obj.type.equals(type)) {
                    removes.add(obj);
                }
            }
            for (NotificationInnerObject obj : removes) {
                weakinnerObjects.get().remove(obj);
                mNotificationManager.cancel(obj.getId());
            }
        }
    }


    /**
     * Pairs an Intent and a type string with an id from the static counter;
     * cleanNotificationByType cancels notifications by that id.
     */
    private class NotificationInnerObject {
        private final int id;
        private final String type;
        private Intent intent;

        public int getId() {
            return id;
        }

        public NotificationInnerObject(Intent intent, String type) {
            this.intent = intent;
            this.type = type;
            this.id = getIndividualID();
        }
    }

    private static int getIndividualID() {
        // Pre-increment returns the new value, so ids run 1, 2, 3 and so on.
        return ++getIndividualID;
    }

}
