package com.dortefen.bangbang.uicomponents.wheelview.listener;

import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;

/**
 * Told when the current item of a wheel changes.
 */
public interface IOnWheelChangedListener {

    /**
     * Gets the wheel with its previous and its new current item.
     */
    void onChanged(IMWheelView wheel, int oldValue, int newValue);
}
