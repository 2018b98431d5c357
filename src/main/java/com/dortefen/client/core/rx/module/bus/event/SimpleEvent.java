package com.dortefen.client.core.rx.module.bus.event;

/**
 * An event that carries one object.
 */
public class SimpleEvent<T> implements Event {
    private final String action;
    private final T attachObj;

    public SimpleEvent(String action, T attachObj) {
        this.action = action;
        this.attachObj = attachObj;
    }

    @Override
    public String action() {
        return action;
    }

    public T getAttachObj() {
        return attachObj;
    }
}
