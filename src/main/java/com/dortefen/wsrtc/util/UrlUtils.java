package com.dortefen.wsrtc.util;

/**
 * Addresses of the meeting and signalling server: the base URL of the chosen environment (or one set with
 * setBaseUrl) plus each endpoint's path.
 */
public class UrlUtils {

    public enum ENV {
        ONLINE("https://online.rtc.example"),
        INTEGRATE("https://integ.rtc.example"),
        TEST("http://test.rtc.example");

        private final String baseUrl;

        ENV(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    /**
     * ONLINE until setEnv or setBaseUrl; each getter reads it at call time, so a change applies to
     * later requests.
     */
    private static String sBaseUrl = ENV.ONLINE.baseUrl;

    public static void setEnv(ENV env) {
        sBaseUrl = env.baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        // Expected without a trailing slash, since every path below starts with "/".
        sBaseUrl = baseUrl;
    }

    public static String getCreteaMeetingUrl() {
        return sBaseUrl + "/meeting/create";
    }

    public static String getOperateMeetingUrl() {
        return sBaseUrl + "/meeting/operate";
    }

    public static String getSendCommandUrl() {
        return sBaseUrl + "/meeting/command";
    }

    /**
     * The signalling channel (WRTM) of a call: its websocket and its HTTP side, on the same server.
     */
    public static String getSignalWsUrl() {
        return sBaseUrl.replaceFirst("^http", "ws") + "/rtm/websocket";
    }

    public static String getSignalHttpUrl() {
        return sBaseUrl;
    }
}
