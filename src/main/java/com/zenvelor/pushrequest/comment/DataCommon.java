package com.zenvelor.pushrequest.comment;

/**
 * The plain answer of the live-room endpoints: a code, 0 for success.
 */
public class DataCommon {
    /**
     * Stays 0 when nothing sets it, so a missing code reads as success.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
