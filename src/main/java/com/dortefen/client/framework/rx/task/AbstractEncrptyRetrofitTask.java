/*
 * Base for tasks that send a command and a JSON-serialised parameter map through EncryptDomainApi
 * and receive a Wrapper02. Construction creates the API, rejects an empty cmd and resolves the
 * domain from getRetrofitBaseUrl unless a domain was passed in. Subclasses then add parameters and
 * build their observable from one of the three encrypt methods. All three build the same request
 * map and subscribe on the io scheduler.
 */
package com.dortefen.client.framework.rx.task;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.EncryptDomainApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.user.User;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

@Deprecated
public abstract class AbstractEncrptyRetrofitTask<T> extends RetrofitTask<T> {

    /**
     * Form key under which cmd is sent, alongside uid and hbody.
     */
    public static final String ENCRYPT_CMD = "uniqueness_request_cmd";

    protected EncryptDomainApi encryptDomainApi;

    protected String cmd;
    protected String domain;
    protected Map<String, Object> map;
    private String TAG;

    public AbstractEncrptyRetrofitTask(String cmd) {
        this.cmd = cmd;
        init();
    }

    public AbstractEncrptyRetrofitTask(String domain, String cmd) {
        this.cmd = cmd;
        this.domain = domain;
        init();
    }

    /**
     * Runs from the constructor, so getRetrofitBaseUrl is called before subclass fields are
     * initialised and must not depend on them.
     */
    private void init() {
        TAG = "AbsNetTask_" + this.getClass().getSimpleName();
        /**
         * 如果有特殊需求希望自定义Api,参照{@link RetrofitApiFactory}的实现
         */
        this.encryptDomainApi = RetrofitApiFactory.createApi(EncryptDomainApi.class);

        if (TextUtils.isEmpty(cmd)) {
            ZCMTrace.traceDev("dev_encrpty_interface_task_error_construt");
            throw new IllegalStateException("request's cmd is empty~!");
        }
        initialBaseUrl();
    }

    private void initialBaseUrl(){
        // A negative base-url id is rejected even when a domain was given explicitly.
        if (getRetrofitBaseUrl() < 0){
            ZCMTrace.traceDev("dev_encrpty_interface_task_error_initurl");
            throw new IllegalStateException("please init RetrofitBaseUrl~!");
        }

        // A domain passed to the two-argument constructor skips the lookup.
        if (!TextUtils.isEmpty(domain)){
            return;
        }

        // The config flag chooses between the debug and the normal domain for the same id.
        if (Config.ENCRPTY_INTERFACE_DEBUG_MODE){
            domain = DomainConfig.getDebugDomain(getRetrofitBaseUrl());
        }else{
            domain = DomainConfig.getDomain(getRetrofitBaseUrl());
        }
    }

    protected abstract int getRetrofitBaseUrl();

    /**
     * Replaces the whole map, so parameters added earlier through addParams are dropped.
     */
    public Observable<T> exeForObservable(Map<String, Object> params) {
        this.map = params;
        return exeForObservable();
    }

    protected Observable<Wrapper02> encrptyExeForObservable(){
        return encryptDomainApi
                .encryptForObservable(domain, getRequestParams())
                .subscribeOn(Schedulers.io());
    }


    protected Observable<Wrapper02> encryptCacheExeForObservable(){
        return encryptDomainApi
                .encryptCacheData(domain, getRequestParams())
                .subscribeOn(Schedulers.io());
    }

    protected Observable<Wrapper02> encryptMaxCacheExeForObservable(){
        return encryptDomainApi
                .encryptMaxCacheData(domain, getRequestParams())
                .subscribeOn(Schedulers.io());
    }

    public void setParams(Map<String, Object> params) {
        // A null map is ignored and the previous parameters are kept, unlike
        // exeForObservable(Map), which stores whatever it is given.
        if (params == null) {
            Logger.td(TAG, "setParams: is null");
            return;
        }
        this.map = params;
        Logger.td(TAG, "setParams: " + JsonUtils.toJson(params));
    }

    public Map<String, Object> addParams(String key, Object value) {

        if (map == null) {
            map = new HashMap<>();
        }

        // Null keys or values are skipped with a log, but the map is still created, so the return
        // value is never null.
        if (key == null || value == null) {
            Logger.td(TAG, "addParams: key or value is null");
            return map;
        }

        map.put(key, value);
        Logger.td(TAG, "addParams: key=" + key + "  value=" + value.toString());
        return map;
    }

    protected Map<String, Object> getRequestParams() {
        if (map == null) {
            map = new HashMap<>();
        }

        // An empty map gets the uid so that hbody is never just {}; a non-empty map carries uid
        // inside hbody only if the caller added it.
        if (map.keySet().size() == 0) {
            map.put(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        }

        // The map is read when the observable is built, so parameters must be set before that; for
        // example, {sessionId=a} becomes {"sessionId":"a"} and is sent with uid and cmd.
        String hbody = JsonUtils.toJson(map);

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        requestParams.put(ENCRYPT_CMD, cmd);
        requestParams.put(EncrptyInterceptorModel.HBODY, hbody);

        return requestParams;
    }
}
