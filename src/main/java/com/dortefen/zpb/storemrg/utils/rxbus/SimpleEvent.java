/*
 * Event pairing an action string with one payload of type T; both are set once in the constructor
 * and only read afterwards.
 */
package com.dortefen.zpb.storemrg.utils.rxbus;

import com.dortefen.zpb.storemrg.Interface.Event;

public class SimpleEvent<T> implements Event {

    private String mAction;
    private T mData;

    public SimpleEvent(String action, T data) {
        mAction = action;
        mData = data;
    }

    @Override
    public String action() {
        return mAction;
    }

    public T getData() {
        return mData;
    }
}
