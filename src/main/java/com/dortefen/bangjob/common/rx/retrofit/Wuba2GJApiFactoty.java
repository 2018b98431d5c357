/*
 * Builds and caches Retrofit service implementations that all share one static OkHttpClient
 * carrying an interceptor for a given uid and code. The constructor stores both values and
 * rebuilds the shared client. createApi reads the interface's Host annotation for its base URL and
 * caches the built service per interface class. Rebuilding the client clears that cache, so later
 * createApi calls bind to the new client. The interceptor calls initOkHttpClient on failed
 * requests, so a reset can happen from inside a network call.
 */
package com.dortefen.bangjob.common.rx.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dortefen.bangjob.App;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ByteArrayConverterFactory;
import com.dortefen.client.framework.rx.retrofit.JSONObjectResponseConverterFactory;
import com.dortefen.client.framework.rx.retrofit.JobNetworkInterceptor;
import com.dortefen.client.framework.rx.retrofit.StringResponseConverterFactory;
import com.dortefen.client.framework.rx.retrofit.adapter.JsonAdapter01;
import com.dortefen.client.framework.rx.retrofit.adapter.JsonAdapter02;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Wuba2GJApiFactoty {

    /**
     * This static map is shared by every instance. Entries created after a new factory is
     * constructed use that factory's client.
     */
    private static final ConcurrentHashMap<Class, Object> cacheMap = new ConcurrentHashMap<>();
    private String mGJUid;
    private String mSSCODE;
    private static OkHttpClient okHttpClient = null;
    private static final int TIME_OUT = 30;
    private static File cacheFile = new File(FileUtil.getAppCacheDir(App.getApp()), "zcmCache");
    /**
     * The disk cache holds 1024*1024*50 = 52,428,800 bytes in the zcmCache directory and is reused
     * by every rebuilt client.
     */
    private static Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
    /**
     * This Gson carries custom adapters for Wrapper01 and Wrapper02 and backs the last converter
     * added below.
     */
    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Wrapper01.class, new JsonAdapter01())
            .registerTypeAdapter(Wrapper02.class, new JsonAdapter02())
            .create();

    public Wuba2GJApiFactoty(String gjUid, String sscode) {
        mGJUid = gjUid;
        mSSCODE = sscode;
        initOkHttpClient();
    }

    public <T> T createApi(Class<T> interfaceClass) {

        Object o = cacheMap.get(interfaceClass);
        if (o != null) {
            return (T) o;
        }

        Host host = interfaceClass.getAnnotation(Host.class);
        if (host == null) {
            throw new IllegalArgumentException("请在" + interfaceClass.getSimpleName() + "接口上添加host配置");
        }
        String baseUrl = "";
        // The test URL is used only when both the app and the annotation are in debug. An empty
        // test URL still falls back to the publish URL.
        if (Docker.isDebug() && host.isDebug()) {
            baseUrl = host.test();
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = host.publish();
        }

        // Retrofit tries converters in the order they were added, so byte array, JSONObject and
        // String bodies are handled before Gson. Gson accepts any type, so it must stay last.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ByteArrayConverterFactory.create())
                .addConverterFactory(JSONObjectResponseConverterFactory.create())
                .addConverterFactory(StringResponseConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        T t = retrofit.create(interfaceClass);
        cacheMap.put(interfaceClass, t);
        return t;
    }

    public static void clearCacheMap() {
        cacheMap.clear();
    }

    public void initOkHttpClient() {
        Log.d("RetrofitApiFactory", "--initOkHttpClient--");
        // Each call replaces the static client, so all instances share whichever client was built
        // last. This factory is handed to the interceptor so it can trigger the rebuild.
        okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new Wuba2GJApiInterceptor(mGJUid, mSSCODE, this))
                .addNetworkInterceptor(new JobNetworkInterceptor())
                .build();
        clearCacheMap();
    }
}
