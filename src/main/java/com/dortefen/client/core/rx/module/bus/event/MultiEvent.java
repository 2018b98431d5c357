package com.dortefen.client.core.rx.module.bus.event;

import java.util.Map;

/**
 * An event that carries several named values.
 */
public class MultiEvent implements Event {
    private final String action;
    private final Map<String, Object> map;

    public MultiEvent(String action, Map<String, Object> map) {
        this.action = action;
        this.map = map;
    }

    @Override
    public String action() {
        return action;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
