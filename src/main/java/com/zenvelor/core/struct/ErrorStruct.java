/*
 * Pairs a numeric error code with a message string.
 */
package com.zenvelor.core.struct;

public class ErrorStruct {
    public int code;
    public String msg;
}
