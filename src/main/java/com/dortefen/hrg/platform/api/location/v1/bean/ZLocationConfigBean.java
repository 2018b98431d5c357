/*
 * Location client options for the v1 API: the six boolean flags of the deprecated config plus an
 * integer scan span, with a fluent Builder that fills one instance. The flags default to false and
 * the span to 0 until set. The span's setter is private, so from outside this class the span can
 * only be set through the Builder, while the boolean flags can still be changed directly on a
 * built object.
 */
package com.dortefen.hrg.platform.api.location.v1.bean;

public class ZLocationConfigBean {

    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;
    private boolean needDeviceDirect;
    private boolean isNeedAltitude;
    private boolean locationNotify;
    private boolean openGps;

    /**
     * Stored exactly as given, with no check on negative or zero values; it stays 0 if the Builder
     * never sets it.
     */
    private int scanSpan;

    /**
     * Private, yet the nested Builder can still call it, because Java lets a nested class reach
     * its outer class's private members.
     */
    private void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public boolean isNeedLocationDescribe() {
        return isNeedLocationDescribe;
    }

    public boolean isNeedDeviceDirect() {
        return needDeviceDirect;
    }

    public boolean isLocationNotify() {
        return locationNotify;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public boolean isNeedAltitude() {
        return isNeedAltitude;
    }

    public void setNeedAddress(boolean needAddress) {
        isNeedAddress = needAddress;
    }

    public void setNeedLocationDescribe(boolean needLocationDescribe) {
        isNeedLocationDescribe = needLocationDescribe;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setNeedAltitude(boolean needAltitude) {
        isNeedAltitude = needAltitude;
    }

    public static class Builder {
        /**
         * Assigned once in the constructor, so build returns the same object on every call.
         */
        private ZLocationConfigBean locationConfig;

        public Builder() {
            this.locationConfig = new ZLocationConfigBean();
        }

        public Builder setNeedAddress(boolean needAddress) {
            locationConfig.setNeedAddress(needAddress);
            return this;
        }

        public Builder setNeedLocationDescribe(boolean needLocationDescribe) {
            locationConfig.setNeedLocationDescribe(needLocationDescribe);
            return this;
        }

        public Builder setNeedDeviceDirect(boolean needDeviceDirect) {
            locationConfig.setNeedDeviceDirect(needDeviceDirect);
            return this;
        }

        public Builder setLocationNotify(boolean locationNotify) {
            locationConfig.setLocationNotify(locationNotify);
            return this;
        }

        public Builder setOpenGps(boolean openGps) {
            locationConfig.setOpenGps(openGps);
            return this;
        }

        public Builder setScanSpan(int span) {
            locationConfig.setScanSpan(span);
            return this;
        }

        public Builder setNeedAltitude(boolean needAltitude) {
            locationConfig.setNeedAltitude(needAltitude);
            return this;
        }

        /**
         * Returns the live instance, not a copy, so later Builder calls keep changing it.
         */
        public ZLocationConfigBean build() {
            return locationConfig;
        }
    }
}
