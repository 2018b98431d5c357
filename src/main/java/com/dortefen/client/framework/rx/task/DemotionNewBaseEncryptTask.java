/*
 * Sends an encrypted form request either to a demotion endpoint or to the normal one.
 * encrptyExeForObservable returns the raw Wrapper02, and exeForObservable returns a mapped result.
 * Both call processParams, then look up a DemotionPortVo keyed by domain + path. If one exists,
 * the params map goes as a JSON hbody, with the uid and the config's cmd, to the host named by
 * urlHost; otherwise getRequestParams goes to domain + path. Every request runs on the io
 * scheduler.
 */
package com.dortefen.client.framework.rx.task;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.DemotionInterfaceConfig;
import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.protoconfig.constant.vo.DemotionPortVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.user.User;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 表单加密task，支持降级接口：存在降级配置时走降级接口，否则走原接口
 */
public abstract class DemotionNewBaseEncryptTask<T> extends NewBaseEncryptTask<T> {

    /**
     * 接口地址
     */
    protected String path = "";

    /**
     * Uses cacheExpiredTime 0 and, through the next constructor, requestMaxTimes 20.
     */
    public DemotionNewBaseEncryptTask(String path) {
        this(path, 0);
    }

    public DemotionNewBaseEncryptTask(String path, int cacheExpiredTime) {
        this(path, cacheExpiredTime, 20);
    }

    public DemotionNewBaseEncryptTask(String path, int cacheExpiredTime, int requestMaxTimes) {
        super("default", cacheExpiredTime, requestMaxTimes);
        // The superclass constructor receives "default"; the given path is kept in this class's
        // own path field, which both methods below append to domain.
        this.path = path;
    }

    @Override
    protected Observable<Wrapper02> encrptyExeForObservable() {
        // processParams runs before domain and map are read below.
        processParams();
        // A null result means no demotion is configured for this URL, so the normal endpoint is
        // used.
        DemotionPortVo demotionPortVo = DemotionInterfaceConfig.getDemotionPortVo(domain + path);
        if (demotionPortVo != null) {
            // With a demotion config but no params, an error Observable is returned.
            if(this.map == null){
                Logger.d(TAG, "DemotionNewBaseEncryptTask map is null ");
                return Observable.<Wrapper02>error(new IllegalStateException("DemotionNewBaseEncryptTask map is null"));
            }
            // The whole map travels as one JSON string, and the route is picked by the config's
            // cmd rather than by a path.
            String hbody = JsonUtils.toJson(this.map);
            Map<String, Object> params = new HashMap<>();
            params.put(EncrptyInterceptorModel.UID, User.getInstance().getUid());
            params.put("uniqueness_request_cmd", demotionPortVo.cmd);
            params.put(EncrptyInterceptorModel.HBODY, hbody);
            // domain is reassigned to the demotion host, so later reads of domain on this instance
            // see that host.
            domain = DomainConfig.getDomain(demotionPortVo.urlHost);
            return this.encryptDomainApi
                    .encryptForObservable(domain, params)
                    .subscribeOn(Schedulers.io());
        }
        // This branch returns the Wrapper02 unmapped and still on the io thread.
        return this.encryptDomainApi
                .encryptForObservable(domain + path, getRequestParams())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<T> exeForObservable() {
        // Same routing as above, but both branches map through getMapFunc and deliver on the
        // Android main thread.
        processParams();
        DemotionPortVo demotionPortVo = DemotionInterfaceConfig.getDemotionPortVo(domain + path);
        if(demotionPortVo != null){
            if(this.map == null){
                Logger.d(TAG, "DemotionNewBaseEncryptTask map is null ");
                return Observable.<T>error(new IllegalStateException("DemotionNewBaseEncryptTask map is null"));
            }
            String hbody = JsonUtils.toJson(this.map);
            Map<String, Object> params = new HashMap<>();
            params.put(EncrptyInterceptorModel.UID, User.getInstance().getUid());
            params.put("uniqueness_request_cmd", demotionPortVo.cmd);
            params.put(EncrptyInterceptorModel.HBODY, hbody);
            domain = DomainConfig.getDomain(demotionPortVo.urlHost);
            return this.encryptDomainApi
                    .encryptForObservable(domain, params)
                    .subscribeOn(Schedulers.io())
                    .map(getMapFunc())
                    .observeOn(AndroidSchedulers.mainThread());
        }else{
            return this.encryptDomainApi
                    .encryptForObservable(domain + path, getRequestParams())
                    .subscribeOn(Schedulers.io())
                    .map(getMapFunc())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
