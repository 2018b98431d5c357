/*
 * Single-method listener that receives an integer event type, its sender and an optional map of
 * extra data.
 */
package com.telnetor.sdk.callback;

import java.util.HashMap;

public interface EventCallback {
    public void onEvent(int type,Object source, HashMap extra);
}
