/*
 * Bus event that carries the action string given to the constructor, plus an optional task id and
 * an untyped map set afterwards. action() and getAction() return the same value; action() is the
 * form the Event interface requires.
 */
package com.dortefen.bangjob.common.task.vo;

import com.dortefen.client.core.rx.module.bus.event.Event;

import java.util.Map;

public class IntegralTaskEvent implements Event {
    private String action;
    private String taskId;
    /**
     * Raw Map with no type parameters, so readers must cast keys and values themselves.
     */
    private Map data;

    public IntegralTaskEvent(String action) {
        this.action = action;
    }

    @Override
    public String action() {
        return this.action;
    }

    public String getAction() {
        return action;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
