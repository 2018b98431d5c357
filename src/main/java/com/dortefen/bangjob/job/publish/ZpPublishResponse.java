/*
 * Wraps a response's code, payload and message, with Gson accepting any of three JSON key
 * spellings for each field. It exposes them through ZpBaseResponse and turns the int code into
 * text.
 */
package com.dortefen.bangjob.job.publish;

import com.google.gson.annotations.SerializedName;
import com.dortefen.client.module.number.publish.net.base.ZpBaseResponse;

public class ZpPublishResponse<T> implements ZpBaseResponse<T> {

    @SerializedName(value = "resultcode", alternate = {"code", "resultCode"})
    public int code;

    @SerializedName(value = "result", alternate = {"resultEntity", "data"})
    public T data;

    @SerializedName(value = "resultmsg", alternate = {"msg", "resultMsg"})
    public String message;

    public ZpPublishResponse() {
    }

    @Override
    public String getCode() {
        // An absent code leaves the int at 0, so this yields "0".
        return String.valueOf(code);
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
