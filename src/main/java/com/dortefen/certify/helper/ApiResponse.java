package com.dortefen.certify.helper;

import java.util.ArrayList;

/**
 * 认证中心接口的返回: status (0 is success, else an ErrorCode), its message, and the data as a
 * list (an answer with one data object gives a list of one).
 */
public class ApiResponse<T> {

    private int status;

    private String msg;

    private ArrayList<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<T> getData() {
        return data;
    }

    /** The data at index, or null when there is none. */
    public T getData(int index) {
        // With no list, or an index that is negative or past the end, this returns null instead of
        // throwing.
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }
}
