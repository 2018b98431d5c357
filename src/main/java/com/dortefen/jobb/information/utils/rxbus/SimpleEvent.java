/*
 * Event that pairs an action string with a typed payload; both are fixed at construction and read
 * back through action() and getData().
 */
package com.dortefen.jobb.information.utils.rxbus;

/**
 * IM RxBus 消息分发
 */

public class SimpleEvent<T> implements Event {

    private String mAction;
    private T mData;

    public SimpleEvent(String action, T data) {
        mAction = action;
        mData = data;
    }

    public T getData() {
        return mData;
    }

    @Override
    public String action() {
        return mAction;
    }
}
