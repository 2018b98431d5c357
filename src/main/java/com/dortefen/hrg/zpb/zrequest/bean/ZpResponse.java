package com.dortefen.hrg.zpb.zrequest.bean;

/**
 * The usual reply: {"code": 0, "message": "...", "data": ...}.
 */
public class ZpResponse<T> implements IBaseResponse<T> {
    /**
     * Gson fills these fields by name. A reply without "code" leaves 0, which counts as success.
     */
    public int code;
    public String message;
    public T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }
}
