package com.dortefen.bangbang.uicomponents.togglebutton.listener;

import android.view.View;

/**
 * Told when a toggle switch is turned on or off by a tap.
 */
public interface IOnToggleStateChangeListener {

    /**
     * isOpen is the new state after the tap.
     */
    void onToggleStateChange(View v, boolean isOpen);
}
