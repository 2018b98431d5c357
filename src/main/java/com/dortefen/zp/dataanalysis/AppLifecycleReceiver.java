/*
 * Turns each Activity lifecycle callback into a LifeEvent tagged with the matching EventCode and
 * hands it to the single handler held by ZpDataAnalysisMgr, so all page timing flows through one
 * place. The receiver gets callbacks only after ZpDataAnalysisMgr.init registers it with the
 * Application.
 */
package com.dortefen.zp.dataanalysis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * desc   :app的生命周期接受
 */
class AppLifecycleReceiver implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The Created event gives the page its creation timestamp, the starting point for
        // warm-start and page-render durations.
        ZpDataAnalysisMgr.getInstance().getLifecycleEventHandler().onLifeEvent(LifeEvent.build(activity, EventCode.CREATED));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ZpDataAnalysisMgr.getInstance().getLifecycleEventHandler().onLifeEvent(LifeEvent.build(activity, EventCode.STARTED));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ZpDataAnalysisMgr.getInstance().getLifecycleEventHandler().onLifeEvent(LifeEvent.build(activity, EventCode.RESUMED));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ZpDataAnalysisMgr.getInstance().getLifecycleEventHandler().onLifeEvent(LifeEvent.build(activity, EventCode.PAUSED));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ZpDataAnalysisMgr.getInstance().getLifecycleEventHandler().onLifeEvent(LifeEvent.build(activity, EventCode.STOPPED));
    }

    /**
     * Saving instance state has no EventCode, so nothing is forwarded here.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ZpDataAnalysisMgr.getInstance().getLifecycleEventHandler().onLifeEvent(LifeEvent.build(activity, EventCode.DESTROYED));
    }
}
