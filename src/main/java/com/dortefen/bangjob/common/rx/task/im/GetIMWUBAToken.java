/*
 * Requests an IM token through the encrypted task framework, adding the constructor's six values
 * as request parameters. The response wrapper is delivered on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GetIMWUBAToken extends DemotionNewBaseEncryptTask<Wrapper02> {
    private long uid;// 用户ID
    private int source;// 对应的业务线
    private String clientType;// 客户端类型
    private String appToken;// 用户设备号
    private int ttl;//：token有效期 单位 秒
    private int isdebug;//调试模式

    public GetIMWUBAToken(long uid, int source, String clientType, String appToken, int ttl, int isdebug) {
        // The constructor only stores its values. processParams, called by the base class, turns
        // them into request parameters.
        super(JobRetrofitEncrptyInterfaceConfig.MES_GET_IMTOKENCHECK);
        this.uid = uid;
        this.source = source;
        this.clientType = clientType;
        this.appToken = appToken;
        this.ttl = ttl;
        this.isdebug = isdebug;
    }

    @Override
    protected void processParams() {
        // The parameter names here are the keys the server receives, so renaming them changes the
        // request.
        addParams("uid", uid);
        addParams("source", source);
        addParams("clientType", clientType);
        addParams("appToken", appToken);
        addParams("ttl", ttl);
        addParams("isdebug", isdebug);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // Callers that chain a map after this, as GetIMToken does, run that map on the main
        // thread.
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }
}
