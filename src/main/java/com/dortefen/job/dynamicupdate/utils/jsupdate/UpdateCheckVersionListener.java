/*
 * Declares two operations: supplying an IUpdateInfoCallback through setCallBack, and update().
 */
package com.dortefen.job.dynamicupdate.utils.jsupdate;

public interface UpdateCheckVersionListener {
    void setCallBack(IUpdateInfoCallback iUpdateInfoCallback);

    void update();
}
