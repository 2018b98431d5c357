/*
 * Starts a log upload on a timer. register() replaces any alarm kept under this class's simple
 * name with one set to defaultUploadInterval, and each alarm tick calls the listener if one is
 * set.
 */
package com.dortefen.client.framework.component.trace.trigger;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.alarm.CFAlarmService;

public class CFAlarmTrigger implements CFTrigger {

    public final static String ALARM_TRIGGER_NAME = "ALARM_TRIGGER";
    /**
     * 闹钟触发器固定默认20分钟内上传一次日志
     */
    private final long defaultUploadInterval = 20 * 60 * 1000;

    private CFTriggerListener mListener;
    /**
     * 定时触发器的初始间隔：60秒
     */
    private long mUploadInterval = 60 * 1000;

    /**
     * Set once the alarm is handed to CFAlarmService, so later register() calls skip doing it
     * again.
     */
    private boolean alarmRegistered;

    @Override
    public void register() {
        // On the first call mUploadInterval is still 60,000 ms, so it is raised to 1,200,000 ms
        // (20 minutes) and the alarm is marked for registering.
        if (mUploadInterval != defaultUploadInterval) {
            mUploadInterval = defaultUploadInterval;
            alarmRegistered = false;
        }
        if (!alarmRegistered) {
            // Removes any alarm already stored under this name before the new one is added.
            Docker.getService(CFAlarmService.class).unregisterAlarm(getClass().getSimpleName());
            Docker.getService(CFAlarmService.class).registerAlarm(getClass().getSimpleName(), mUploadInterval, new CFAlarmService.OnTimeListener() {
                @Override
                public void onAlarmTiming() {
                    if (mListener != null) {
                        Logger.td("Trigger", "定时触发器触发上传操作");
                        mListener.triggerHandler(getClass().getSimpleName());
                    }
                }
            });
            alarmRegistered = true;
        }
    }

    @Override
    public void setTriggerListener(CFTriggerListener listener) {
        mListener = listener;
    }

    @Override
    public String getName() {
        return ALARM_TRIGGER_NAME;
    }

}
