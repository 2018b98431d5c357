/*
 * Base for the service wrappers: holds the business id and turns one API call into a log record
 * sent through LogReporter.
 */
package com.dortefen.xxzl.sauron.model;

import android.text.TextUtils;

import com.dortefen.xxzl.sauron.proto.LogBodyProto;
import com.dortefen.xxzl.sauron.util.AppInfo;

public abstract class ServiceBase {
    protected String bizId;
    public final static String ERR_EXCEPTION = "-1";

    public ServiceBase(String bizId) {
        this.bizId = bizId;

    }

    /**
     * Copies the shared base record through newBuilder(prototype) and overrides the per-call
     * fields. A null or empty errCode, errMsg or ext becomes "", and LogReporter sends such a
     * record at once. sessionId and apiName must not be null, because protobuf setters reject
     * null.
     */
    public void reportApiCall(String sessionId, String apiName, 
                                     long startTime, long endTime, String errCode, String errMsg,
                                     String ext) {
        LogBodyProto.LogBody.SauronLog.Builder log =
                LogBodyProto.LogBody.SauronLog.newBuilder(LogReporter.getInstance().getBaseLogBody());
        log = log.setSessionId(sessionId)
                .setApiName(apiName)
                .setAppId(AppInfo.getAppKey())
                .setStartTime(String.valueOf(startTime))
                .setEndTime(String.valueOf(endTime))
                .setErrCode(TextUtils.isEmpty(errCode) ? "" : errCode)
                .setErrMsg(TextUtils.isEmpty(errMsg) ? "" : errMsg)
                .setExt(TextUtils.isEmpty(ext) ? "" : ext)
                .setAbilityVersion(getVersion())
                .setSauronBizKey(bizId);
        LogReporter.getInstance().reportAsync(log);

    }


    abstract public String getVersion();


}
