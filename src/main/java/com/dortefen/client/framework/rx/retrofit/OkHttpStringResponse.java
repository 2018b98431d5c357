package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.core.logger.core.Logger;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request's answer read as text; an error status or an exception of onResponseSuccess goes to
 * onFailure.
 */
public abstract class OkHttpStringResponse implements Callback<ResponseBody> {

    protected final String mTag;

    public OkHttpStringResponse(String tag) {
        this.mTag = tag;
    }

    public abstract void onResponseSuccess(String body) throws Exception;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // An empty body still passes this check and arrives as an empty text.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException(mTag + ": http " + response.code());
            }
            // string() reads and closes the body, so onResponseSuccess gets the only copy.
            onResponseSuccess(response.body().string());
        } catch (Exception e) {
            Logger.te(mTag, e.toString());
            onFailure(call, e);
        }
    }

    /**
     * The default only logs, for failures from both the transport and onResponseSuccess.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.te(mTag, String.valueOf(t));
    }
}
