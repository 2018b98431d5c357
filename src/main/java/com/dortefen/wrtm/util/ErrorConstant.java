/*
 * Holds four consecutive negative error codes, from -97 to -100; being negative, they stay apart
 * from HTTP status codes.
 */
package com.dortefen.wrtm.util;

public class ErrorConstant {

    // 业务中断。网络中断、信道断连等原因，[应用层发送down请求时，返回的code]直接。（这个错误码依赖WRTMEventListener回调）
    public static final int IN_CONNECT_STATE = -97;
    // 服务器异常
    public static final int SEVER_EXCEPTION = -98;
    // 参数缺失
    public static final int PARAM_MISSED = -99;
    // JSON解析错误
    public static final int JSON_PARSE_FAILED = -100;

}
