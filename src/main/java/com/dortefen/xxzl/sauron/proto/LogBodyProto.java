package com.dortefen.xxzl.sauron.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;

public final class LogBodyProto {
    private LogBodyProto() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface LogBodyOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        java.util.List<LogBody.SauronLog>
        getLogsList();

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        LogBody.SauronLog getLogs(int index);

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        int getLogsCount();
    }

    /**
     * Protobuf type {@code LogBody}
     */
    public static final class LogBody extends
            com.google.protobuf.GeneratedMessageLite<
                    LogBody, LogBody.Builder> implements
            LogBodyOrBuilder {
        private LogBody() {
            logs_ = emptyProtobufList();
        }

        public interface SauronLogOrBuilder extends
                com.google.protobuf.MessageLiteOrBuilder {

            /**
             * <code>string appId = 1;</code>
             */
            String getAppId();

            /**
             * <code>string appId = 1;</code>
             */
            com.google.protobuf.ByteString
            getAppIdBytes();

            /**
             * <code>string devModel = 2;</code>
             */
            String getDevModel();

            /**
             * <code>string devModel = 2;</code>
             */
            com.google.protobuf.ByteString
            getDevModelBytes();

            /**
             * <code>string osType = 3;</code>
             */
            String getOsType();

            /**
             * <code>string osType = 3;</code>
             */
            com.google.protobuf.ByteString
            getOsTypeBytes();

            /**
             * <code>string osVersion = 4;</code>
             */
            String getOsVersion();

            /**
             * <code>string osVersion = 4;</code>
             */
            com.google.protobuf.ByteString
            getOsVersionBytes();

            /**
             * <code>string pkgName = 5;</code>
             */
            String getPkgName();

            /**
             * <code>string pkgName = 5;</code>
             */
            com.google.protobuf.ByteString
            getPkgNameBytes();

            /**
             * <code>string  appVersion= 6;</code>
             */
            String getAppVersion();

            /**
             * <code>string  appVersion= 6;</code>
             */
            com.google.protobuf.ByteString
            getAppVersionBytes();

            /**
             * <code>string sauronVersion = 7;</code>
             */
            String getSauronVersion();

            /**
             * <code>string sauronVersion = 7;</code>
             */
            com.google.protobuf.ByteString
            getSauronVersionBytes();

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            String getSauronBizKey();

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            com.google.protobuf.ByteString
            getSauronBizKeyBytes();

            /**
             * <code>string abilityName = 9;</code>
             */
            String getAbilityName();

            /**
             * <code>string abilityName = 9;</code>
             */
            com.google.protobuf.ByteString
            getAbilityNameBytes();

            /**
             * <code>string abilityVersion = 10;</code>
             */
            String getAbilityVersion();

            /**
             * <code>string abilityVersion = 10;</code>
             */
            com.google.protobuf.ByteString
            getAbilityVersionBytes();

            /**
             * <code>string apiName = 11;</code>
             */
            String getApiName();

            /**
             * <code>string apiName = 11;</code>
             */
            com.google.protobuf.ByteString
            getApiNameBytes();

            /**
             * <code>string startTime = 12;</code>
             */
            String getStartTime();

            /**
             * <code>string startTime = 12;</code>
             */
            com.google.protobuf.ByteString
            getStartTimeBytes();

            /**
             * <code>string endTime = 13;</code>
             */
            String getEndTime();

            /**
             * <code>string endTime = 13;</code>
             */
            com.google.protobuf.ByteString
            getEndTimeBytes();

            /**
             * <code>string sessionId = 14;</code>
             */
            String getSessionId();

            /**
             * <code>string sessionId = 14;</code>
             */
            com.google.protobuf.ByteString
            getSessionIdBytes();

            /**
             * <code>string errCode = 15;</code>
             */
            String getErrCode();

            /**
             * <code>string errCode = 15;</code>
             */
            com.google.protobuf.ByteString
            getErrCodeBytes();

            /**
             * <code>string errMsg = 16;</code>
             */
            String getErrMsg();

            /**
             * <code>string errMsg = 16;</code>
             */
            com.google.protobuf.ByteString
            getErrMsgBytes();

            /**
             * <code>string userId = 17;</code>
             */
            String getUserId();

            /**
             * <code>string userId = 17;</code>
             */
            com.google.protobuf.ByteString
            getUserIdBytes();

            /**
             * <code>string deviceId = 18;</code>
             */
            String getDeviceId();

            /**
             * <code>string deviceId = 18;</code>
             */
            com.google.protobuf.ByteString
            getDeviceIdBytes();

            /**
             * <code>string ext = 99;</code>
             */
            String getExt();

            /**
             * <code>string ext = 99;</code>
             */
            com.google.protobuf.ByteString
            getExtBytes();
        }

        /**
         * Protobuf type {@code LogBody.SauronLog}
         */
        public static final class SauronLog extends
                com.google.protobuf.GeneratedMessageLite<
                        SauronLog, SauronLog.Builder> implements
                SauronLogOrBuilder {
            private SauronLog() {
                appId_ = "";
                devModel_ = "";
                osType_ = "";
                osVersion_ = "";
                pkgName_ = "";
                appVersion_ = "";
                sauronVersion_ = "";
                sauronBizKey_ = "";
                abilityName_ = "";
                abilityVersion_ = "";
                apiName_ = "";
                startTime_ = "";
                endTime_ = "";
                sessionId_ = "";
                errCode_ = "";
                errMsg_ = "";
                userId_ = "";
                deviceId_ = "";
                ext_ = "";
            }

            public static final int APPID_FIELD_NUMBER = 1;
            private String appId_;

            /**
             * <code>string appId = 1;</code>
             */
            public String getAppId() {
                return appId_;
            }

            /**
             * <code>string appId = 1;</code>
             */
            public com.google.protobuf.ByteString
            getAppIdBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(appId_);
            }

            /**
             * <code>string appId = 1;</code>
             */
            private void setAppId(
                    String value) {
                value.getClass();

                appId_ = value;
            }

            /**
             * <code>string appId = 1;</code>
             */
            private void clearAppId() {

                appId_ = getDefaultInstance().getAppId();
            }

            /**
             * <code>string appId = 1;</code>
             */
            private void setAppIdBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                appId_ = value.toStringUtf8();

            }

            public static final int DEVMODEL_FIELD_NUMBER = 2;
            private String devModel_;

            /**
             * <code>string devModel = 2;</code>
             */
            public String getDevModel() {
                return devModel_;
            }

            /**
             * <code>string devModel = 2;</code>
             */
            public com.google.protobuf.ByteString
            getDevModelBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(devModel_);
            }

            /**
             * <code>string devModel = 2;</code>
             */
            private void setDevModel(
                    String value) {
                value.getClass();

                devModel_ = value;
            }

            /**
             * <code>string devModel = 2;</code>
             */
            private void clearDevModel() {

                devModel_ = getDefaultInstance().getDevModel();
            }

            /**
             * <code>string devModel = 2;</code>
             */
            private void setDevModelBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                devModel_ = value.toStringUtf8();

            }

            public static final int OSTYPE_FIELD_NUMBER = 3;
            private String osType_;

            /**
             * <code>string osType = 3;</code>
             */
            public String getOsType() {
                return osType_;
            }

            /**
             * <code>string osType = 3;</code>
             */
            public com.google.protobuf.ByteString
            getOsTypeBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(osType_);
            }

            /**
             * <code>string osType = 3;</code>
             */
            private void setOsType(
                    String value) {
                value.getClass();

                osType_ = value;
            }

            /**
             * <code>string osType = 3;</code>
             */
            private void clearOsType() {

                osType_ = getDefaultInstance().getOsType();
            }

            /**
             * <code>string osType = 3;</code>
             */
            private void setOsTypeBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                osType_ = value.toStringUtf8();

            }

            public static final int OSVERSION_FIELD_NUMBER = 4;
            private String osVersion_;

            /**
             * <code>string osVersion = 4;</code>
             */
            public String getOsVersion() {
                return osVersion_;
            }

            /**
             * <code>string osVersion = 4;</code>
             */
            public com.google.protobuf.ByteString
            getOsVersionBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(osVersion_);
            }

            /**
             * <code>string osVersion = 4;</code>
             */
            private void setOsVersion(
                    String value) {
                value.getClass();

                osVersion_ = value;
            }

            /**
             * <code>string osVersion = 4;</code>
             */
            private void clearOsVersion() {

                osVersion_ = getDefaultInstance().getOsVersion();
            }

            /**
             * <code>string osVersion = 4;</code>
             */
            private void setOsVersionBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                osVersion_ = value.toStringUtf8();

            }

            public static final int PKGNAME_FIELD_NUMBER = 5;
            private String pkgName_;

            /**
             * <code>string pkgName = 5;</code>
             */
            public String getPkgName() {
                return pkgName_;
            }

            /**
             * <code>string pkgName = 5;</code>
             */
            public com.google.protobuf.ByteString
            getPkgNameBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(pkgName_);
            }

            /**
             * <code>string pkgName = 5;</code>
             */
            private void setPkgName(
                    String value) {
                value.getClass();

                pkgName_ = value;
            }

            /**
             * <code>string pkgName = 5;</code>
             */
            private void clearPkgName() {

                pkgName_ = getDefaultInstance().getPkgName();
            }

            /**
             * <code>string pkgName = 5;</code>
             */
            private void setPkgNameBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                pkgName_ = value.toStringUtf8();

            }

            public static final int APPVERSION_FIELD_NUMBER = 6;
            private String appVersion_;

            /**
             * <code>string  appVersion= 6;</code>
             */
            public String getAppVersion() {
                return appVersion_;
            }

            /**
             * <code>string  appVersion= 6;</code>
             */
            public com.google.protobuf.ByteString
            getAppVersionBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
            }

            /**
             * <code>string  appVersion= 6;</code>
             */
            private void setAppVersion(
                    String value) {
                value.getClass();

                appVersion_ = value;
            }

            /**
             * <code>string  appVersion= 6;</code>
             */
            private void clearAppVersion() {

                appVersion_ = getDefaultInstance().getAppVersion();
            }

            /**
             * <code>string  appVersion= 6;</code>
             */
            private void setAppVersionBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                appVersion_ = value.toStringUtf8();

            }

            public static final int SAURONVERSION_FIELD_NUMBER = 7;
            private String sauronVersion_;

            /**
             * <code>string sauronVersion = 7;</code>
             */
            public String getSauronVersion() {
                return sauronVersion_;
            }

            /**
             * <code>string sauronVersion = 7;</code>
             */
            public com.google.protobuf.ByteString
            getSauronVersionBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(sauronVersion_);
            }

            /**
             * <code>string sauronVersion = 7;</code>
             */
            private void setSauronVersion(
                    String value) {
                value.getClass();

                sauronVersion_ = value;
            }

            /**
             * <code>string sauronVersion = 7;</code>
             */
            private void clearSauronVersion() {

                sauronVersion_ = getDefaultInstance().getSauronVersion();
            }

            /**
             * <code>string sauronVersion = 7;</code>
             */
            private void setSauronVersionBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                sauronVersion_ = value.toStringUtf8();

            }

            public static final int SAURONBIZKEY_FIELD_NUMBER = 8;
            private String sauronBizKey_;

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            public String getSauronBizKey() {
                return sauronBizKey_;
            }

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            public com.google.protobuf.ByteString
            getSauronBizKeyBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(sauronBizKey_);
            }

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            private void setSauronBizKey(
                    String value) {
                value.getClass();

                sauronBizKey_ = value;
            }

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            private void clearSauronBizKey() {

                sauronBizKey_ = getDefaultInstance().getSauronBizKey();
            }

            /**
             * <code>string sauronBizKey = 8;</code>
             */
            private void setSauronBizKeyBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                sauronBizKey_ = value.toStringUtf8();

            }

            public static final int ABILITYNAME_FIELD_NUMBER = 9;
            private String abilityName_;

            /**
             * <code>string abilityName = 9;</code>
             */
            public String getAbilityName() {
                return abilityName_;
            }

            /**
             * <code>string abilityName = 9;</code>
             */
            public com.google.protobuf.ByteString
            getAbilityNameBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(abilityName_);
            }

            /**
             * <code>string abilityName = 9;</code>
             */
            private void setAbilityName(
                    String value) {
                value.getClass();

                abilityName_ = value;
            }

            /**
             * <code>string abilityName = 9;</code>
             */
            private void clearAbilityName() {

                abilityName_ = getDefaultInstance().getAbilityName();
            }

            /**
             * <code>string abilityName = 9;</code>
             */
            private void setAbilityNameBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                abilityName_ = value.toStringUtf8();

            }

            public static final int ABILITYVERSION_FIELD_NUMBER = 10;
            private String abilityVersion_;

            /**
             * <code>string abilityVersion = 10;</code>
             */
            public String getAbilityVersion() {
                return abilityVersion_;
            }

            /**
             * <code>string abilityVersion = 10;</code>
             */
            public com.google.protobuf.ByteString
            getAbilityVersionBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(abilityVersion_);
            }

            /**
             * <code>string abilityVersion = 10;</code>
             */
            private void setAbilityVersion(
                    String value) {
                value.getClass();

                abilityVersion_ = value;
            }

            /**
             * <code>string abilityVersion = 10;</code>
             */
            private void clearAbilityVersion() {

                abilityVersion_ = getDefaultInstance().getAbilityVersion();
            }

            /**
             * <code>string abilityVersion = 10;</code>
             */
            private void setAbilityVersionBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                abilityVersion_ = value.toStringUtf8();

            }

            public static final int APINAME_FIELD_NUMBER = 11;
            private String apiName_;

            /**
             * <code>string apiName = 11;</code>
             */
            public String getApiName() {
                return apiName_;
            }

            /**
             * <code>string apiName = 11;</code>
             */
            public com.google.protobuf.ByteString
            getApiNameBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(apiName_);
            }

            /**
             * <code>string apiName = 11;</code>
             */
            private void setApiName(
                    String value) {
                value.getClass();

                apiName_ = value;
            }

            /**
             * <code>string apiName = 11;</code>
             */
            private void clearApiName() {

                apiName_ = getDefaultInstance().getApiName();
            }

            /**
             * <code>string apiName = 11;</code>
             */
            private void setApiNameBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                apiName_ = value.toStringUtf8();

            }

            public static final int STARTTIME_FIELD_NUMBER = 12;
            private String startTime_;

            /**
             * <code>string startTime = 12;</code>
             */
            public String getStartTime() {
                return startTime_;
            }

            /**
             * <code>string startTime = 12;</code>
             */
            public com.google.protobuf.ByteString
            getStartTimeBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(startTime_);
            }

            /**
             * <code>string startTime = 12;</code>
             */
            private void setStartTime(
                    String value) {
                value.getClass();

                startTime_ = value;
            }

            /**
             * <code>string startTime = 12;</code>
             */
            private void clearStartTime() {

                startTime_ = getDefaultInstance().getStartTime();
            }

            /**
             * <code>string startTime = 12;</code>
             */
            private void setStartTimeBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                startTime_ = value.toStringUtf8();

            }

            public static final int ENDTIME_FIELD_NUMBER = 13;
            private String endTime_;

            /**
             * <code>string endTime = 13;</code>
             */
            public String getEndTime() {
                return endTime_;
            }

            /**
             * <code>string endTime = 13;</code>
             */
            public com.google.protobuf.ByteString
            getEndTimeBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(endTime_);
            }

            /**
             * <code>string endTime = 13;</code>
             */
            private void setEndTime(
                    String value) {
                value.getClass();

                endTime_ = value;
            }

            /**
             * <code>string endTime = 13;</code>
             */
            private void clearEndTime() {

                endTime_ = getDefaultInstance().getEndTime();
            }

            /**
             * <code>string endTime = 13;</code>
             */
            private void setEndTimeBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                endTime_ = value.toStringUtf8();

            }

            public static final int SESSIONID_FIELD_NUMBER = 14;
            private String sessionId_;

            /**
             * <code>string sessionId = 14;</code>
             */
            public String getSessionId() {
                return sessionId_;
            }

            /**
             * <code>string sessionId = 14;</code>
             */
            public com.google.protobuf.ByteString
            getSessionIdBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(sessionId_);
            }

            /**
             * <code>string sessionId = 14;</code>
             */
            private void setSessionId(
                    String value) {
                value.getClass();

                sessionId_ = value;
            }

            /**
             * <code>string sessionId = 14;</code>
             */
            private void clearSessionId() {

                sessionId_ = getDefaultInstance().getSessionId();
            }

            /**
             * <code>string sessionId = 14;</code>
             */
            private void setSessionIdBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                sessionId_ = value.toStringUtf8();

            }

            public static final int ERRCODE_FIELD_NUMBER = 15;
            private String errCode_;

            /**
             * <code>string errCode = 15;</code>
             */
            public String getErrCode() {
                return errCode_;
            }

            /**
             * <code>string errCode = 15;</code>
             */
            public com.google.protobuf.ByteString
            getErrCodeBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(errCode_);
            }

            /**
             * <code>string errCode = 15;</code>
             */
            private void setErrCode(
                    String value) {
                value.getClass();

                errCode_ = value;
            }

            /**
             * <code>string errCode = 15;</code>
             */
            private void clearErrCode() {

                errCode_ = getDefaultInstance().getErrCode();
            }

            /**
             * <code>string errCode = 15;</code>
             */
            private void setErrCodeBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                errCode_ = value.toStringUtf8();

            }

            public static final int ERRMSG_FIELD_NUMBER = 16;
            private String errMsg_;

            /**
             * <code>string errMsg = 16;</code>
             */
            public String getErrMsg() {
                return errMsg_;
            }

            /**
             * <code>string errMsg = 16;</code>
             */
            public com.google.protobuf.ByteString
            getErrMsgBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(errMsg_);
            }

            /**
             * <code>string errMsg = 16;</code>
             */
            private void setErrMsg(
                    String value) {
                value.getClass();

                errMsg_ = value;
            }

            /**
             * <code>string errMsg = 16;</code>
             */
            private void clearErrMsg() {

                errMsg_ = getDefaultInstance().getErrMsg();
            }

            /**
             * <code>string errMsg = 16;</code>
             */
            private void setErrMsgBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                errMsg_ = value.toStringUtf8();

            }

            public static final int USERID_FIELD_NUMBER = 17;
            private String userId_;

            /**
             * <code>string userId = 17;</code>
             */
            public String getUserId() {
                return userId_;
            }

            /**
             * <code>string userId = 17;</code>
             */
            public com.google.protobuf.ByteString
            getUserIdBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(userId_);
            }

            /**
             * <code>string userId = 17;</code>
             */
            private void setUserId(
                    String value) {
                value.getClass();

                userId_ = value;
            }

            /**
             * <code>string userId = 17;</code>
             */
            private void clearUserId() {

                userId_ = getDefaultInstance().getUserId();
            }

            /**
             * <code>string userId = 17;</code>
             */
            private void setUserIdBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                userId_ = value.toStringUtf8();

            }

            public static final int DEVICEID_FIELD_NUMBER = 18;
            private String deviceId_;

            /**
             * <code>string deviceId = 18;</code>
             */
            public String getDeviceId() {
                return deviceId_;
            }

            /**
             * <code>string deviceId = 18;</code>
             */
            public com.google.protobuf.ByteString
            getDeviceIdBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
            }

            /**
             * <code>string deviceId = 18;</code>
             */
            private void setDeviceId(
                    String value) {
                value.getClass();

                deviceId_ = value;
            }

            /**
             * <code>string deviceId = 18;</code>
             */
            private void clearDeviceId() {

                deviceId_ = getDefaultInstance().getDeviceId();
            }

            /**
             * <code>string deviceId = 18;</code>
             */
            private void setDeviceIdBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                deviceId_ = value.toStringUtf8();

            }

            public static final int EXT_FIELD_NUMBER = 99;
            private String ext_;

            /**
             * <code>string ext = 99;</code>
             */
            public String getExt() {
                return ext_;
            }

            /**
             * <code>string ext = 99;</code>
             */
            public com.google.protobuf.ByteString
            getExtBytes() {
                return com.google.protobuf.ByteString.copyFromUtf8(ext_);
            }

            /**
             * <code>string ext = 99;</code>
             */
            private void setExt(
                    String value) {
                value.getClass();

                ext_ = value;
            }

            /**
             * <code>string ext = 99;</code>
             */
            private void clearExt() {

                ext_ = getDefaultInstance().getExt();
            }

            /**
             * <code>string ext = 99;</code>
             */
            private void setExtBytes(
                    com.google.protobuf.ByteString value) {
                checkByteStringIsUtf8(value);
                ext_ = value.toStringUtf8();

            }

            public static SauronLog parseFrom(
                    java.nio.ByteBuffer data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static SauronLog parseFrom(
                    java.nio.ByteBuffer data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static SauronLog parseFrom(
                    com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static SauronLog parseFrom(
                    com.google.protobuf.ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static SauronLog parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static SauronLog parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static SauronLog parseFrom(InputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static SauronLog parseFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static SauronLog parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static SauronLog parseDelimitedFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static SauronLog parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static SauronLog parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(SauronLog prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Protobuf type {@code LogBody.SauronLog}
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            SauronLog, Builder> implements
                    SauronLogOrBuilder {
                // Construct using com.dortefen.xxzl.sauron.proto.LogBodyProto.LogBody.SauronLog.newBuilder()
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <code>string appId = 1;</code>
                 */
                public String getAppId() {
                    return instance.getAppId();
                }

                /**
                 * <code>string appId = 1;</code>
                 */
                public com.google.protobuf.ByteString
                getAppIdBytes() {
                    return instance.getAppIdBytes();
                }

                /**
                 * <code>string appId = 1;</code>
                 */
                public Builder setAppId(
                        String value) {
                    copyOnWrite();
                    instance.setAppId(value);
                    return this;
                }

                /**
                 * <code>string appId = 1;</code>
                 */
                public Builder clearAppId() {
                    copyOnWrite();
                    instance.clearAppId();
                    return this;
                }

                /**
                 * <code>string appId = 1;</code>
                 */
                public Builder setAppIdBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setAppIdBytes(value);
                    return this;
                }

                /**
                 * <code>string devModel = 2;</code>
                 */
                public String getDevModel() {
                    return instance.getDevModel();
                }

                /**
                 * <code>string devModel = 2;</code>
                 */
                public com.google.protobuf.ByteString
                getDevModelBytes() {
                    return instance.getDevModelBytes();
                }

                /**
                 * <code>string devModel = 2;</code>
                 */
                public Builder setDevModel(
                        String value) {
                    copyOnWrite();
                    instance.setDevModel(value);
                    return this;
                }

                /**
                 * <code>string devModel = 2;</code>
                 */
                public Builder clearDevModel() {
                    copyOnWrite();
                    instance.clearDevModel();
                    return this;
                }

                /**
                 * <code>string devModel = 2;</code>
                 */
                public Builder setDevModelBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setDevModelBytes(value);
                    return this;
                }

                /**
                 * <code>string osType = 3;</code>
                 */
                public String getOsType() {
                    return instance.getOsType();
                }

                /**
                 * <code>string osType = 3;</code>
                 */
                public com.google.protobuf.ByteString
                getOsTypeBytes() {
                    return instance.getOsTypeBytes();
                }

                /**
                 * <code>string osType = 3;</code>
                 */
                public Builder setOsType(
                        String value) {
                    copyOnWrite();
                    instance.setOsType(value);
                    return this;
                }

                /**
                 * <code>string osType = 3;</code>
                 */
                public Builder clearOsType() {
                    copyOnWrite();
                    instance.clearOsType();
                    return this;
                }

                /**
                 * <code>string osType = 3;</code>
                 */
                public Builder setOsTypeBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setOsTypeBytes(value);
                    return this;
                }

                /**
                 * <code>string osVersion = 4;</code>
                 */
                public String getOsVersion() {
                    return instance.getOsVersion();
                }

                /**
                 * <code>string osVersion = 4;</code>
                 */
                public com.google.protobuf.ByteString
                getOsVersionBytes() {
                    return instance.getOsVersionBytes();
                }

                /**
                 * <code>string osVersion = 4;</code>
                 */
                public Builder setOsVersion(
                        String value) {
                    copyOnWrite();
                    instance.setOsVersion(value);
                    return this;
                }

                /**
                 * <code>string osVersion = 4;</code>
                 */
                public Builder clearOsVersion() {
                    copyOnWrite();
                    instance.clearOsVersion();
                    return this;
                }

                /**
                 * <code>string osVersion = 4;</code>
                 */
                public Builder setOsVersionBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setOsVersionBytes(value);
                    return this;
                }

                /**
                 * <code>string pkgName = 5;</code>
                 */
                public String getPkgName() {
                    return instance.getPkgName();
                }

                /**
                 * <code>string pkgName = 5;</code>
                 */
                public com.google.protobuf.ByteString
                getPkgNameBytes() {
                    return instance.getPkgNameBytes();
                }

                /**
                 * <code>string pkgName = 5;</code>
                 */
                public Builder setPkgName(
                        String value) {
                    copyOnWrite();
                    instance.setPkgName(value);
                    return this;
                }

                /**
                 * <code>string pkgName = 5;</code>
                 */
                public Builder clearPkgName() {
                    copyOnWrite();
                    instance.clearPkgName();
                    return this;
                }

                /**
                 * <code>string pkgName = 5;</code>
                 */
                public Builder setPkgNameBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setPkgNameBytes(value);
                    return this;
                }

                /**
                 * <code>string  appVersion= 6;</code>
                 */
                public String getAppVersion() {
                    return instance.getAppVersion();
                }

                /**
                 * <code>string  appVersion= 6;</code>
                 */
                public com.google.protobuf.ByteString
                getAppVersionBytes() {
                    return instance.getAppVersionBytes();
                }

                /**
                 * <code>string  appVersion= 6;</code>
                 */
                public Builder setAppVersion(
                        String value) {
                    copyOnWrite();
                    instance.setAppVersion(value);
                    return this;
                }

                /**
                 * <code>string  appVersion= 6;</code>
                 */
                public Builder clearAppVersion() {
                    copyOnWrite();
                    instance.clearAppVersion();
                    return this;
                }

                /**
                 * <code>string  appVersion= 6;</code>
                 */
                public Builder setAppVersionBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setAppVersionBytes(value);
                    return this;
                }

                /**
                 * <code>string sauronVersion = 7;</code>
                 */
                public String getSauronVersion() {
                    return instance.getSauronVersion();
                }

                /**
                 * <code>string sauronVersion = 7;</code>
                 */
                public com.google.protobuf.ByteString
                getSauronVersionBytes() {
                    return instance.getSauronVersionBytes();
                }

                /**
                 * <code>string sauronVersion = 7;</code>
                 */
                public Builder setSauronVersion(
                        String value) {
                    copyOnWrite();
                    instance.setSauronVersion(value);
                    return this;
                }

                /**
                 * <code>string sauronVersion = 7;</code>
                 */
                public Builder clearSauronVersion() {
                    copyOnWrite();
                    instance.clearSauronVersion();
                    return this;
                }

                /**
                 * <code>string sauronVersion = 7;</code>
                 */
                public Builder setSauronVersionBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setSauronVersionBytes(value);
                    return this;
                }

                /**
                 * <code>string sauronBizKey = 8;</code>
                 */
                public String getSauronBizKey() {
                    return instance.getSauronBizKey();
                }

                /**
                 * <code>string sauronBizKey = 8;</code>
                 */
                public com.google.protobuf.ByteString
                getSauronBizKeyBytes() {
                    return instance.getSauronBizKeyBytes();
                }

                /**
                 * <code>string sauronBizKey = 8;</code>
                 */
                public Builder setSauronBizKey(
                        String value) {
                    copyOnWrite();
                    instance.setSauronBizKey(value);
                    return this;
                }

                /**
                 * <code>string sauronBizKey = 8;</code>
                 */
                public Builder clearSauronBizKey() {
                    copyOnWrite();
                    instance.clearSauronBizKey();
                    return this;
                }

                /**
                 * <code>string sauronBizKey = 8;</code>
                 */
                public Builder setSauronBizKeyBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setSauronBizKeyBytes(value);
                    return this;
                }

                /**
                 * <code>string abilityName = 9;</code>
                 */
                public String getAbilityName() {
                    return instance.getAbilityName();
                }

                /**
                 * <code>string abilityName = 9;</code>
                 */
                public com.google.protobuf.ByteString
                getAbilityNameBytes() {
                    return instance.getAbilityNameBytes();
                }

                /**
                 * <code>string abilityName = 9;</code>
                 */
                public Builder setAbilityName(
                        String value) {
                    copyOnWrite();
                    instance.setAbilityName(value);
                    return this;
                }

                /**
                 * <code>string abilityName = 9;</code>
                 */
                public Builder clearAbilityName() {
                    copyOnWrite();
                    instance.clearAbilityName();
                    return this;
                }

                /**
                 * <code>string abilityName = 9;</code>
                 */
                public Builder setAbilityNameBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setAbilityNameBytes(value);
                    return this;
                }

                /**
                 * <code>string abilityVersion = 10;</code>
                 */
                public String getAbilityVersion() {
                    return instance.getAbilityVersion();
                }

                /**
                 * <code>string abilityVersion = 10;</code>
                 */
                public com.google.protobuf.ByteString
                getAbilityVersionBytes() {
                    return instance.getAbilityVersionBytes();
                }

                /**
                 * <code>string abilityVersion = 10;</code>
                 */
                public Builder setAbilityVersion(
                        String value) {
                    copyOnWrite();
                    instance.setAbilityVersion(value);
                    return this;
                }

                /**
                 * <code>string abilityVersion = 10;</code>
                 */
                public Builder clearAbilityVersion() {
                    copyOnWrite();
                    instance.clearAbilityVersion();
                    return this;
                }

                /**
                 * <code>string abilityVersion = 10;</code>
                 */
                public Builder setAbilityVersionBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setAbilityVersionBytes(value);
                    return this;
                }

                /**
                 * <code>string apiName = 11;</code>
                 */
                public String getApiName() {
                    return instance.getApiName();
                }

                /**
                 * <code>string apiName = 11;</code>
                 */
                public com.google.protobuf.ByteString
                getApiNameBytes() {
                    return instance.getApiNameBytes();
                }

                /**
                 * <code>string apiName = 11;</code>
                 */
                public Builder setApiName(
                        String value) {
                    copyOnWrite();
                    instance.setApiName(value);
                    return this;
                }

                /**
                 * <code>string apiName = 11;</code>
                 */
                public Builder clearApiName() {
                    copyOnWrite();
                    instance.clearApiName();
                    return this;
                }

                /**
                 * <code>string apiName = 11;</code>
                 */
                public Builder setApiNameBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setApiNameBytes(value);
                    return this;
                }

                /**
                 * <code>string startTime = 12;</code>
                 */
                public String getStartTime() {
                    return instance.getStartTime();
                }

                /**
                 * <code>string startTime = 12;</code>
                 */
                public com.google.protobuf.ByteString
                getStartTimeBytes() {
                    return instance.getStartTimeBytes();
                }

                /**
                 * <code>string startTime = 12;</code>
                 */
                public Builder setStartTime(
                        String value) {
                    copyOnWrite();
                    instance.setStartTime(value);
                    return this;
                }

                /**
                 * <code>string startTime = 12;</code>
                 */
                public Builder clearStartTime() {
                    copyOnWrite();
                    instance.clearStartTime();
                    return this;
                }

                /**
                 * <code>string startTime = 12;</code>
                 */
                public Builder setStartTimeBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setStartTimeBytes(value);
                    return this;
                }

                /**
                 * <code>string endTime = 13;</code>
                 */
                public String getEndTime() {
                    return instance.getEndTime();
                }

                /**
                 * <code>string endTime = 13;</code>
                 */
                public com.google.protobuf.ByteString
                getEndTimeBytes() {
                    return instance.getEndTimeBytes();
                }

                /**
                 * <code>string endTime = 13;</code>
                 */
                public Builder setEndTime(
                        String value) {
                    copyOnWrite();
                    instance.setEndTime(value);
                    return this;
                }

                /**
                 * <code>string endTime = 13;</code>
                 */
                public Builder clearEndTime() {
                    copyOnWrite();
                    instance.clearEndTime();
                    return this;
                }

                /**
                 * <code>string endTime = 13;</code>
                 */
                public Builder setEndTimeBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setEndTimeBytes(value);
                    return this;
                }

                /**
                 * <code>string sessionId = 14;</code>
                 */
                public String getSessionId() {
                    return instance.getSessionId();
                }

                /**
                 * <code>string sessionId = 14;</code>
                 */
                public com.google.protobuf.ByteString
                getSessionIdBytes() {
                    return instance.getSessionIdBytes();
                }

                /**
                 * <code>string sessionId = 14;</code>
                 */
                public Builder setSessionId(
                        String value) {
                    copyOnWrite();
                    instance.setSessionId(value);
                    return this;
                }

                /**
                 * <code>string sessionId = 14;</code>
                 */
                public Builder clearSessionId() {
                    copyOnWrite();
                    instance.clearSessionId();
                    return this;
                }

                /**
                 * <code>string sessionId = 14;</code>
                 */
                public Builder setSessionIdBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setSessionIdBytes(value);
                    return this;
                }

                /**
                 * <code>string errCode = 15;</code>
                 */
                public String getErrCode() {
                    return instance.getErrCode();
                }

                /**
                 * <code>string errCode = 15;</code>
                 */
                public com.google.protobuf.ByteString
                getErrCodeBytes() {
                    return instance.getErrCodeBytes();
                }

                /**
                 * <code>string errCode = 15;</code>
                 */
                public Builder setErrCode(
                        String value) {
                    copyOnWrite();
                    instance.setErrCode(value);
                    return this;
                }

                /**
                 * <code>string errCode = 15;</code>
                 */
                public Builder clearErrCode() {
                    copyOnWrite();
                    instance.clearErrCode();
                    return this;
                }

                /**
                 * <code>string errCode = 15;</code>
                 */
                public Builder setErrCodeBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setErrCodeBytes(value);
                    return this;
                }

                /**
                 * <code>string errMsg = 16;</code>
                 */
                public String getErrMsg() {
                    return instance.getErrMsg();
                }

                /**
                 * <code>string errMsg = 16;</code>
                 */
                public com.google.protobuf.ByteString
                getErrMsgBytes() {
                    return instance.getErrMsgBytes();
                }

                /**
                 * <code>string errMsg = 16;</code>
                 */
                public Builder setErrMsg(
                        String value) {
                    copyOnWrite();
                    instance.setErrMsg(value);
                    return this;
                }

                /**
                 * <code>string errMsg = 16;</code>
                 */
                public Builder clearErrMsg() {
                    copyOnWrite();
                    instance.clearErrMsg();
                    return this;
                }

                /**
                 * <code>string errMsg = 16;</code>
                 */
                public Builder setErrMsgBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setErrMsgBytes(value);
                    return this;
                }

                /**
                 * <code>string userId = 17;</code>
                 */
                public String getUserId() {
                    return instance.getUserId();
                }

                /**
                 * <code>string userId = 17;</code>
                 */
                public com.google.protobuf.ByteString
                getUserIdBytes() {
                    return instance.getUserIdBytes();
                }

                /**
                 * <code>string userId = 17;</code>
                 */
                public Builder setUserId(
                        String value) {
                    copyOnWrite();
                    instance.setUserId(value);
                    return this;
                }

                /**
                 * <code>string userId = 17;</code>
                 */
                public Builder clearUserId() {
                    copyOnWrite();
                    instance.clearUserId();
                    return this;
                }

                /**
                 * <code>string userId = 17;</code>
                 */
                public Builder setUserIdBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setUserIdBytes(value);
                    return this;
                }

                /**
                 * <code>string deviceId = 18;</code>
                 */
                public String getDeviceId() {
                    return instance.getDeviceId();
                }

                /**
                 * <code>string deviceId = 18;</code>
                 */
                public com.google.protobuf.ByteString
                getDeviceIdBytes() {
                    return instance.getDeviceIdBytes();
                }

                /**
                 * <code>string deviceId = 18;</code>
                 */
                public Builder setDeviceId(
                        String value) {
                    copyOnWrite();
                    instance.setDeviceId(value);
                    return this;
                }

                /**
                 * <code>string deviceId = 18;</code>
                 */
                public Builder clearDeviceId() {
                    copyOnWrite();
                    instance.clearDeviceId();
                    return this;
                }

                /**
                 * <code>string deviceId = 18;</code>
                 */
                public Builder setDeviceIdBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setDeviceIdBytes(value);
                    return this;
                }

                /**
                 * <code>string ext = 99;</code>
                 */
                public String getExt() {
                    return instance.getExt();
                }

                /**
                 * <code>string ext = 99;</code>
                 */
                public com.google.protobuf.ByteString
                getExtBytes() {
                    return instance.getExtBytes();
                }

                /**
                 * <code>string ext = 99;</code>
                 */
                public Builder setExt(
                        String value) {
                    copyOnWrite();
                    instance.setExt(value);
                    return this;
                }

                /**
                 * <code>string ext = 99;</code>
                 */
                public Builder clearExt() {
                    copyOnWrite();
                    instance.clearExt();
                    return this;
                }

                /**
                 * <code>string ext = 99;</code>
                 */
                public Builder setExtBytes(
                        com.google.protobuf.ByteString value) {
                    copyOnWrite();
                    instance.setExtBytes(value);
                    return this;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new SauronLog();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "appId_",
                                "devModel_",
                                "osType_",
                                "osVersion_",
                                "pkgName_",
                                "appVersion_",
                                "sauronVersion_",
                                "sauronBizKey_",
                                "abilityName_",
                                "abilityVersion_",
                                "apiName_",
                                "startTime_",
                                "endTime_",
                                "sessionId_",
                                "errCode_",
                                "errMsg_",
                                "userId_",
                                "deviceId_",
                                "ext_",
                        };
                        String info =
                                "\u0000\u0013\u0000\u0000\u0001c\u0013\u0000\u0000\u0000\u0001Ȉ"
                                        + "\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\b"
                                        + "Ȉ\tȈ\nȈ\u000bȈ\fȈ\rȈ\u000eȈ\u000fȈ"
                                        + "\u0010Ȉ\u0011Ȉ\u0012Ȉc\u0208";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        com.google.protobuf.Parser<SauronLog> parser = PARSER;
                        if (parser == null) {
                            synchronized (SauronLog.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final SauronLog DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new SauronLog();
                GeneratedMessageLite.registerDefaultInstance(SauronLog.class, DEFAULT_INSTANCE);
            }

            public static SauronLog getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<SauronLog> PARSER;

            public static com.google.protobuf.Parser<SauronLog> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final int LOGS_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<SauronLog> logs_;

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        public java.util.List<SauronLog> getLogsList() {
            return logs_;
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        public java.util.List<? extends SauronLogOrBuilder>
        getLogsOrBuilderList() {
            return logs_;
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        public int getLogsCount() {
            return logs_.size();
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        public SauronLog getLogs(int index) {
            return logs_.get(index);
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        public SauronLogOrBuilder getLogsOrBuilder(
                int index) {
            return logs_.get(index);
        }

        private void ensureLogsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<SauronLog> tmp = logs_;
            if (!tmp.isModifiable()) {
                logs_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        private void setLogs(
                int index, SauronLog value) {
            value.getClass();
            ensureLogsIsMutable();
            logs_.set(index, value);
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        private void addLogs(SauronLog value) {
            value.getClass();
            ensureLogsIsMutable();
            logs_.add(value);
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        private void addLogs(
                int index, SauronLog value) {
            value.getClass();
            ensureLogsIsMutable();
            logs_.add(index, value);
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        private void addAllLogs(
                Iterable<? extends SauronLog> values) {
            ensureLogsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, logs_);
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        private void clearLogs() {
            logs_ = emptyProtobufList();
        }

        /**
         * <code>repeated SauronLog logs = 1;</code>
         */
        private void removeLogs(int index) {
            ensureLogsIsMutable();
            logs_.remove(index);
        }

        public static LogBody parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LogBody parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LogBody parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LogBody parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LogBody parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LogBody parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LogBody parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LogBody parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LogBody parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LogBody parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LogBody parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LogBody parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LogBody prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code LogBody}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LogBody, Builder> implements
                LogBodyOrBuilder {
            // Construct using com.dortefen.xxzl.sauron.proto.LogBodyProto.LogBody.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public java.util.List<SauronLog> getLogsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getLogsList());
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public int getLogsCount() {
                return instance.getLogsCount();
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public SauronLog getLogs(int index) {
                return instance.getLogs(index);
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder setLogs(
                    int index, SauronLog value) {
                copyOnWrite();
                instance.setLogs(index, value);
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder setLogs(
                    int index, SauronLog.Builder builderForValue) {
                copyOnWrite();
                instance.setLogs(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder addLogs(SauronLog value) {
                copyOnWrite();
                instance.addLogs(value);
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder addLogs(
                    int index, SauronLog value) {
                copyOnWrite();
                instance.addLogs(index, value);
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder addLogs(
                    SauronLog.Builder builderForValue) {
                copyOnWrite();
                instance.addLogs(builderForValue.build());
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder addLogs(
                    int index, SauronLog.Builder builderForValue) {
                copyOnWrite();
                instance.addLogs(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder addAllLogs(
                    Iterable<? extends SauronLog> values) {
                copyOnWrite();
                instance.addAllLogs(values);
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder clearLogs() {
                copyOnWrite();
                instance.clearLogs();
                return this;
            }

            /**
             * <code>repeated SauronLog logs = 1;</code>
             */
            public Builder removeLogs(int index) {
                copyOnWrite();
                instance.removeLogs(index);
                return this;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LogBody();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "logs_",
                            SauronLog.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LogBody> parser = PARSER;
                    if (parser == null) {
                        synchronized (LogBody.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final LogBody DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LogBody();
            GeneratedMessageLite.registerDefaultInstance(LogBody.class, DEFAULT_INSTANCE);
        }

        public static LogBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<LogBody> PARSER;

        public static com.google.protobuf.Parser<LogBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
