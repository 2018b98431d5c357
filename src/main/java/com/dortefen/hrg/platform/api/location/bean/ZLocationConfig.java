/*
 * Deprecated set of boolean location options, each with a getter and a setter, plus a fluent
 * Builder that fills one config instance. Every flag starts false, the Java default for booleans,
 * so a new config or a fresh Builder enables none of the options. The Builder's setters pass each
 * value to the config's own setter and return the builder for chaining, and build hands back the
 * instance it has been filling.
 */
package com.dortefen.hrg.platform.api.location.bean;

/**
 * Deprecated:升级至v1
 */
@Deprecated
public class ZLocationConfig {

    /**
     * All six flags stay false until set, and nothing here checks combinations of them.
     */
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;
    private boolean needDeviceDirect;
    private boolean isNeedAltitude;
    private boolean locationNotify;
    private boolean openGps;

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
         * Assigned once in the constructor and never replaced, so every build call on this builder
         * returns the same object.
         */
        private ZLocationConfig locationConfig;

        public Builder() {
            this.locationConfig = new ZLocationConfig();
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

        public Builder setNeedAltitude(boolean needAltitude) {
            locationConfig.setNeedAltitude(needAltitude);
            return this;
        }

        /**
         * No copy is made: setters called on the builder after build still change the returned
         * config, and a second build returns the same instance.
         */
        public ZLocationConfig build() {
            return locationConfig;
        }
    }
}
