/*
 * Chooses which red-dot status string to report for push reminders. It combines when a system push
 * reminder and a WeChat reminder were last shown with whether the app's notifications are enabled.
 * The system time is read from a global key-value store and the WeChat time from a per-user one. A
 * time counts as recent when it is nonzero and less than 72 hours old. jsGetPushRedStatus returns
 * the same result with extra logging.
 */
package com.dortefen.bangjob.job.helper;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.utils.MMKVHelper;

public class MessagePushRedHelper {

    private static final String TAG = "MessagePushRedHelper";

    // 展示系统推送小红点的状态
    public static final String STATUS_SHOW_RED   = "1";
    // 不展示系统推送小红点
    public static final String STATUS_NO_SHOW_RED     = "2";
    // 需要展示微信推送小红点
    public static final String STATUS_LOAD_WX_RED   = "3";
    /**
     * 259,200,000 ms is 72 hours.
     */
    private static final long MAX_TIME_DURATION = 259200000;

    /**
     * 系统推送或微信推送小红点展示后的72小时内，按展示过处理
     */
    public static String getPushRedStatus(Context context) {
        Logger.td(TAG, "调用到了getPushRedStatus");
        // Without a context the notification check cannot run, so the WeChat status is returned.
        if (context == null) {
            Logger.td(TAG, "返回"+ ":" + MessagePushRedHelper.STATUS_LOAD_WX_RED);
            return STATUS_LOAD_WX_RED;
        }

        Long pushTime = MMKVHelper.getKV().getLong(JobSharedKey.JOB_REMIND_PUSH_SHOW_TIME, 0L);
        // A stored 0 means no time was recorded and never counts as recent.
        boolean pushHadShown = pushTime != 0 && System.currentTimeMillis() - pushTime < MAX_TIME_DURATION;

        Long weChatPushTime = MMKVHelper.getUserKV().getLong(JobSharedKey.JOB_REMIND_WX_PUSH_SHOW_TIME, 0L);
        boolean weChatIsShowing = weChatPushTime != 0 && System.currentTimeMillis() - weChatPushTime < MAX_TIME_DURATION;

        boolean currentStatus = NotifyManager.checkNotifyEnabled(context);


        String status = MessagePushRedHelper.STATUS_NO_SHOW_RED;
        // Both recent gives "2"; only WeChat recent gives "1" if notifications are off, else "2";
        // only the system one recent gives "3"; neither gives "1" if notifications are off, else
        // "3". Example: system time 0, WeChat shown a day ago and notifications off returns "1".
        if (pushHadShown && weChatIsShowing) {
            Logger.td(TAG, "返回"+ ":" + status);
            return MessagePushRedHelper.STATUS_NO_SHOW_RED;

        } else if (weChatIsShowing) {
            Logger.td(TAG, "返回"+ ":" + weChatIsShowing);
            if (!currentStatus) {
                status = MessagePushRedHelper.STATUS_SHOW_RED;
            }
            return status;

        } else if (pushHadShown) {
            status = MessagePushRedHelper.STATUS_LOAD_WX_RED;
            Logger.td(TAG, "返回"+ ":" + status);
            return status;

        } else if (!pushHadShown && !weChatIsShowing) {
            if (!currentStatus) {
                status = MessagePushRedHelper.STATUS_SHOW_RED;
                Logger.td(TAG, "返回"+ ":" + status);
                return status;
            } else {
                status = MessagePushRedHelper.STATUS_LOAD_WX_RED;
                Logger.td(TAG, "返回"+ ":" + status);
                return status;
            }
        } else {
            status = MessagePushRedHelper.STATUS_LOAD_WX_RED;
            Logger.td(TAG, "返回"+ ":" + status);
            return status;
        }
    }

    public static String jsGetPushRedStatus(Context context) {
        Logger.td(TAG, "js调用到了jsGetPushRedStatus");
        String status = getPushRedStatus(context);
        Logger.td(TAG, "js当前的currentStatus" + ":" + status);
        return status;
    }
}
