/*
 * Gson deserializer that builds a Wrapper01 from a response whose respData member holds a JSON
 * document as a string, so the payload is parsed twice: once by Gson for the outer object and once
 * by org.json for the inner text. A JSONException from the inner parse reaches Gson as a
 * JsonParseException.
 */
package com.dortefen.client.framework.rx.retrofit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAdapter01 implements JsonDeserializer<Wrapper01> {

    private static final String TAG = "Wrapper01";

    @Override
    public Wrapper01 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            Logger.td(TAG," response : " + jsonObject);
            Wrapper01 wrapper = new Wrapper01();
            // Both respCode and respData must be present; Gson's get returns null for a missing
            // member, so a missing one ends in a NullPointerException rather than a
            // JsonParseException.
            wrapper.respCode = jsonObject.get("respCode").getAsInt();
            wrapper.respData = wrapper.new RespData();
            String jo = jsonObject.get("respData").getAsString();
            JSONObject from = new JSONObject(jo);
            // resultcode, resultmsg and result are all required inside the inner text, and result
            // keeps its org.json type, such as JSONObject or JSONArray.
            wrapper.respData.resultcode = from.getInt("resultcode");
            wrapper.respData.resultmsg = from.getString("resultmsg");
            wrapper.respData.result =  from.get("result");
            return wrapper;
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }
}
