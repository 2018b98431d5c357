/*
 * Sends this device's id to the push bind endpoint as an encrypted IM request. The single "params"
 * entry is encrypted with the endpoint path. If encryption throws, the task completes empty
 * without calling the server. Otherwise the raw response is only logged, and each response becomes
 * one null Void emission.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.framework.protoconfig.serviceapi.api.IMApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.AndroidUtil;

import java.util.LinkedHashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPushEntity extends RetrofitTask<Void> {

    @Override
    public Observable<Void> exeForObservable() {

        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // 1:device_id
        map.put("params", "1:" + AndroidUtil.getDeviceId(App.getApp()));
        String params;
        try {
            // The same path string is passed to the encryption helper, so the encrypted params
            // belong to this endpoint.
            params = IMUtils.encrypteToParams("/common/push/bind_entity", map, false);
        } catch (Exception e) {
            // An empty Observable completes at once, so callers see no error when encryption
            // fails.
            return Observable.empty();
        }

        return api(IMApi.class).bindPushEntity(params, "c1.0")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Void>() {
                    @Override
                    public Void call(String s) {
                        IMLog.log("[BindPushEntity] result : " + s);
                        // Void carries no data, so subscribers get onNext(null) followed by
                        // completion.
                        return null;
                    }
                });
    }
}
