package com.dortefen.xxzl.face;

/**
 * The outcome of a face check: code 0 passed, 1 canceled, else an error; its message; and the
 * data the check gave back, if any.
 */
public class FaceResult {

    /**
     * Codes follow FaceStatus: 0 SUCCESS, 1 CANCLE, 2 to 5 errors.
     */
    private final int code;

    private final String msg;

    private final String data;

    public FaceResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
