/*
 * Callbacks for the start, finish and error of a load, each keyed by an id string.
 */
package com.dortefen.job.dynamicupdate.protocol;

public interface LoadJsListener {
    public void onError(String id, String error);

    public void onStart(String id);

    public void onFinish(String id);
}
