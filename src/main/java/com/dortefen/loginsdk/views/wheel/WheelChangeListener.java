package com.dortefen.loginsdk.views.wheel;

/** Told when the current item of a WheelView changes. */
public interface WheelChangeListener {
    /**
     * Gets the login SDK's WheelView, not the component wheel that fired.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
