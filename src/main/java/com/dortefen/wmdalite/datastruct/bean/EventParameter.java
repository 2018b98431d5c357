/*
 * Represents one recorded event with an id, a time string, a kind flag and a list of key-value
 * pairs. The EVNET_* constants give the flag values, and the ERROR_* and PAGE_* strings are key
 * names that this class does not read itself.
 */
package com.dortefen.wmdalite.datastruct.bean;

import java.util.ArrayList;

public class EventParameter {

    public static final int EVNET_AUTO = 0;
    public static final int EVNET_MANU = 1;
    public static final int EVNET_PAGE = 2;
    public static final int EVNET_ERROR = 3;


    public static final String ERROR_CONTEXT = "context-string";
    public static final String ERROR_DESC = "desc-string";
    public static final String ERROR_STACK = "stack";
    public static final String PAGE_URL = "url-string";
    public static final String PAGE_USED = "used-long";

    public String id;
    public String time;
    /**
     * The values correspond to EVNET_AUTO, EVNET_MANU, EVNET_PAGE and EVNET_ERROR in that order.
     */
    public int flag; //current support 0,1,2,3
    /**
     * Stored as the reference passed in, so later changes by the caller change this event.
     */
    public ArrayList<FullHeader.KeyValue> kv;

    /**
     * Leaves every field null or 0 until the setters or direct field writes fill them.
     */
    public EventParameter() {


    }
    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public EventParameter(String id, int flag, String time, ArrayList<FullHeader.KeyValue> keyValues) {
        this.id = id;
        this.flag = flag;
        this.time = time;
        this.kv = keyValues;
    }
}
