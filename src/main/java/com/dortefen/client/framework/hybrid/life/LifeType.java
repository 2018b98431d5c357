package com.dortefen.client.framework.hybrid.life;

/**
 * The steps of the web page's screen that a page command may wait for.
 */
public enum LifeType {
    onCreate, onStart, onResume, onPause, onStop, onDestroy;

    /**
     * @param eventName a Lifecycle.Event name, e.g. "ON_PAUSE"
     */
    public static LifeType of(String eventName) {
        // eventName must not be null, since a switch on a null String throws NullPointerException.
        // Unknown names give null.
        switch (eventName) {
            case "ON_CREATE":
                return onCreate;
            case "ON_START":
                return onStart;
            case "ON_RESUME":
                return onResume;
            case "ON_PAUSE":
                return onPause;
            case "ON_STOP":
                return onStop;
            case "ON_DESTROY":
                return onDestroy;
            default:
                return null;
        }
    }
}
