package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

/**
 * Told when the current item of a JobWheelView changes.
 */
public interface IJobOnWheelChangedListener {

    /**
     * Values are item indices, told after the current item has been set.
     */
    void onChanged(JobWheelView wheel, int oldValue, int newValue);
}
