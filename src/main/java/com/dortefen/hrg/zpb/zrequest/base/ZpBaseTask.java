package com.dortefen.hrg.zpb.zrequest.base;

import android.text.TextUtils;

import com.dortefen.hrg.platform.api.network.IHeaderFactory;
import com.dortefen.hrg.platform.api.network.ResponseDeserialization;
import com.dortefen.hrg.platform.api.network.ResponseDeserializationFactory;
import com.dortefen.hrg.utils.ParameterizedTypeImpl;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.hrg.zpb.zrequest.bean.ZpResponse;
import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncrypt;
import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncryptGenerator;
import com.dortefen.hrg.zrequest.exception.ServerApiException;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to the recruiting servers whose reply's data is a T. A subclass gives the url (and,
 * for the encrypted gateway, the command), adds its parameters in processParams, and exec sends
 * it: with a command the parameters go out through the app's IZpEncrypt and the reply comes back
 * through it. The reply is parsed by the app's ResponseDeserializationFactory (else as a
 * ZpResponse), and one that getResponseException refuses ends the observable with that error.
 */
public abstract class ZpBaseTask<T> {
    /**
     * Always upper-case. send posts a form only for "POST", and sends any other method as a GET
     * with the parameters in the query.
     */
    private String method = "GET";
    private String url;
    /**
     * A later put replaces a key's earlier value. The map is never cleared, so every subscription
     * runs processParams again over the same map.
     */
    private final Map<String, Object> params = new HashMap<>();

    public ZpBaseTask<T> method(String method) {
        setMethod(method);
        return this;
    }

