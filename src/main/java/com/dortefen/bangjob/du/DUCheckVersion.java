/*
 * Stores the update-info callback supplied by the dynamic update module; update() returns early
 * while no callback has been set.
 */
package com.dortefen.bangjob.du;

import com.dortefen.job.dynamicupdate.utils.jsupdate.IUpdateInfoCallback;
import com.dortefen.job.dynamicupdate.utils.jsupdate.UpdateCheckVersionListener;

public class DUCheckVersion implements UpdateCheckVersionListener {


    IUpdateInfoCallback callback;

    @Override
    public void setCallBack(IUpdateInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void update() {
        if (callback == null) {
            return;
        }

    }
}
