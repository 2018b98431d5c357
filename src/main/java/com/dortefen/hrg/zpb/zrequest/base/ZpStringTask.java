package com.dortefen.hrg.zpb.zrequest.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * A request like ZpBaseTask's whose reply is handed on as its text.
 */
public abstract class ZpStringTask {
    /**
     * Upper-cased like ZpBaseTask's method: only "POST" posts a form, and anything else goes as a
     * GET.
     */
    private String method = "GET";
    private String url;
    private final Map<String, Object> params = new HashMap<>();

    public ZpStringTask method(String method) {
        if (!TextUtils.isEmpty(method)) {
            this.method = method.toUpperCase();
        }
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * null means a plain request. A subclass that returns a command gets its parameters encrypted
     * and its reply decrypted in send.
     */
    public String getCmd() {
        return null;
    }

    public String getBusinessTag() {
        return "";
    }

    protected void processParams() {
    }

    public void addParams(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Nothing is parsed or checked. A 2xx reply's text is emitted as it is, and another status
     * ends with ServerApiException.
     */
    public Observable<String> exec() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Runs on the io thread on every subscription, over the same parameter map.
                processParams();
                return ZpBaseTask.send(method, getUrl(), getCmd(), getBusinessTag(), params, hashCode());
            }
        }).subscribeOn(Schedulers.io());
    }
}
