/*
 * Holds a cash-sign reply; result starts at -1 and message null.
 */
package com.telnetor.sdk.core.model;

public class CashSignModel {
    public int result;
    public String message;
    public String cashmoney ;
    public String payId;

    public CashSignModel() {
        result = -1;
        message = null;
    }
}
