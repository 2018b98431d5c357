/*
 * Four named negative int result codes; two of the names share the value -51.
 */
package com.dortefen.bangjob.ganji.publish.vo;

public class GanjiPublishResultCode {

    public static final int ERROR_COMPANY_INFO = -51;
    public static final int ERROR_NEED_AUTH = -51;
    public static final int ERROR_NEED_IDENTIF_YODE = -2;
    public static final int ERROR_INVALID_IDENTIF_YODE = -3;
}
