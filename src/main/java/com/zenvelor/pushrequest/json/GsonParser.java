/*
 * Turns a response string into an instance of the class given at construction, using a new Gson
 * for each call, and keeps the URL in the inherited url field; empty input or any parse exception
 * gives null.
 */
package com.zenvelor.pushrequest.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvelor.pushrequest.hurl.FormBody2;

/**
 * JSON解析类
 */
public class GsonParser extends FormBody2 {
    protected Class<?> targetClass;

    public GsonParser(Class<?> targetClass, String url) {
        this.targetClass = targetClass;
        this.url = url;
    }


    @Override
    public Object parse(String json) {
        Object result = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                result = new Gson().fromJson(json, targetClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
