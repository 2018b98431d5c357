package com.dortefen.client.framework.rx.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads an answer declared as String as its plain text.
 */
public class StringResponseConverterFactory extends Converter.Factory {

    public static StringResponseConverterFactory create() {
        return new StringResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next factory.
        if (type != String.class) {
            return null;
        }
        // Reads the whole body into memory and closes it.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }
}
