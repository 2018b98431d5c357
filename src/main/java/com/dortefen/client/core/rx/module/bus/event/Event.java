package com.dortefen.client.core.rx.module.bus.event;

/**
 * An event of the app's bus; subscribers pick events by their action name.
 */
public interface Event {
    String action();
}
