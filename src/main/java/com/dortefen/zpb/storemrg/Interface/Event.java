package com.dortefen.zpb.storemrg.Interface;

/**
 * An event of the store module's bus, named by its action.
 */
public interface Event {
    /**
     * RxBus delivers an event only to subscribers of this exact action.
     */
    String action();
}
