/*
 * Holds output bytes with a session string; WBSign.doFinal builds it with its own session id.
 */
package com.dortefen.xxzl.wb;

public class WBData {
    public final byte[] data;
    public final String session;

    public WBData(byte[] data, String session) {
        this.data = data;
        this.session = session;
    }
}
