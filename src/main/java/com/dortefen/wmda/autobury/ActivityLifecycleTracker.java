/*
 * Feeds each activity's lifecycle into page tracking, session handling and circle selection
 * through Application.ActivityLifecycleCallbacks. On creation it may start selection from a
 * matching VIEW deep link, and it records the activity start. On resume, in the main process, it
 * renews the session and pulls strategy again when the session id changes. Pause, stop and destroy
 * close out the page and session, with a started-activity counter detecting the move to
 * background. The static selection flag links the creation step to the resume and pause steps that
 * maintain the activity registry.
 */
package com.dortefen.wmda.autobury;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.wmda.config.ConfigManager;
import com.dortefen.wmda.util.LogUtil2;
import com.dortefen.wmda.multiprocess.MultiProcessConfig;
import com.dortefen.wmda.select.core.SelectionStarter;
import com.dortefen.wmda.strategy.SessionManager;
import com.dortefen.wmda.strategy.StrategyManager;

/**
 * @Description: 主要是调起Activity时valueSession变换，然后重新请求策略
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; it is set to true only when a selection link with a
     * non-empty "user" parameter arrives, and nothing here resets it.
     */
    private static boolean selectionEnabled;
    private final String schemePrefix = "wmda.";

    /**
     * Handed to SelectionStarter; resumed activities are added and paused ones removed only while
     * selection is enabled.
     */
    private final ActivityRegistry<Activity> activities;
    private final Context mContext;
    /**
     * Counts activities started but not yet stopped; with A and B both started it is 2, and 0
     * means none is visible.
     */
    private int activityCount = 0;

    public ActivityLifecycleTracker(Context context) {
        this.mContext = context;
        activities = new ActivityRegistry<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (null == activity) {
            return;
        }
        try {
            if (StrategyManager.getInstance().getStrategyInfo().isSelect()) {
                //圈选页面代码
                Intent intent = activity.getIntent();
                // Only VIEW intents can start selection; any other action goes straight to
                // recording the start.
                if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
                    Uri intentUri = intent.getData();
                    // With app ID "123" the expected scheme is "wmda.123", compared ignoring case.
                    String fullScheme = schemePrefix + ConfigManager.getInstance().getAppID();
                    // For a VIEW intent without the matching scheme, the activity start is still
                    // recorded with PageManager before returning.
                    if (intentUri == null || !fullScheme.equalsIgnoreCase(intentUri.getScheme())) {
                        PageManager.getInstance().recordActivityStart(activity);
                        return;
                    }
                    // An absent or empty "user" parameter leaves selection off but still falls
                    // through to record the start below.
                    final String wmdaQueryParams = intentUri.getQueryParameter("user");
                    if (!TextUtils.isEmpty(wmdaQueryParams)) {
                        selectionEnabled = true;
                        SelectionStarter.start(activity.getApplicationContext(), activities, wmdaQueryParams);
                    }
                }

            } else {
                LogUtil2.d("LifecycleCallback","圈选开关关闭，不能进行圈选");
            }
            // Reached for non-VIEW intents, for matching VIEW links and when the selection switch
            // is off, so every path that does not throw records the start exactly once.
            PageManager.getInstance().recordActivityStart(activity);
        } catch (Exception e) {
            // Any exception is logged and swallowed so a tracking failure cannot break the
            // activity's creation.
            LogUtil2.e("LifecycleCallback", "onActivityCreated error: ", e);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
           // The first start while the count is zero marks the app returning to the foreground.
           if (activityCount == 0) {
               LogUtil2.d("LifecycleCallback","app回到前台");
           }
            activityCount++;
            LogUtil2.d("LifecycleCallback", "activityNumber = " + activityCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (null == activity) {
            return;
        }
        try {
            if (MultiProcessConfig.getInstance(activity).isMainProcess()) {
                // Reading the session id before and after onResume shows whether a new session
                // began; only then is strategy pulled again, and only in the main process.
                String preSessionId = SessionManager.getInstance().getSessionId();
                SessionManager.getInstance().onResume();
                String sessionId = SessionManager.getInstance().getSessionId();
                if (!preSessionId.equals(sessionId)) {
                    StrategyManager.getInstance().requestPull();
                }
            }

            //处理圈选相关代码
            if (selectionEnabled && null != activities) {
                // Keeps the resumed activity in the registry for selection until its pause removes
                // it.
                activities.add(activity);
            }
            PageManager.getInstance().onActivityResumed(activity);
        } catch (Exception e) {
            LogUtil2.e("LifecycleCallback", "onActivityResumed error: ", e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (null == activity) {
            return;
        }
        try {
            if (selectionEnabled && null != activities) {
                //清楚栈顶的activity
                activities.remove(activity);
            }

            PageManager.getInstance().onActivityPaused(activity);

            if (MultiProcessConfig.getInstance(activity).isMainProcess()) {
                // Only the main process records the pause, mirroring the main-process-only
                // onResume.
                SessionManager.getInstance().recordPause();
            }
        } catch (Exception e) {
            LogUtil2.e("LifecycleCallback", "onActivityPaused error: ", e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // With only B visible, pressing home stops B, the count goes from 1 to 0 and the
        // background branch runs.
        activityCount--;
        LogUtil2.d("LifecycleCallback", "activityNumber = " + activityCount);
        if (activityCount == 0 && activity != null) {
            LogUtil2.d("LifecycleCallback","app回到后台");
            // An activity carrying the tracking extra reports the current page name; otherwise the
            // page ID stored under its hashCode is used.
            String pagePath = PageManager.getInstance().hasTrackingExtra(activity) ? PageManager.getInstance().getCurrentPageName() : ConfigManager.getInstance().getPageID(activity.hashCode());
            PageManager.getInstance().onAppToHome(pagePath);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null == activity) {
            return;
        }
        try {
            // Clears the config entries kept for this activity and its hashCode before the page
            // layer is told of the destruction.
            ConfigManager.getInstance().removeTrackFragment(activity);
            ConfigManager.getInstance().removePageID(activity.hashCode());
            PageManager.getInstance().onActivityDestroyed(activity);
        } catch (Exception e) {
            LogUtil2.e("LifecycleCallback", "onActivityDestroyed error: ", e);
        }
    }

    /**
     * Exposes the static flag that onActivityCreated sets once a selection link is seen.
     */
    public static boolean isSelectionEnabled() {
        return selectionEnabled;
    }


}
