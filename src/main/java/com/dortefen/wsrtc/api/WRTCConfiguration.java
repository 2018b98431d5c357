/*
 * Carries the connection parameters for joining a room as twelve string fields that are set once
 * and only read afterwards. The nested Builder gathers values through chained setters, and its
 * create method rejects a missing or empty value in any of six required fields, leaving the other
 * six optional and possibly null. The public constructor assigns the same fields without any
 * checks.
 */
package com.dortefen.wsrtc.api;

import android.text.TextUtils;

public class WRTCConfiguration {

    private String rtcAppId;//rtc的APP ID
    private String imAppId;
    private String userId;//当前用户userId
    private String source;//用户场景
    private String clientType;//当前客户端类型
    private String imToken;//当前用户IM TOKEN
    private String biz;//业务类型
    private String cateId;//用户请求信息的categoryId
    private String scene;//当前所处的场景
    private String roomId;
    /**
     * 此字段用于标示当前设备信息
     */
    private String deviceId;

    /**
     * 业务方透传
     */
    private String bsParam;


    /**
     * All arguments are positional strings, so swapping two of them still compiles; the Builder
     * passes them in declaration order.
     */
    public WRTCConfiguration(String rtcAppId,
                              String imAppId,
                              String userId,
                              String source,
                              String clientType,
                              String imToken,
                              String biz,
                              String cateId,
                              String scene,
                              String roomId,
                              String deviceId,
                              String bsParam) {
        this.rtcAppId = rtcAppId;
        this.imAppId = imAppId;
        this.userId = userId;
        this.source = source;
        this.clientType = clientType;
        this.imToken = imToken;
        this.biz = biz;
        this.cateId = cateId;
        this.scene = scene;
        this.roomId = roomId;
        this.deviceId = deviceId;
        this.bsParam = bsParam;
    }


    /**
     * Getters return the stored references unchanged; optional fields may be null.
     */
    public String getRtcAppId() {
        return rtcAppId;
    }

    public String getImAppId() {
        return imAppId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }

    public String getClientType() {
        return clientType;
    }

    public String getImToken() {
        return imToken;
    }

    public String getBiz() {
        return biz;
    }

    public String getCateId() {
        return cateId;
    }

    public String getScene() {
        return scene;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBsParam() {
        return bsParam;
    }

    /**
     * Every field is listed in declaration order, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "WRTCConfiguration{" +
                "rtcAppId='" + rtcAppId + '\'' +
                ", imAppId='" + imAppId + '\'' +
                ", userId='" + userId + '\'' +
                ", source='" + source + '\'' +
                ", clientType='" + clientType + '\'' +
                ", imToken='" + imToken + '\'' +
                ", biz='" + biz + '\'' +
                ", cateId='" + cateId + '\'' +
                ", scene='" + scene + '\'' +
                ", roomId='" + roomId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", bsParam='" + bsParam + '\'' +
                '}';
    }

    /**
     * Holds values until create; a setter overwrites any earlier value and returns the builder for
     * chaining, and the builder can go on to create further configurations from its current state.
     */
    public static class Builder {

        private String rtcAppId;
        private String imAppId;
        private String userId;
        private String source;
        private String clientType;
        private String imToken;
        private String biz;
        private String cateId;
        private String scene;
        private String roomId;
        private String deviceId;
        private String bsParam;

        /**
         * Setters store values without checks; validation happens only in create.
         */
        public Builder setRtcAppId(String rtcAppId) {
            this.rtcAppId = rtcAppId;
            return this;
        }

        public Builder setImAppId(String imAppId) {
            this.imAppId = imAppId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setClientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder setImToken(String imToken) {
            this.imToken = imToken;
            return this;
        }

        public Builder setBiz(String biz) {
            this.biz = biz;
            return this;
        }

        public Builder setCateId(String cateId) {
            this.cateId = cateId;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * 业务方透传
         */
        public Builder setBsParam(String bsParam){
            this.bsParam = bsParam;
            return this;
        }

        /**
         * Declared to throw Exception, so callers must catch or declare it, even though the checks
         * themselves throw RuntimeException.
         */
        public WRTCConfiguration create() throws Exception {
            // Checks run in a fixed order and only the first failure is reported: with rtcAppId
            // set, imAppId empty and userId null, the message names imAppId. TextUtils.isEmpty
            // treats null and the empty string alike.
            if (TextUtils.isEmpty(rtcAppId)) {
                throw new RuntimeException("rtcAppId is null");
            } else if (TextUtils.isEmpty(imAppId)) {
                throw new RuntimeException("imAppId is null");
            } else if (TextUtils.isEmpty(userId)) {
                throw new RuntimeException("userId is null");
            } else if (TextUtils.isEmpty(imToken)) {
                throw new RuntimeException("imToken is null");
            } else if (TextUtils.isEmpty(biz)) {
                throw new RuntimeException("biz is null");
            } else if (TextUtils.isEmpty(cateId)) {
                throw new RuntimeException("cateId is null");
            }
            // source, clientType, scene, roomId, deviceId and bsParam pass through unchecked.
            return new WRTCConfiguration(rtcAppId, imAppId, userId, source, clientType, imToken, biz, cateId, scene,
                    roomId, deviceId, bsParam);
        }
    }
}
