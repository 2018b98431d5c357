package com.dortefen.bangjob.common.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's feedback; the answer comes back as a ProxyEntity with the action
 * {@link #ACTION_POST_FEEDBACK} (error code 0 when the server took it).
 */
public class SettingProxy extends RetrofitProxy {

    public static final String ACTION_POST_FEEDBACK = "SettingProxy.post_feedback";

    public SettingProxy(Handler handler) {
        super(handler);
    }

    public SettingProxy(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The params are sent as given; nothing is added to or checked in the map.
     */
    public void postFeedback(Map<String, String> params) {
        mFreedomApi.jobProxy(JobInterfaceConfig.FEEDBACK_URL, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the HTTP status is checked and the body is not read, so 0 means a 2xx
                // reply; any other status is passed on as the code.
                callback(new ProxyEntity(ACTION_POST_FEEDBACK, response.isSuccessful() ? 0 : response.code()));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure gets -1, which no HTTP status uses.
                callback(new ProxyEntity(ACTION_POST_FEEDBACK, -1));
            }
        });
    }
}
