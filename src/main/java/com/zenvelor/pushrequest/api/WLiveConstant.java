/*
 * Shared constants for the kit: socket session status codes, pull order values, local error return
 * codes and live-state strings.
 */
package com.zenvelor.pushrequest.api;

public class WLiveConstant {
    /**
     * WS_ERROR is sent to onSessionStatusChanged by connectServer when its arguments are invalid.
     */
    public static final int WS_CONNECTED= 1;
    public static final int WS_CLOSED= 2;
    public static final int WS_ERROR= 3;
    public static final int WS_RECONNECTING= 4;
    public static final int WS_RECONNECT_FAIL= 5;
    /**
     * Values for the pullOrder argument of the history and room-info calls.
     */
    public static final int ORDER_ASC=1;
    public static final int ORDER_DESC=2;
    /**
     * Negative codes returned by the int-returning sync calls when they refuse to run.
     */
    public static final int ERROR_RUNNING_MAIN_THREAD = -1;
    public static final int ERROR_PARAMETER = -2;
    //直播状态码
    public static final String LIVE_STATE_NORMAL = "NORMAL";//正常直播
    public static final String LIVE_STATE_NO_PUSH = "NO_PUSH_STREAM";//没有推流
    public static final String LIVE_STATE_CLOSE = "CLOSE";//直播结束
    public static final String LIVE_STATE_EXCEPTION_CLOSE = "EXCEPTION_CLOSE_LIVE";//异常结束
    public static final String LIVE_STATE_UNKNOWN = "";//未知状态
}
