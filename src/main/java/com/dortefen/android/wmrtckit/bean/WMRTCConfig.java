/*
 * Immutable SDK settings made through the nested Builder: a business tag, a console-log switch,
 * and the signalling and request server addresses. Builder starts with an empty biz, logging off
 * and the formal servers, and its setters chain by returning the builder. build copies the current
 * values into a new config. Coordinate is a separate value holder that turns a map type and a
 * position into a JSON string.
 */
package com.dortefen.android.wmrtckit.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WMRTCConfig {
    public static final String REQUEST_FORMAL_SERVER = "https://rtc.example/turn";
    public static final String REQUEST_STABLE_SERVER = "http://203.0.113.72:8001/turn";
    public static final String CONNECT_FORMAL_SERVER = "wss://rtc-conn.example/ws";
    public static final String CONNECT_STABLE_SERVER = "ws://203.0.113.214:8002/ws";

    public static final int MAP_TYPE_GCJ02 = 1;
    /**
     * These are aliases, not separate types: MAP_TYPE_GOOGLE is the same value 1 as GCJ02 and
     * MAP_TYPE_BAIDU the same value 2 as BD09LL, so they cannot be told apart once passed in.
     */
    public static final int MAP_TYPE_GOOGLE = MAP_TYPE_GCJ02;
    public static final int MAP_TYPE_BD09LL = 2;
    public static final int MAP_TYPE_BAIDU = MAP_TYPE_BD09LL;
    public static final int MAP_TYPE_WGS84 = 4;

    private String biz = "";
    private boolean enableConsoleLog = false;
    private String connectServer;
    private String requestServer;

    /**
     * Only reachable through Builder.build; each field takes whatever the builder held, including
     * a null server if a setter was given null.
     */
    private WMRTCConfig(Builder builder) {
        this.biz = builder.biz;
        this.enableConsoleLog = builder.enableConsoleLog;
        this.connectServer = builder.connectServer;
        this.requestServer = builder.requestServer;
    }

    public String getBiz() {
        return biz;
    }

    public boolean isConsoleLogEnable() {
        return enableConsoleLog;
    }

    public String getConnectServer() {
        return connectServer;
    }

    public String getRequestServer() {
        return requestServer;
    }

    public static class Coordinate {

        int mapType;
        double longitude;
        double latitude;

        public Coordinate(int mapType, double longitude, double latitude) {
            this.mapType = mapType;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        /**
         * Every value is written as a string by concatenating with an empty string: mapType 4 and
         * longitude 116.5 give MapType "4" and longitude "116.5". A JSONException is printed, and
         * the keys put so far are still returned.
         */
        public String encodeToJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MapType", "" + mapType);
                jsonObject.put("longitude", "" + longitude);
                jsonObject.put("latitude", "" + latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

    }

    /**
     * 配置Builder
     */
    public static class Builder {
        private String biz = "";
        private boolean enableConsoleLog = false;
        private String connectServer = CONNECT_FORMAL_SERVER;
        private String requestServer = REQUEST_FORMAL_SERVER;

        /**
         * 设置业务类型
         *
         * @param biz 为每个接入业务设置唯一的标识，帮助区分不同业务
         * @return this
         */
        public Builder setBiz(String biz) {
            this.biz = biz;
            return this;
        }

        /**
         * 是否打印本地的控制台日志
         *
         * @param enable 是否开启
         * @return this
         */
        public Builder enableConsoleLog(boolean enable) {
            this.enableConsoleLog = enable;
            return this;
        }

        public Builder setConnectServer(String connectServer) {
            this.connectServer = connectServer;
            return this;
        }

        public Builder setRequestServer(String requestServer) {
            this.requestServer = requestServer;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public WMRTCConfig build() {
            return new WMRTCConfig(this);
        }

    }
}
