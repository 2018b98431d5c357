/*
 * Holds a response code and message; code zero means success.
 */
package com.dortefen.wos.task;

public class ApiResult {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
