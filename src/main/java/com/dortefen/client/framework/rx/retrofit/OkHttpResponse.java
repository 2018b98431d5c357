package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.core.logger.core.Logger;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request's answer read as a JSON object: onResponseSuccess gets the body and its object; an
 * error status, an empty or unreadable body, or an exception of onResponseSuccess goes to
 * onFailure.
 */
public abstract class OkHttpResponse implements Callback<ResponseBody> {

    protected final String mTag;

    public OkHttpResponse(String tag) {
        this.mTag = tag;
    }

    public abstract void onResponseSuccess(String body, JSONObject json) throws Exception;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A bad status or a missing body is thrown here, so it reaches onFailure through the
            // same catch as a parse error.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException(mTag + ": http " + response.code());
            }
            // string() reads the whole body and closes it, so it can be read only once. The text
            // is kept and passed on beside its object.
            String body = response.body().string();
            // Throws for text that is not a JSON object, such as "[]" or an empty body.
            onResponseSuccess(body, new JSONObject(body));
        } catch (Exception e) {
            Logger.te(mTag, e.toString());
            onFailure(call, e);
        }
    }

    /**
     * The default only logs. A subclass overrides this to react to a failure.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.te(mTag, String.valueOf(t));
    }
}
