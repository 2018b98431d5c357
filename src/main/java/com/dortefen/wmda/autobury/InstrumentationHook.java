/*
 * Subclasses Instrumentation so page tracking, session renewal and circle selection run around
 * each activity lifecycle call the system routes through it. Create, resume and pause run the
 * tracking first and then call super, so it happens before the activity's own callbacks; start and
 * stop call super first and then update the visible-activity counter. A matching VIEW deep link
 * with a "user" parameter turns on the static selection flag, which then makes resume and pause
 * maintain the activity registry used by selection. Every tracking step sits in a try block, so a
 * failure is only logged and the super call still runs.
 */
package com.dortefen.wmda.autobury;

import android.app.Activity;
import android.app.Instrumentation;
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
 * Replaces the system Instrumentation to follow activity lifecycle for page tracking and circle selection.
 */
public class InstrumentationHook extends Instrumentation {
    /**
     * Static and shared across instances; it becomes true only on a selection link with a
     * non-empty "user" parameter and is never cleared here.
     */
    private static boolean selectionEnabled;
    private final String schemePrefix = "wmda.";

    /**
     * Passed to SelectionStarter; it holds resumed activities while selection is enabled.
     */
    private final ActivityRegistry<Activity> activities;
    private final Context mContext;
    /**
     * Activities started and not yet stopped; reaching 0 means the app has no visible activity.
     */
    private int activityCount = 0;

    public InstrumentationHook(Context context) {
        this.mContext = context;
        activities = new ActivityRegistry<>();
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        if (activity != null) {
            try {
                if (StrategyManager.getInstance().getStrategyInfo().isSelect()) {
                    //圈选页面代码
                    Intent intent = activity.getIntent();
                    // Non-VIEW intents skip selection and only record the start.
                    if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
                        Uri intentUri = intent.getData();
                        // For app ID "123" the scheme must be "wmda.123", matched
                        // case-insensitively; a null URI or other scheme skips selection.
                        String fullScheme = schemePrefix + ConfigManager.getInstance().getAppID();
                        if (intentUri != null && fullScheme.equalsIgnoreCase(intentUri.getScheme())) {
                            final String wmdaQueryParams = intentUri.getQueryParameter("user");
                            if (!TextUtils.isEmpty(wmdaQueryParams)) {
                                selectionEnabled = true;
                                SelectionStarter.start(activity.getApplicationContext(), activities, wmdaQueryParams);
                            }
                        }
                    }

                } else {
                    LogUtil2.d("EvilInstrumentation","圈选开关关闭，不能进行圈选");
                }
                // Runs on every non-throwing path, whether or not selection started, so each
                // created activity is recorded once.
                PageManager.getInstance().recordActivityStart(activity);
            } catch (Exception e) {
                LogUtil2.e("EvilInstrumentation", "callActivityOnCreate error: ", e);
            }
        }
        // Called outside the try so the activity is always created even if tracking throws.
        super.callActivityOnCreate(activity, icicle);
    }


    @Override
    public void callActivityOnStart(Activity activity) {
        // Super runs first, so the activity's onStart completes before the counter changes.
        super.callActivityOnStart(activity);
        // A start while the count is zero is logged as the app returning to the foreground.
        if (activityCount == 0) {
            LogUtil2.d("EvilInstrumentation","app回到前台");
        }
        activityCount++;
        LogUtil2.d("EvilInstrumentation", "activityNumber = " + activityCount);
    }


    @Override
    public void callActivityOnResume(Activity activity) {
        if (activity != null) {
            try {
                if (MultiProcessConfig.getInstance(activity).isMainProcess()) {
                    // Comparing the session id around onResume detects a new session; only a
                    // change triggers a strategy pull, and only in the main process.
                    String preSessionId = SessionManager.getInstance().getSessionId();
                    SessionManager.getInstance().onResume();
                    String sessionId = SessionManager.getInstance().getSessionId();
                    if (!preSessionId.equals(sessionId)) {
                        StrategyManager.getInstance().requestPull();
                    }
                }

                //处理圈选相关代码
                if (selectionEnabled && null != activities) {
                    // Registers the resumed activity for selection; pause removes it again.
                    activities.add(activity);
                }
                PageManager.getInstance().onActivityResumed(activity);
            } catch (Exception e) {
                LogUtil2.e("EvilInstrumentation", "callActivityOnResume error: ", e);
            }
        }
        super.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        if (activity != null) {
            try {
                if (selectionEnabled && null != activities) {
                    //清楚栈顶的activity
                    activities.remove(activity);
                }

                // Page and session pause handling runs before super, so it precedes the activity's
                // onPause.
                PageManager.getInstance().onActivityPaused(activity);

                if (MultiProcessConfig.getInstance(activity).isMainProcess()) {
                    SessionManager.getInstance().recordPause();
                }
            } catch (Exception e) {
                LogUtil2.e("EvilInstrumentation", "callActivityOnPause error: ", e);
            }
        }
        super.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        super.callActivityOnStop(activity);
        // With a single visible activity, its stop takes the count from 1 to 0 and triggers the
        // background report.
        activityCount--;
        LogUtil2.d("EvilInstrumentation", "activityNumber = " + activityCount);
        if (activityCount == 0 && activity != null) {
            LogUtil2.d("EvilInstrumentation","app回到后台");
            // Uses the current page name when the activity has the tracking extra, else the page
            // ID stored under its hashCode.
            String pagePath = PageManager.getInstance().hasTrackingExtra(activity) ? PageManager.getInstance().getCurrentPageName() : ConfigManager.getInstance().getPageID(activity.hashCode());
            PageManager.getInstance().onAppToHome(pagePath);
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        if (activity != null) {
            try {
                // Drops the config entries kept for this activity and its hashCode before the
                // activity's own onDestroy runs.
                ConfigManager.getInstance().removeTrackFragment(activity);
                ConfigManager.getInstance().removePageID(activity.hashCode());
            } catch (Exception e) {
                LogUtil2.e("EvilInstrumentation", "callActivityOnDestroy error: ", e);
            }
        }
        super.callActivityOnDestroy(activity);
    }

    /**
     * Reports the static flag set during callActivityOnCreate.
     */
    public static boolean isSelectionEnabled() {
        return selectionEnabled;
    }

}
