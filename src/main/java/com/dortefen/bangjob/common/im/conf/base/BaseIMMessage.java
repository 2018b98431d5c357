/*
 * Base for custom IM message contents: it implements the SDK's decode, encode, encodeForSending
 * and getPlainText by delegating to the abstract parseFromJson, parseToJson and getDescription,
 * each run while holding one per-instance lock so a message is not read and written at the same
 * time. A null JSONObject is ignored, and a JSONException is printed and swallowed, leaving the
 * message or target object partly filled.
 */
package com.dortefen.bangjob.common.im.conf.base;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseIMMessage extends IMMessage {

    private Object lock = new Object();

    public BaseIMMessage(String showType) {
        super(showType);
    }

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            synchronized (lock) {
                parseFromJson(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            synchronized (lock) {
                parseToJson(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPlainText() {
        String des;
        synchronized (lock) {
            des = getDescription();
        }
        // Null or empty descriptions become "" so callers never get null.
        return TextUtils.isEmpty(des) ? "" : des;
    }

    protected abstract String getDescription();

    /**
     * Writes the same JSON as encode.
     */
    @Override
    public void encodeForSending(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            synchronized (lock) {
                parseToJson(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected abstract void parseToJson(JSONObject jsonObject) throws JSONException;

    protected abstract void parseFromJson(JSONObject jsonObject) throws JSONException;
}
