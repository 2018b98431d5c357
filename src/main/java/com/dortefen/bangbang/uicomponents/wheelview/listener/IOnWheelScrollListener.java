package com.dortefen.bangbang.uicomponents.wheelview.listener;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;

/**
 * Told when a wheel starts and stops being scrolled.
 */
public interface IOnWheelScrollListener {

    void onScrollingStarted(IMWheelView wheel);

    /**
     * Ends the scroll that onScrollingStarted reported for the same wheel.
     */
    void onScrollingFinished(IMWheelView wheel);
}
