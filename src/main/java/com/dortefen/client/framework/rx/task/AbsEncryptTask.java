package com.dortefen.client.framework.rx.task;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.EncryptDomainApi;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.user.User;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A request to domain + path (the interceptors encrypt it by its address). With a command
 * (getCmd) the params go as one JSON text (hbody) beside uid and the command; without one, as
 * form fields. The answer (Wrapper02) becomes T in deserializeByGenericType: by default an
 * ErrorResult for a non-zero code, else the result read as T (Void: null, String: its text,
 * Wrapper02: the answer itself).
 */
public abstract class AbsEncryptTask<T> extends RetrofitTask<T> {

    private static final Gson GSON = new Gson();

    protected final String TAG = getClass().getSimpleName();
    protected String domain;
    protected String path;
    protected Map<String, Object> map;
    /**
     * The page a paged request asks for and its length; the subclass sends them in processParams.
     */
    protected int pageIndex = 0;
    protected int pageSize = 20;

    public AbsEncryptTask(String url) {
        this(url, "");
    }

    public AbsEncryptTask(String domain, String path) {
        this.domain = domain;
        this.path = path == null ? "" : path;
    }

    /**
     * Where a task adds its params (addParams), before each request.
     */
    protected void processParams() {
    }

    /**
     * The command of the encrypted interface; none by default.
     */
    public String getCmd() {
        return null;
    }

    /**
     * true: an interface of the zpbb domain, whose params go as form fields.
     */
    public boolean isZpbb() {
        return false;
    }

    public boolean isEncrypt() {
        return true;
    }

    /**
     * The server asks for a safety check (code 302302): its session goes to the check screen,
     * as the encrypt interceptor does for its own answers.
     */
    public static void obtainVercode(JSONObject data) {
        String sessionId = data == null ? null : data.optString("sessionId");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        AntiCheatValidateCheckTask.Model model = new AntiCheatValidateCheckTask.Model();
        model.setSessionId(sessionId);
        RxBus.getInstance().postEvent(new SimpleEvent<>("show_safety_vercode_check", model));
    }

    public Map<String, Object> addParams(String key, Object value) {
        if (map == null) {
            map = new HashMap<>();
        }
        if (key != null && value != null) {
            map.put(key, value);
        }
        return map;
    }

    public void setParams(Map<String, Object> params) {
        if (params != null) {
            this.map = params;
        }
    }

    protected Map<String, Object> getRequestParams() {
        if (map == null) {
            map = new HashMap<>();
        }
        String cmd = getCmd();
        if (TextUtils.isEmpty(cmd) || isZpbb()) {
            return map;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        requestParams.put(AbstractEncrptyRetrofitTask.ENCRYPT_CMD, cmd);
        requestParams.put(EncrptyInterceptorModel.HBODY, JsonUtils.toJson(map));
        return requestParams;
    }

    @Override
    public Observable<T> exeForObservable() {
        processParams();
        return api(EncryptDomainApi.class)
                .encryptForObservable(domain + path, getRequestParams())
                .subscribeOn(Schedulers.io())
                .map(this::deserialize)
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected T deserialize(Wrapper02 wrapper02) {
        return deserializeByGenericType(wrapper02, wrapper02.result == null ? null : wrapper02.result.toString());
    }

    public T deserializeByGenericType(Wrapper02 wrapper02, String data) {
        if (wrapper02.resultcode != 0) {
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
        Type type = resultType();
        if (type == null || type == Void.class) {
            return null;
        }
        if (type == Wrapper02.class) {
            return (T) wrapper02;
        }
        if (type == String.class) {
            return (T) data;
        }
        if (data == null) {
            return null;
        }
        try {
            return GSON.fromJson(data, type);
        } catch (Exception e) {
            Logger.te(TAG, e.getClass().getSimpleName() + " : " + data);
            throw new ErrorResult(ResultCode.PARSE_ERROR, e.getMessage());
        }
    }

    /**
     * T as the task class (or one of its parents) gives it to AbsEncryptTask.
     */
    protected Type resultType() {
        Class<?> clz = getClass();
        while (clz != null && clz.getSuperclass() != AbsEncryptTask.class) {
            clz = clz.getSuperclass();
        }
        if (clz == null || !(clz.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        return ((ParameterizedType) clz.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * A task built by its calls (address, params, the type the answer is read as), for a request
     * that needs no class of its own; its answer comes as an Object of that type.
     */
    public static class Builder<T> {
        private String url;
        private boolean encrypt = true;
        private Class<T> type;
        private final Map<String, Object> params = new HashMap<>();

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder<T> setParams(Map<String, ?> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder<T> addParams(String key, Object value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder<T> setType(Class<T> type) {
            this.type = type;
            return this;
        }

        public AbsEncryptTask<Object> create() {
            AbsEncryptTask<Object> task = new AbsEncryptTask<Object>(url) {
                @Override
                public boolean isEncrypt() {
                    return encrypt;
                }

                @Override
                protected Type resultType() {
                    return type;
                }
            };
            task.setParams(new HashMap<>(params));
            return task;
        }
    }
}
