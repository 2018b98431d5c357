/*
 * Event that pairs an action string with a typed payload. The constructor is package-private, so
 * only classes in the rxbus package can create one.
 */
package com.dortefen.client.module.number.publish.util.rxbus;

import com.dortefen.client.module.number.publish.Interface.Event;

public class SimpleEvent<T> implements Event {
    private String mAction;
    private T mData;

    SimpleEvent(String action, T data) {
        this.mAction = action;
        this.mData = data;
    }

    @Override
    public String action() {
        return mAction;
    }

    public T getData() {
        return mData;
    }
}
