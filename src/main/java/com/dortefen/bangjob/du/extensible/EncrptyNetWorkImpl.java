/*
 * Sends an encrypted request for a script through EncrptyRetrofitTask and returns the outcome
 * through the callback as JSON. call takes host, path and a JSON parameter string that becomes the
 * request parameter map. On the main thread the response's result is rebuilt from its own text.
 * The subscriber then reports type "1" with the Base64 of the whole wrapper, or type "2" with
 * empty data on any error.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.Base64.Base64;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

public class EncrptyNetWorkImpl extends IGeneral {

    private final String TAG = "jsEncrptyResponse";

    @Override
    public void call(final ICallback callback, Object... args) throws Exception {

        Logger.td(TAG, "调用网络请求");

        // Each argument is cast to String directly; a missing index or any other type throws out
        // of call before a request is made.
        String domain = (String) args[0];  //host
        String path = (String) args[1];    //path
        String reqParam = (String) args[2];    //params

        //post参数
        Map<String, Object> params = JsonUtils.getDataFromJson(reqParam, Map.class);

        EncrptyRetrofitTask encrptyRetrofitTask = new EncrptyRetrofitTask(domain, path, params);
        encrptyRetrofitTask.exeForObservable()
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper) {
                        // A JSONObject or JSONArray result is replaced by one parsed again from
                        // its own text; any other result value, and a null result, passes
                        // unchanged.
                        if (wrapper.result != null){
                            if (wrapper.result instanceof JSONObject){
                                wrapper.result = JsonUtils.getJsonObject(wrapper.result.toString());
                            }else if (wrapper.result instanceof JSONArray){
                                wrapper.result = JsonUtils.getJsonArray(wrapper.result.toString());
                            }
                        }
                        return wrapper;
                    }
                })
                .subscribe(new SimpleSubscriber<Wrapper02>() {

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the task and from the map step all reach here and produce
                        // the same type "2" payload.
                        super.onError(e);
                        NetWorkImpl.Result result = new NetWorkImpl.Result();
                        result.result_type = "2";
                        result.result_data = "";
                        callback.callBack(JsonUtils.toJson(result));
                    }

                    @Override
                    public void onNext(Wrapper02 wrapper) {
                        super.onNext(wrapper);
                        NetWorkImpl.Result result = new NetWorkImpl.Result();
                        result.result_type = "1";
                        // The script must Base64-decode result_data to get the wrapper JSON.
                        result.result_data = Base64.encodeBase64String(JsonUtils.toJson(wrapper));
                        Logger.d(TAG, JsonUtils.toJson(wrapper));
                        callback.callBack(JsonUtils.toJson(result));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

}
