package com.dortefen.client.core.rx.module.serial;

import rx.Observable;

/**
 * One step of a Serial: the next step starts when this observable ends.
 */
public interface Event {
    Observable onExe();
}
