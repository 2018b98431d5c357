package com.dortefen.client.core.rx.task;

/**
 * The error a task's observable ends with: a result code and a message for the user.
 */
public class ErrorResult extends RuntimeException {
    private int code;
    private String msg;

    public ErrorResult() {
    }

    public ErrorResult(String msg) {
        this(-1, msg);
    }

    public ErrorResult(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorResult{code=" + code + ", msg='" + msg + "'}";
    }
}
