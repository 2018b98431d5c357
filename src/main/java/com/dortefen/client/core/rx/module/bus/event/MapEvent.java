package com.dortefen.client.core.rx.module.bus.event;

/**
 * An event that carries one object under a key.
 */
public class MapEvent implements Event {
    private final String action;
    private final String attachKey;
    private final Object attachObj;

    public MapEvent(String action, String attachKey, Object attachObj) {
        this.action = action;
        this.attachKey = attachKey;
        this.attachObj = attachObj;
    }

    @Override
    public String action() {
        return action;
    }

    public String getAttachKey() {
        return attachKey;
    }

    public Object getAttachObj() {
        return attachObj;
    }
}
