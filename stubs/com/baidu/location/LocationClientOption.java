package com.baidu.location;

/*
 * Stand-in for the Baidu location SDK (no registry serves it): how the location client locates.
 */
public class LocationClientOption {
    boolean openGps;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Ignored here, unlike the SDK, which keeps it.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setProdName(String name) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int span) {
    }
}
