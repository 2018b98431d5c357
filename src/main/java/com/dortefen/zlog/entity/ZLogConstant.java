/*
 * Holds the error texts for use before initialization and when the log writer is not ready.
 */
package com.dortefen.zlog.entity;

public final class ZLogConstant {
    public static final String ERR_NO_INIT = "ZLog not initialization, Please check your code !!!";
    public static final String ERR_LOG_WRITER_NOT_READLY = "Log Writer unready!!! Please check Writer open method";

}
