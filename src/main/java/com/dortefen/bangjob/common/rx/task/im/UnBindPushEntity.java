/*
 * Unbinds this device from push by sending an encrypted request with the device id. The server's
 * reply string is only logged.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.framework.protoconfig.serviceapi.api.IMApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.AndroidUtil;

import java.util.LinkedHashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UnBindPushEntity extends RetrofitTask<Void> {
    @Override
    public Observable<Void> exeForObservable() {
        LinkedHashMap<String, String> bizParams = new LinkedHashMap<>();

        String deviceId = AndroidUtil.getDeviceId(App.getApp());
        // The single "params" value is "1:" followed by the device id, for example "1:abc" for
        // device id "abc".
        bizParams.put("params", "1:" + deviceId);

        String composeParams = null;
        try {
            composeParams = IMUtils.encrypteToParams("/common/push/unbind_entity", bizParams, false);
        } catch (Exception e) {
            // If encryption throws, the task returns an empty Observable that completes at once
            // with no emission and no error. Callers cannot tell this apart from a skipped call.
            return Observable.empty();
        }

        return RetrofitApiFactory.createApi(IMApi.class)
                .unBindPushEntity(composeParams, "c1.0")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Void>() {
                    @Override
                    public Void call(String result) {
                        // The response body is only logged and never parsed, so a failure reported
                        // inside it still ends in normal completion.
                        IMLog.log("[UnBindPushEntity] result : " + result);

                        // Emits a single null as the Void value once the response arrives.
                        return null;
                    }
                });
    }
}
