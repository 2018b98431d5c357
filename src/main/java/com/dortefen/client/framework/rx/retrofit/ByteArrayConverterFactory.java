package com.dortefen.client.framework.rx.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads an answer declared as byte[] as its bytes.
 */
public class ByteArrayConverterFactory extends Converter.Factory {

    public static ByteArrayConverterFactory create() {
        return new ByteArrayConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next converter factory for any type other than
        // byte[].
        if (type != byte[].class) {
            return null;
        }
        // bytes() reads the whole body into memory at once.
        return (Converter<ResponseBody, byte[]>) ResponseBody::bytes;
    }
}
