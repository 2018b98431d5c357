/*
 * Bus event whose action key, int position and attached object of any type are set once in the
 * constructor and read back through the getters.
 */
package com.dortefen.bangjob.common.rx.bus.event;

import com.dortefen.client.core.rx.module.bus.event.Event;

public class PositionEvent<T> implements Event {

    private String action;
    private int position;
    private T attachObj;

    public PositionEvent(String action, int position, T attachObj) {
        this.action = action;
        this.position = position;
        this.attachObj = attachObj;
    }

    @Override
    public String action() {
        return action;
    }

    public T getAttachObj() {
        return attachObj;
    }

    public int getPosition() {
        return position;
    }
}
