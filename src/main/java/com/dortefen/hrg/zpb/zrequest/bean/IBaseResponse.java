package com.dortefen.hrg.zpb.zrequest.bean;

/**
 * A server reply: code 0 is success, with its data.
 */
public interface IBaseResponse<T> {
    int getCode();

    /**
     * Becomes the ServerApiException message when the code is not 0.
     */
    String getMessage();

    T getData();
}
