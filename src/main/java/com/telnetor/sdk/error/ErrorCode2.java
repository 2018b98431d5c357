/*
 * Pairs numeric error codes with user-facing messages; several network failures share one message
 * but keep distinct codes.
 */
package com.telnetor.sdk.error;

public enum ErrorCode2 {
    // 通用错误
    EMPTY_RESULT(0, "没有数据"),
    DECRYPT_RESULT(10001, "解密失败"),
    PARSE_ERROR(10002, "数据解析异常！"),
    PARSE_NO_PERMISSION(10003, "您没有权限访问此服务"),
    NET_CHANNEL_INVALID(10004, "网络异常，请检查您的网络"),
    NET_UNAVAILABLE(10005, "网络异常，请检查您的网络"),
    SOCKET_DISCONNECTED(10006, "网络异常，请检查您的网络"),

    UNKNOWN(-1, "unknown");

    private int code;
    private String msg;

    ErrorCode2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Overloads the enum's built-in valueOf(String). A linear scan maps an int back to its
     * constant: 10002 gives PARSE_ERROR, and any unlisted code gives UNKNOWN.
     */
    public static ErrorCode2 valueOf(int code) {
        for (ErrorCode2 error : ErrorCode2.values()) {
            if (code == error.getValue()) {
                return error;
            }
        }
        return UNKNOWN;
    }

    public String getMessage() {
        return msg;
    }

    public String getStringValue() {
        return String.valueOf(code);
    }

    public int getValue() {
        return code;
    }
}
