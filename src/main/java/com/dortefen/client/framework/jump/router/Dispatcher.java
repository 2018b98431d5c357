/*
 * Receiver that RouterDispatcher calls with each non-empty action and its data.
 */
package com.dortefen.client.framework.jump.router;

public interface Dispatcher {
    boolean dispatch(String action, String data);
}
