package com.dortefen.client.framework.rx.retrofit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads an answer declared as JSONObject; a body that is no JSON object fails the call.
 */
public class JSONObjectResponseConverterFactory extends Converter.Factory {

    public static JSONObjectResponseConverterFactory create() {
        return new JSONObjectResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null for other types lets Retrofit ask the next factory.
        if (type != JSONObject.class) {
            return null;
        }
        return (Converter<ResponseBody, JSONObject>) body -> {
            try {
                // body.string() reads the whole body into memory as text.
                return new JSONObject(body.string());
            } catch (JSONException e) {
                // Converter.convert may throw only IOException, so the checked JSONException is
                // wrapped and the call fails like any I/O error.
                throw new IOException(e);
            }
        };
    }
}