    public void setMethod(String method) {
        // A null or empty method keeps the current one.
        if (!TextUtils.isEmpty(method)) {
            this.method = method.toUpperCase();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    private String cmd;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * The command of the encrypted gateway (as set, or a subclass's own); none for a plain request.
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * The key send hands to OkHttpFactory to choose the client.
     */
    public String getBusinessTag() {
        return "";
    }

    public boolean isZCM() {
        return false;
    }

    /**
     * Adds the request's parameters; called by exec before sending.
     */
    protected void processParams() {
    }

    public void addParams(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    /**
     * Unless encrypted, send writes values with String.valueOf, so a null value goes out as the
     * text "null".
     */
    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * The error a reply stands for, null when it is a success.
     */
    protected RuntimeException getResponseException(IBaseResponse<T> response) {
        // A deserializer registered for the url's host decides on its own, including for a null
        // reply.
        ResponseDeserialization deserialization = deserialization(getUrl());
        if (deserialization != null) {
            return deserialization.checkResponseException(response);
        }
        if (response == null) {
            // Reached for text that did not parse, since JsonUtils gives null for it.
            return new ServerApiException(Integer.MIN_VALUE, "数据解析失败！");
        }
        // Only code 0 is success. Any other code fails with the server's code and message.
        return response.getCode() == 0 ? null : new ServerApiException(response.getCode(), response.getMessage());
    }

    public Observable<IBaseResponse<T>> exec() {
        // map runs on the thread that emits, here the io thread of requestBody. A thrown error
        // ends the observable through onError.
        return requestBody().map(new Function<String, IBaseResponse<T>>() {
            @Override
            public IBaseResponse<T> apply(String body) {
                // Resolved from the runtime class. A raw subclass gives Object, and the data is
                // then read as Gson's default maps, lists and doubles.
                Type dataType = dataType();
                ResponseDeserialization deserialization = deserialization(getUrl());
                // Without a deserializer the text is read as a ZpResponse whose data has the type
                // resolved above.
                IBaseResponse<T> response = deserialization != null
                        ? deserialization.<IBaseResponse<T>>deserialization(body, dataType)
                        : JsonUtils.<IBaseResponse<T>>fromJson(body, new ParameterizedTypeImpl(null, ZpResponse.class, dataType));
                // Without a deserializer a null reply always yields an error, so it never reaches
                // the return.
                RuntimeException error = getResponseException(response);
                if (error != null) {
                    throw error;
                }
                return response;
            }
        });
    }

    /**
     * Sends the request on an io thread and gives the reply's text, decrypted for a command.
     */
    Observable<String> requestBody() {
        // Nothing is sent until subscription, and each subscription sends the request again.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Runs on the io thread just before sending, once per subscription.
                processParams();
                return send(method, getUrl(), getCmd(), getBusinessTag(), params, hashCode());
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Shared with ZpStringTask. It blocks until the reply arrives, so it must run off the main
     * thread.
     */
    static String send(String method, String url, String cmd, String businessTag, Map<String, Object> params, int hash) throws Exception {
        IZpEncrypt encrypt = null;
        // A command with no generator registered, or one that gives null, is sent and read
        // unencrypted.
        if (!TextUtils.isEmpty(cmd)) {
            IZpEncryptGenerator generator = service(IZpEncryptGenerator.class);
            encrypt = generator == null ? null : generator.generation();
        }
        // From here on only sent is used, so the headers and the body both see the encrypted
        // parameters.
        Map<String, Object> sent = encrypt == null ? params : encrypt.encrypt(params, cmd);
        Request.Builder builder = new Request.Builder();
        IHeaderFactory headerFactory = service(IHeaderFactory.class);
        if (headerFactory != null) {
            // Headers come after encryption because the factory is given the final parameters. The
            // task's hashCode goes to it as text.
            Map<String, String> headers = headerFactory.getHeaders(String.valueOf(hash), url, new HashMap<String, String>(), sent);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : sent.entrySet()) {
                // Every value is sent as text via String.valueOf.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.url(url).post(form.build());
        } else {
            // HttpUrl.get throws for a url that is not http or https. The parameters are added
            // after any query already in the url.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : sent.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.url(httpUrl.build());
        }
        OkHttpFactory factory = service(OkHttpFactory.class);
        // With no factory, or a null client, every request builds a new default OkHttpClient, each
        // with its own connection pool.
        OkHttpClient client = factory == null ? null : factory.get(businessTag);
        if (client == null) {
            client = new OkHttpClient();
        }
        // try-with-resources closes the response and its body on every path, including the throw
        // below.
        try (Response response = client.newCall(builder.build()).execute()) {
            // Only 2xx replies are read. Others fail with the HTTP status code.
            if (!response.isSuccessful()) {
                throw new ServerApiException(response.code(), response.message());
            }
            // string() reads the whole body into memory and can be called only once.
            String body = response.body() == null ? "" : response.body().string();
            // Logs the raw text, before decryption.
            Logger.d("ZpBaseTask", url + " " + body);
            // The IZpEncrypt that encrypted the parameters also reads the reply.
            return encrypt == null ? body : encrypt.decryptOrSafecode(body, cmd, true);
        }
    }

    private static ResponseDeserialization deserialization(String url) {
        ResponseDeserializationFactory factory = service(ResponseDeserializationFactory.class);
        return factory == null ? null : factory.get(url == null ? null : HttpUrl.get(url).host());
    }

    /**
     * A lookup that throws counts as not registered.
     */
    static <S> S service(Class<S> api) {
        try {
            return ServiceProvider.getService(api);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The type the subclass gives for T, followed through generic subclasses.
     */
    private Type dataType() {
        // Maps each superclass's type variables to what its subclass passes. A bare variable
        // already bound lower down is replaced by its binding.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        // For class A<X> extends ZpBaseTask<X> and B extends A<User>, B binds X to User, then A
        // binds T to X, which resolves to User. An anonymous new ZpBaseTask<User>() {} gives User
        // directly.
        Class<?> type = getClass();
        while (type != null && type != ZpBaseTask.class) {
            Type superType = type.getGenericSuperclass();
            Class<?> superClass = type.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = superClass.getTypeParameters();
                for (int i = 0; i < arguments.length; i++) {
                    Type argument = arguments[i];
                    // Only a bare type variable is resolved. One nested in a type such as List<X>
                    // is kept as it is.
                    bound.put(variables[i], argument instanceof TypeVariable && bound.containsKey(argument) ? bound.get(argument) : argument);
                }
            }
            type = superClass;
        }
        Type data = bound.get(ZpBaseTask.class.getTypeParameters()[0]);
        // No binding, or a variable left unresolved, falls back to Object.
        return data == null || data instanceof TypeVariable ? Object.class : data;
    }
}
