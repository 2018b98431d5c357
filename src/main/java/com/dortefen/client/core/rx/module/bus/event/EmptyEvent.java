package com.dortefen.client.core.rx.module.bus.event;

/**
 * An event that carries nothing but its action.
 */
public class EmptyEvent implements Event {
    private final String action;

    public EmptyEvent(String action) {
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }
}
