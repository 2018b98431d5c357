package com.baidu.mapapi.map;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): the gestures of a map.
 */
public class UiSettings {
    boolean gesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
