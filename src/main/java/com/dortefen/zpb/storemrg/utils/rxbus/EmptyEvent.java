/*
 * Event carrying only an action string, which action() returns unchanged; it has no payload.
 */
package com.dortefen.zpb.storemrg.utils.rxbus;

import com.dortefen.zpb.storemrg.Interface.Event;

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
