/*
 * Encrypted request task that first checks a fallback configuration keyed by domain plus path. On
 * a match it puts the JSON parameters, the user id and the configured command into a new send map
 * and posts it to the configured host. Otherwise it posts the usual request parameters to domain
 * plus path. Work runs on the IO scheduler, and results are delivered on the Android main thread.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.DemotionInterfaceConfig;
import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.protoconfig.constant.vo.DemotionPortVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基础加密RetrofitTask
 */
class DemotionEncrptyRetrofitTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    private final String TAG = "jsEncrptyResponse:DemotionEncrptyRetrofitTask";

    public DemotionEncrptyRetrofitTask(String domain,String path,Map<String, Object> params){
        super(domain,path);
        setParams(params);
        // Field initializers run right after super(...) returns, so the "" default is applied
        // first and this assignment keeps the caller's path.
        this.path = path;
    }

    private String path = "";

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return DomainConfig.getRetrofitBaseUrl(domain);
    }

    /**
     * 命中降级配置时按降级接口发送加密请求，否则按原地址发送
     */
    @Override
    protected Observable<Wrapper02> encrptyExeForObservable() {
        DemotionPortVo mPortVo = DemotionInterfaceConfig.getDemotionPortVo(domain + path);
        if (mPortVo != null) {
            if (map == null) {
                Logger.td(TAG,"DemotionNewBaseEncryptTask map is null ");
                // A missing parameter map returns an error Observable, so the subscriber's onError
                // is called.
                return Observable.error(new IllegalArgumentException("DemotionNewBaseEncryptTask map is null"));
            }
            String body = JsonUtils.toJson(map);

            Map<String, Object> sendMap = new HashMap<>();
            sendMap.put(EncrptyInterceptorModel.UID, User.getInstance().getUid());
            sendMap.put("uniqueness_request_cmd", mPortVo.cmd);
            sendMap.put(EncrptyInterceptorModel.HBODY, body);
            // This overwrites the inherited domain field, so getRetrofitBaseUrl and any later
            // lookup on this task use the fallback host, not the original one.
            domain = DomainConfig.getDomain(mPortVo.urlHost);
            // The fallback request targets the host alone, without the path.
            return encryptDomainApi.encryptForObservable(domain, sendMap).subscribeOn(Schedulers.io());
        }

        return encryptDomainApi.encryptForObservable(domain + path, getRequestParams()).subscribeOn(Schedulers.io());
    }
}
