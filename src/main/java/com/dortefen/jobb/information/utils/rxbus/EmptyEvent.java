/*
 * Event that carries only an action string, set once in the constructor and returned unchanged by
 * action().
 */
package com.dortefen.jobb.information.utils.rxbus;

/**
 * IM RxBus 消息分发
 */

public class EmptyEvent implements Event {

    private String mAction;

    public EmptyEvent(String action) {
        mAction = action;
    }
    @Override
    public String action() {
        return mAction;
    }
}
