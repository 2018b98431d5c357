/*
 * Receives the update-information response body, or a failure signal.
 */
package com.dortefen.job.dynamicupdate.utils.jsupdate;

public interface IUpdateInfoCallback {
    void success(String result);

    void failed();
}
