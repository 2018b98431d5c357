/*
 * Shared header of each collected record: the type code passed by the subclass, and t, the
 * creation time as epoch milliseconds in a decimal string.
 */
package com.dortefen.infosecurity.data;

public abstract class BaseSecInfoData {

    public int type;
    public String t;

    public BaseSecInfoData(int type) {
        this.type = type;
        this.t = System.currentTimeMillis() + "";
    }
}
