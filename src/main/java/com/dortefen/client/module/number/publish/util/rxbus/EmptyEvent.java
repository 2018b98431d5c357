/*
 * Event for the rx bus that carries only an action string and no payload; action() returns that
 * string unchanged.
 */
package com.dortefen.client.module.number.publish.util.rxbus;

import com.dortefen.client.module.number.publish.Interface.Event;

public class EmptyEvent implements Event {
    private String mAction;

    public EmptyEvent(String action) {
        this.mAction = action;
    }

    @Override
    public String action() {
        return mAction;
    }
}
