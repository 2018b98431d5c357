package com.dortefen.wmdalite.api;

import android.content.Context;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.manager.WBMdaManager;

import java.util.Map;

/**
 * Static entry points for the tracker. Each call except setActivityDurationTrackEnable goes
 * through WBMdaManager.getInstance(context), so any Context is accepted.
 */
public class WmdaLiteAPI {

    /**
     * event track
     *
     * @param context Context
     * @param eventId 事件 ID
     */
    public static void trackEvent(Context context, String eventId) {
        WBMdaManager.getInstance(context).sendEvent(eventId, null);
    }

    /**
     * event track
     *
     * @param context    Context
     * @param eventId    事件 ID
     * @param attributes 事件属性
     */
    public static void trackEvent(Context context, String eventId, Map<String, String> attributes) {
        WBMdaManager.getInstance(context).sendEvent(eventId, attributes);
    }

    /**
     * init
     *
     * @param context  Context
     * @param appid    appid
     * @param provider provider
     * @param cate     cate
     * @param in       in
     * @param isDebug  isDebug
     */
    public static void init(Context context, String appid, String provider, String cate, boolean in, boolean isDebug) {
        WBMdaManager.getInstance(context).init(appid, provider, cate, in, isDebug);
    }

    /**
     * userId，当前不做处理
     *
     * @param context Context
     * @param userId  用户 ID
     */
    public static void setUserId(Context context, String userId) {
    }

    /**
     * On Page Start Track
     *
     * @param context  Context
     * @param pageName 页面名称
     */
    public static void onPageStart(Context context, String pageName) {
        // Page tracking adds pageName as an attribute here. A matching onPageEnd with the same
        // name is expected to remove it.
        WBMdaManager.getInstance(context).addAttribute(pageName);
    }

    /**
     * On Page End Track
     *
     * @param context  Context
     * @param pageName 页面名称
     */
    public static void onPageEnd(Context context, String pageName) {
        // The name must equal the one passed to onPageStart for removeAttribute to find it.
        WBMdaManager.getInstance(context).removeAttribute(pageName);
    }


    public static void setChannelID(Context context, String channelId) {
        WBMdaManager.getInstance(context).setChannel(channelId);
    }



    public static void setActivityDurationTrackEnable(boolean enable) {
        // This writes a static flag in Core, so it needs no Context and affects every later
        // session in the process.
        Core.activityDurationTrackEnable = enable;
    }
}
