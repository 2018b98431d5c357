/*
 * Records one lifecycle step of a target object: its type, class names, hash, optional page tag
 * and ext, the event code, and a timestamp taken at construction. build is the factory used for
 * Activities. LifeEventHandler reads the getters to key its records and time durations, and
 * toString gives a compact log line.
 */
package com.dortefen.zp.dataanalysis;

import android.app.Activity;
import android.os.SystemClock;

import com.dortefen.zp.dataanalysis.utils.CommUtils;

public final class LifeEvent {


    /**
     * The page tag and ext are read only when the Activity implements IAnalysisPage; otherwise
     * both stay null. Each getter is called in its own try, so an exception from one still lets
     * the other be read. A failure leaves that value null instead of interrupting the lifecycle
     * callback.
     */
    public static LifeEvent build(Activity activity, @EventCode int event) {
        String tag = null;
        String ext = null;
        if (activity instanceof IAnalysisPage) {
            try {
                tag = ((IAnalysisPage) activity).getPageTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ext = ((IAnalysisPage) activity).getPageExtData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Activity's hashCode tells apart two live instances of the same class;
        // LifeEventHandler combines it with the class name to form its record key.
        LifeEvent lifeEvent = new LifeEvent(TargetType.ACTIVITY, CommUtils.getClassName(activity),
                CommUtils.getFullClassName(activity), tag, activity.hashCode(), event);
        lifeEvent.setExt(ext);
        return lifeEvent;

    }


    private int targetType;
    private String targetClassName, targetFullClassName;
    private String targetTag;
    private int targetHashCode;
    private int eventCode;
    private long eventTime;
    private String ext;

    /**
     * @param targetType        事件目标类型，即发生事件的对象，Activity\Fragment\View
     * @param targetClassName   目标类名
     * @param targetFullClassName   目标全类名
     * @param targetTag         目标TAG，自定义打点用
     * @param targetHashCode    目标hash哈希
     * @param eventCode         事件码：onCreate\onStart\onResume...
     */
    public LifeEvent(int targetType, String targetClassName, String targetFullClassName, String targetTag, int targetHashCode, int eventCode) {
        this.targetType = targetType;
        this.targetClassName = targetClassName;
        this.targetFullClassName = targetFullClassName;
        this.targetTag = targetTag;
        this.targetHashCode = targetHashCode;
        this.eventCode = eventCode;
        // elapsedRealtime counts milliseconds since boot and does not jump when the wall clock is
        // changed, so differences between two events give durations.
        this.eventTime = SystemClock.elapsedRealtime();
    }


    public boolean isActivityEvent() {
        return targetType == TargetType.ACTIVITY;
    }

    /**
     * 该事件是否为界面可见事件，即在该事件之后，用户能看到界面
     *
     * @return true 用户看得到，false 用户看不到
     */
    public boolean isForegroundEvent() {
        // Created, Started and Resumed count as visible; Paused, Stopped, Destroyed and unknown
        // codes return false.
        return eventCode == EventCode.CREATED
                || eventCode == EventCode.STARTED
                || eventCode == EventCode.RESUMED;
    }

    public String eventNameByCode() {
        switch (eventCode) {
            case EventCode.CREATED:
                return "Created";
            case EventCode.DESTROYED:
                return "Destroyed";
            case EventCode.PAUSED:
                return "Paused";
            case EventCode.RESUMED:
                return "Resumed";
            case EventCode.STARTED:
                return "Started";
            case EventCode.STOPPED:
                return "Stopped";
            default:
                return "unKnown";
        }
    }

    private String targetTypeName() {
        switch (targetType) {
            case TargetType.ACTIVITY:
                return "ACTIVITY";
            case TargetType.FRAGMENT:
                return "FRAGMENT";
            case TargetType.VIEW:
                return "VIEW";
            default:
                return "unKnownType";
        }
    }

    private String format() {
        // For example, an Activity class MainActivity with hash 123 resumed at 5000 ms logs as
        // ACTIVITY[MainActivity(123)5000][Resumed]; the time follows the closing parenthesis with
        // no separator.
        return String.format("%s[%s(%s)%s][%s]", targetTypeName(), targetClassName, targetHashCode, eventTime, eventNameByCode());
    }


    @Override
    public String toString() {
        return format();
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    public int getTargetType() {
        return targetType;
    }


    public String getTargetClassName() {
        return targetClassName;
    }

    public String getTargetFullClassName() {
        return targetFullClassName;
    }

    public String getTargetTag() {
        return targetTag;
    }

    public int getTargetHashCode() {
        return targetHashCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public long getEventTime() {
        return eventTime;
    }
}
