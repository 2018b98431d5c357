/*
 * Callback that receives a single boolean result from a publish check.
 */
package com.dortefen.bangjob.ganji.publish.callback;

public interface IPublishCheckCallback {

    void checked(boolean doLogic);
}
