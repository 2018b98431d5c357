package com.dortefen.client.framework.rx.utils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.utils.MMKVHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

/**
 * The uid config of the config server ({@link #CONFIG_URL}, key {@link #CONFIG_KEY}), fetched at
 * each launch (LaunchViewModel) and kept as the server sent it under {@link #KV_KEY}; an answer
 * without data leaves the kept one.
 */
public final class UIDDeleteHelper {

    private static final String TAG = "UIDDeleteHelper";
    public static final String CONFIG_URL = "https://cfg.jobapp.example/v1/config";
    public static final String CONFIG_KEY = "zcm_uid_delete_cfg";
    public static final String KV_KEY = "uid_delete_config";

    private static final UIDDeleteHelper INSTANCE = new UIDDeleteHelper();

    private UIDDeleteHelper() {
    }

    public static UIDDeleteHelper getInstance() {
        return INSTANCE;
    }

    public void getRemoteConfig() {
        String json;
        try {
            JSONObject config = new JSONObject().put("key", CONFIG_KEY).put("md5", "");
            JSONObject context = new JSONObject().put("os", "android")
                    .put("version", com.dortefen.client.core.utils.AndroidUtil.getVersionName(Docker.getGlobalContext()));
            json = new JSONObject().put("appid", "zcm_app_android")
                    .put("configs", new JSONArray().put(config)).put("context", context).toString();
        } catch (Exception e) {
            Logger.te(TAG, "request: " + e);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Runs on the io thread. No observeOn is needed, because only storage is touched.
        RetrofitApiFactory.createApi(FreedomApi.class).postJsonObject(CONFIG_URL, body)
                .subscribeOn(Schedulers.io())
                .map(answer -> {
                    // optString gives an empty text when data is missing. If data is an object, it
                    // gives that object's JSON text.
                    String data = answer == null ? null : answer.optString("data");
                    // Only a non-empty answer replaces the kept config.
                    if (data != null && !data.isEmpty()) {
                        MMKVHelper.getKV().encode(KV_KEY, data);
                    }
                    return data;
                })
                .subscribe(new SimpleSubscriber<String>());
    }
}
