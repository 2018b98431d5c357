/*
 * Holds process-wide WebSocket and HTTP endpoints in static fields, both starting at the test
 * values until a setter replaces them. Request URLs are rebuilt on every call by appending a fixed
 * path to the current domain, so a setDomain call affects all later getter results.
 */
package com.dortefen.wrtm.net;

public class UrlContainer {
    /**
     * WebSocket 地址
     */
    public static final String WS_TEST_URL = "ws://test.ws.example:8711/websocket";
    public static final String WS_NORMAL_URL = "wss://normal.ws.example/websocket";
    public static final String WS_INTEGRATED_URL = "wss://integrated.ws.example/websocket";
    /**
     * A mutable static shared by every caller; setWsUrl overwrites it without validation.
     */
    private static String wsUrl = WS_TEST_URL;

    /**
     * Http 地址
     */
    public static final String HTTP_DOMAIN_ONLINE = "https://online.rtc.example";
    public static final String HTTP_DOMAIN_INTEG = "https://integ.rtc.example";
    public static final String HTTP_DOMAIN_TEST = "http://test.rtc.example";
    private static String sDomain = HTTP_DOMAIN_TEST;

    private static final String URL_ACK = "/rtm/ack";
    private static final String URL_SEND = "/rtm/send";

    public static void setDomain(String domain) {
        sDomain = domain;
    }

    /**
     * Plain concatenation: a domain ending in a slash produces a double slash, and a null domain
     * produces the text null followed by the path.
     */
    public static String getAckUrl() {
        return sDomain + URL_ACK;
    }

    public static String getSendUrl() {
        return sDomain + URL_SEND;
    }


    public static void setWsUrl(String wsUrl) {
        UrlContainer.wsUrl = wsUrl;
    }

    public static String getWsUrl() {
        return wsUrl;
    }

}
