/*
 * Gson deserializer that builds a Wrapper02 from a flat response object. It writes the object back
 * to text and reads it with org.json, so result keeps an org.json type such as JSONObject, which
 * later code casts to. A missing resultcode or resultmsg becomes a JsonParseException.
 */
package com.dortefen.client.framework.rx.retrofit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装ZCM协议通用数据
 */

public class JsonAdapter02 implements JsonDeserializer<Wrapper02> {

    private static final String TAG = "Wrapper02";

    @Override
    public Wrapper02 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            String jsonResponse = jsonObject.toString();
            Logger.dn(TAG,"response : " + jsonResponse);
            Wrapper02 wrapper = new Wrapper02();
            // The round trip through toString lets org.json decide the value types; its getInt
            // also accepts a numeric string such as "0".
            JSONObject from = new JSONObject(jsonResponse);
            wrapper.resultcode = from.getInt("resultcode");
            wrapper.resultmsg = from.getString("resultmsg");
            // result is optional, and when it is absent the field is left as Wrapper02 initialised
            // it.
            if (from.has("result")) {
                wrapper.result = from.get("result");
            }
            return wrapper;
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }
}
