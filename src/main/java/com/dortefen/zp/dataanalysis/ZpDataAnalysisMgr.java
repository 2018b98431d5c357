/*
 * Singleton that wires the library together: init registers the Activity callback receiver,
 * LifeEventHandler computes durations, and sendData forwards each result to the listener the host
 * app sets. It also keeps the cold-start begin time and a flag marking that the first start
 * measurement has been sent.
 */
package com.dortefen.zp.dataanalysis;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.dortefen.zp.dataanalysis.data.IData;
import com.dortefen.zp.dataanalysis.utils.CommUtils;

/**
 * desc   :ZP数据分析管理类
 */
public final class ZpDataAnalysisMgr {

    private static ZpDataAnalysisMgr sMgr;
    private boolean isAppColdStartAnalyseEnd = false;
    private AppLifecycleReceiver mLifecycleReceiver = null;
    private final ILifecycleEvent mLifecycleEvent = new LifeEventHandler();
    //记录app冷启动开始时间
    private static long appStartTime = -1L;
    private IZpDataListener dataListener  = null;

    private ZpDataAnalysisMgr() {

    }

    public static ZpDataAnalysisMgr getInstance() {
        if (sMgr == null) {
            synchronized (ZpDataAnalysisMgr.class) {
                if (sMgr == null) {
                    sMgr = new ZpDataAnalysisMgr();
                }
            }
        }
        return sMgr;
    }

    /**
     * 应用冷启动开始事件。建议在Application的attachBaseContext()中调用
     */
    public void appColdStartBegin() {
        // Must run before the first Activity is created so the cold-start duration covers launch;
        // if this time is later than the page's createTime, the first measurement becomes -3.
        appStartTime = SystemClock.elapsedRealtime();
    }

    final long getAppStartTime() {
        return appStartTime;
    }

    public void setAppColdStartAnalyseEnd(boolean isAppColdStartAnalyseEnd) {
        this.isAppColdStartAnalyseEnd = isAppColdStartAnalyseEnd;
    }

    public boolean isAppColdStartAnalyseEnd() {
        return isAppColdStartAnalyseEnd;
    }

    /**
     * 初始化。此处被设计成第三方Library SDK的形式
     * 故建议在application onCreate 的末尾。其它第三方SDK初始化的后面进行初始化。
     */
    public void init(Application application) {
        // A null Application throws. init returns quietly when the context is null or CommUtils
        // reports a non-main process, and it registers the receiver at most once because
        // mLifecycleReceiver is kept.
        if (application == null) {
            throw new NullPointerException("app is null!!!");
        }
        Context context = application.getApplicationContext();

        if (context == null)
            return;
        if (!CommUtils.isMainProcess(context))
            return;

        if (mLifecycleReceiver == null) {
            application.registerActivityLifecycleCallbacks(
                    mLifecycleReceiver = new AppLifecycleReceiver()
            );
        }

    }

    ILifecycleEvent getLifecycleEventHandler() {
        return mLifecycleEvent;
    }

    /**
     * 设置数据分析监听器，用于接受数据分析的数据
     */
    public void setDataListener(IZpDataListener dataListener) {
        this.dataListener = dataListener;
    }

    final void sendData(IData data) {
        // Reading the field once means the null check and the call use the same listener; results
        // produced while no listener is set are dropped.
        IZpDataListener dataListener = this.dataListener;
        if (dataListener != null) {
            dataListener.onZpData(data);
        }
    }


}
