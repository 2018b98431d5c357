/*
 * Holds the video call settings: frame size, whether video is on, a quality scaler flag and three
 * bitrates in kbps, all read through getters only. The nested Build builder fills them in. Its
 * constructor seeds 720 by 1280 with video and scaler on, each setter returns the builder for
 * chaining, and build copies the current values into a new object. Values are stored as given,
 * without range checks, and bitrates stay 0 unless set.
 */
package com.dortefen.wmrtc.api;

/**
 * 用于初始化一些视频宽高，码率的参数的类。
 */

public class CallParameters {

    /**
     * Builder defaults: a 720 wide, 1280 high frame with video enabled.
     */
    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_HEIGHT = 1280;
    public static final boolean DEFAULT_VIDEO = true;

    //can not be changed
    private int width;
    private int height;
    private boolean isVideoCall;


    /**
     * The builder sets this true; an object made with new CallParameters() directly keeps false
     * and zero for every field.
     */
    private boolean enableQualityScaler;
    private int minBitrateKbps;
    private int maxBitrateKbps;
    private int startBitrateKbps;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVideoCall() {
        return isVideoCall;
    }

    public boolean isEnableQualityScaler() {
        return enableQualityScaler;
    }

    public int getMinBitrateKbps() {
        return minBitrateKbps;
    }

    public int getMaxBitrateKbps() {
        return maxBitrateKbps;
    }

    public int getStartBitrateKbps() {
        return startBitrateKbps;
    }

    /**
     * Mutable builder; only its build method fills the private fields of CallParameters.
     */
    public static class Build {

        private int width, height;
        private boolean isVideoCall;
        private boolean enableQualityScaler;
        private int minBitrateKbps;
        private int maxBitrateKbps;
        private int startBitrateKbps;

        public Build() {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
            isVideoCall = DEFAULT_VIDEO;
            enableQualityScaler = true;
        }

        public Build setWidth(int width) {
            this.width = width;
            return this;
        }

        public Build setHeight(int height) {
            this.height = height;
            return this;
        }

        public Build enableVideoCall(boolean videoCall) {
            isVideoCall = videoCall;
            return this;
        }

        public Build enableQualityScaler(boolean enableQualityScaler) {
            this.enableQualityScaler = enableQualityScaler;
            return this;
        }

        /**
         *
         * @param minBitrateKbps 最小码率
         */
        public Build setMinBitrateKbps(int minBitrateKbps) {
            this.minBitrateKbps = minBitrateKbps;
            return this;
        }

        /**
         *
         * @param maxBitrateKbps 最大码率
         */
        public Build setMaxBitrateKbps(int maxBitrateKbps) {
            this.maxBitrateKbps = maxBitrateKbps;
            return this;
        }

        /***
         *
         * @param startBitrateKbps 起始码率
         */
        public Build setStartBitrateKbps(int startBitrateKbps) {
            this.startBitrateKbps = startBitrateKbps;
            return this;
        }

        /**
         * Each call returns a new object, so one builder can be reused, and later setter calls do
         * not change objects already built.
         */
        public CallParameters build() {
            CallParameters callParameters = new CallParameters();
            callParameters.width = width;
            callParameters.height = height;
            callParameters.isVideoCall = isVideoCall;
            callParameters.enableQualityScaler = enableQualityScaler;
            callParameters.minBitrateKbps = minBitrateKbps;
            callParameters.maxBitrateKbps = maxBitrateKbps;
            callParameters.startBitrateKbps = startBitrateKbps;
            return callParameters;
        }

    }

}
