package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

/**
 * Told when a JobWheelView starts being scrolled, and when a touch on it ends, having moved it or
 * not.
 */
public interface IJobOnWheelScrollListener {

    void onScrollingStarted(JobWheelView wheel);

    void onScrollingFinished(JobWheelView wheel);

    /**
     * Told instead of onScrollingFinished when the touch moved less than one whole row.
     */
    void onScrollingUnChanged(JobWheelView wheel);
}
