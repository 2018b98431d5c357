/*
 * Receiver for LifeEvents built from Activity callbacks; the manager holds a LifeEventHandler.
 */
package com.dortefen.zp.dataanalysis;

public interface ILifecycleEvent {


    void onLifeEvent(LifeEvent lifeEvent);
}
