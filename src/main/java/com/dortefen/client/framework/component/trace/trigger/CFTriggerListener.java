/*
 * Called with the firing trigger's name when a log upload should start.
 */
package com.dortefen.client.framework.component.trace.trigger;

public interface CFTriggerListener {
    void triggerHandler(String triggerName);
}
