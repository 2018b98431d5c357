package com.dortefen.zpb.storemrg.view.widgets.wheelview.listener;

import com.dortefen.zpb.storemrg.view.widgets.wheelview.JobStoreWheelView;

/**
 * Told when the current item of a store wheel changes.
 */
public interface JobStoreIWheelChangedListener {
    /**
     * wheel is the store wheel that changed, as passed on by JobStoreWheelView.
     */
    void onChanged(JobStoreWheelView wheel, int oldValue, int newValue);
}
