/*
 * Acts as both the factory and the deserializer it hands out, because get returns this same
 * instance for every path. deserialization parses a JSON string into a ZpResponse typed with the
 * caller's payload type. checkResponseException then returns null for a successful response, or an
 * exception object for the caller to handle.
 */
package com.dortefen.bangjob.job.publish;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dortefen.hrg.platform.api.network.ResponseDeserialization;
import com.dortefen.hrg.platform.api.network.ResponseDeserializationFactory;
import com.dortefen.hrg.utils.ParameterizedTypeImpl;
import com.dortefen.hrg.utils.json.StringAdapter;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.ZpResponse;
import com.dortefen.hrg.zrequest.exception.ServerApiException;

import java.lang.reflect.Type;

public class DeResponseDeserialization implements ResponseDeserializationFactory, ResponseDeserialization {
    /**
     * 服务端接口返回数据成功状态码
     */
    public static final int SUCCESS_CODE = 0;

    @Override
    public <T> RuntimeException checkResponseException(T response) {
        if (response != null && response instanceof ZpResponse) {
            ZpResponse<?> daojiaDataResponse = (ZpResponse<?>) response;
            int code = daojiaDataResponse.getCode();
            // Code 0 returns null. Any other code yields a ServerApiException that carries the
            // server's code and message; the exception is returned, not thrown.
            if (code == SUCCESS_CODE) {
                return null;
            }
            return new ServerApiException(daojiaDataResponse.getCode(), daojiaDataResponse.getMessage());
        }
        // Input that is not a ZpResponse, including the null that fromJson gives on failure, gets
        // Integer.MIN_VALUE as its code.
        return new ServerApiException(Integer.MIN_VALUE, "数据解析失败！");
    }

    @Override
    public <T> T deserialization(String s, Type type) {
        return (T) fromJson(s, ZpResponse.class, type);
    }

    @Override
    public ResponseDeserialization get(String path) {
        return this;
    }

    public static <T> T fromJson(String json, Class<T> cls, Type... types) {
        // Builds the generic type so that Gson can fill the payload: cls ZpResponse with type Foo
        // gives ZpResponse<Foo>, with no owner type.
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(null, cls, types);
        return fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        // Empty or null JSON, or a null type, returns null without parsing. A parse exception is
        // logged and also returns null.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // A new Gson carrying the custom String adapter is built on every call.
            gsonBuilder.registerTypeAdapter(String.class, new StringAdapter());
            Gson gson = gsonBuilder.create();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.e("JsonUtils", e.getMessage());
        }
        return null;
    }
}
