/*
 * Collects string key-value pairs for one event id and passes the map to LoginReport.trackEvent
 * when report is called. Every setter returns the builder for chaining, and a later put on the
 * same key replaces the earlier value. Common fields that LoginReport adds overwrite entries with
 * the same name, such as the userID set through withUserId.
 */
package com.dortefen.loginsdk.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点辅助类
 */
public final class ReportBuilder {

    private long eventId;
    private HashMap<String, String> params;

    private ReportBuilder(long eventId) {
        params = new HashMap<>();
        this.eventId = eventId;
    }

    public static ReportBuilder create(long eventId) {
        return new ReportBuilder(eventId);
    }

    public ReportBuilder withPhoneNumber(String phoneNumber) {
        params.put(LoginReport.KEY_PHONE_NUMBER, phoneNumber);
        return this;
    }

    public ReportBuilder withAccount(String account) {
        params.put(LoginReport.KEY_ACCOUNT, account);
        return this;
    }

    public ReportBuilder withUserId(String userId) {
        params.put(LoginReport.KEY_USER_ID, userId);
        return this;
    }

    public ReportBuilder withExposeApi(String exposeApi){
        params.put("expose_api",exposeApi);
        return this;
    }

    public ReportBuilder withParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * A null map is ignored, and entries from the given map replace existing keys.
     */
    public ReportBuilder withParams(Map<String, String> params) {
        if(params != null){
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Passes the builder's own map, which trackEvent fills with common fields in place; an id of 0
     * is dropped there.
     */
    public void report() {
        LoginReport.trackEvent(eventId, params);
    }
}
