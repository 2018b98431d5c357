package com.dortefen.wplayer.report;

/**
 * Told the new network type ("Wifi", "4G", "none"...) when the network changes.
 */
public interface OnNetChangeListener {
    /**
     * The network arrives as a name string, not as a ConnectivityManager type number.
     */
    void onNetChange(String netWorkState);
}
