package com.dortefen.client.framework.rx.retrofit;

import android.text.TextUtils;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.adapter.JsonAdapter01;
import com.dortefen.client.framework.rx.retrofit.adapter.JsonAdapter02;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit api of an interface against the address of its {@link Host} annotation
 * (the test address when the app and the annotation are both in debug), over one shared
 * OkHttpClient with the app's interceptors; the apis are kept until the client is rebuilt.
 */
public class RetrofitApiFactory {

    private static final int TIME_OUT = 30;
    /**
     * One api per interface class. It is emptied whenever the client is rebuilt.
     */
    private static final ConcurrentHashMap<Class, Object> cacheMap = new ConcurrentHashMap<>();
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Wrapper01.class, new JsonAdapter01())
            .registerTypeAdapter(Wrapper02.class, new JsonAdapter02())
            .create();
    private static volatile OkHttpClient okHttpClient;

    public static <T> T createApi(Class<T> interfaceClass) {
        // Two threads that both miss can each build an api; the later put wins, and both are
        // usable.
        Object o = cacheMap.get(interfaceClass);
        if (o != null) {
            return (T) o;
        }
        Host host = interfaceClass.getAnnotation(Host.class);
        if (host == null) {
            throw new IllegalArgumentException("请在" + interfaceClass.getSimpleName() + "接口上添加host配置");
        }
        String baseUrl = "";
        // The test address is used only when both flags are on. An empty test address falls back
        // to the publish address.
        if (Docker.isDebug() && host.isDebug()) {
            baseUrl = host.test();
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = host.publish();
        }
        // Retrofit asks the converter factories in the order they were added and takes the first
        // one that accepts the type. Gson goes last because it accepts any type.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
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

    public static OkHttpClient getOkHttpClient() {
        // Double-checked locking. It relies on okHttpClient being volatile, so a thread never sees
        // a half-built client.
        if (okHttpClient == null) {
            synchronized (RetrofitApiFactory.class) {
                if (okHttpClient == null) {
                    // initOkHttpClient also locks the class. The lock is reentrant, so this nested
                    // call does not block.
                    initOkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * A new client (after a failed request); the apis built on the old one are dropped.
     */
    public static synchronized void initOkHttpClient() {
        // Application interceptors run in the order they are added. The network interceptor runs
        // only for requests that actually go to the network, not for answers served from the
        // cache.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new JobInterceptor())
                .addInterceptor(new JobEncryptInterceptor())
                .addInterceptor(new HandleErrorInterceptor())
                .addNetworkInterceptor(new JobNetworkInterceptor());
        // Without a global context the client has no cache, and the cache-time rewrite in
        // JobNetworkInterceptor has no effect.
        if (Docker.getGlobalContext() != null) {
            // 1024 * 1024 * 50 = 52,428,800 bytes, that is 50 MiB.
            builder.cache(new Cache(new File(Docker.getGlobalContext().getCacheDir(), "zcmCache"), 1024 * 1024 * 50));
        }
        okHttpClient = builder.build();
        // The map is cleared after the new client is set, so the next createApi builds on the new
        // client.
        cacheMap.clear();
    }
}
