/*
 * Holds one tracked event's id, type and parameter map; the page id stays null until setPageId is
 * called.
 */
package com.dortefen.wmda.autobury.bean;

import java.util.Map;

public class EventBean {

    String eventId;
    String eventType;
    Map<String, String> params;
    String pageId;

    /**
     * The params map is kept by reference, so later changes by the caller show through getParams.
     */
    public EventBean(String eventId, String eventType, Map<String, String> params) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.params = params;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setPageId(String id) {
        this.pageId = id;
    }

    public String getPageId() {
        return pageId;
    }
}
