/*
 * Error value passed to callbacks: the negative constants mark client-side failures, while codes
 * parsed from a server reply keep the server's value.
 */
package com.dortefen.xxzl.vcode.protocol;

/**
 * 请求过程中的错误信息
 * 
 */
public class HttpError {

    /** 没有网络 */
    public static final int NONET = -1;

    /** 网络慢或通讯问题 */
    public static final int SLOWNET = -2;

    /** 解析异常 */
    public static final int JSON_PARSE_ERROR = -4;

    public int code = 0;

    public String description = "";

    /**
     * A null description keeps the default empty string, so toString and the logs show an empty
     * description rather than null.
     */
    public static HttpError create(int code, String description) {
        HttpError error = new HttpError();

        error.code = code;
        if (description != null) {
            error.description = description;
        }
        return error;
    }

    @Override
    public String toString() {
        return "HttpError:<code:" + code + ", description " + description + ">";
    }
}
