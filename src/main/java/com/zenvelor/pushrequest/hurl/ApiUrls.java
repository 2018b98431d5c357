/*
 * Builds the live-service endpoint URLs by joining a static base URL with fixed /live paths,
 * adding a test=1 query when test mode is on. The base URL and flags are shared static state that
 * is read on every call. setBaseUrl and testMode must therefore be set before requests are built,
 * and a change affects only URLs built after it.
 */
package com.zenvelor.pushrequest.hurl;

/**
 * 网络请求的相关链接
 */
public class ApiUrls {

    public static boolean testMode;
    public static boolean isDebug;
    /**
     * Empty until setBaseUrl is called, so the getters would return bare paths such as
     * /live/report.
     */
    public static String baseUrl = "";

    public final static String getUrl() {

        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl){
        ApiUrls.baseUrl = baseUrl;
    }

    public final static String getCommentPullUrl() {
        if (testMode) {
            return getUrl() + "/live/comment/pull" + "?test=1";
        }else {
            return getUrl() + "/live/comment/pull";
        }
    }

    public final static String getUserPullUrl() {
        if (testMode) {
            return getUrl() + "/live/user/pull" + "?test=1";
        }else {
            return getUrl() + "/live/user/pull";
        }
    }

    public final static String getCommentPushUrl() {
        if (testMode) {
            return getUrl() + "/live/comment/push" + "?test=1";
        }else {
            return getUrl() + "/live/comment/push";
        }
    }

    public final static String getReportUrl() {
        if (testMode) {
            return getUrl() + "/live/report" +  "?test=1";
        }else {
            return getUrl() + "/live/report";
        }
    }

    public final static String getInOutUrl() {
        if (testMode) {
            // Unlike the other paths, this one ends in a slash, so the test form is
            // /live/inout/?test=1.
            return getUrl() + "/live/inout/" + "?test=1";
        }else {
            return getUrl() + "/live/inout/";
        }
    }

    public final static String getStopUrl() {
        if (testMode) {
            return getUrl() + "/live/stop" + "?test=1";
        }else {
            return getUrl() + "/live/stop";
        }
    }

    public final static String getCommentAckUrl() {
        if (testMode) {
            return getUrl() + "/live/comment/ack" + "?test=1";
        }else {
            return getUrl() + "/live/comment/ack";
        }
    }

    public static String getHost() {
        return null;
    }
}
