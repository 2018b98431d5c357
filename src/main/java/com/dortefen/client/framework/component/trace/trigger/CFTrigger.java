/*
 * Contract for events that start a log upload; a trigger calls its listener.
 */
package com.dortefen.client.framework.component.trace.trigger;

/**
 * 日志上传触发器
 * CFAlarmTrigger 闹钟触发器（保底触发）
 * CFScreenOffTrigger 息屏触发器
 */
public interface CFTrigger {

     void register();

     void setTriggerListener(CFTriggerListener listener);

     String getName();
}
