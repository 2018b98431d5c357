/*
 * Sends the openid and unionid given at construction to a fixed endpoint through FreedomApi's
 * proxy call and reports whether the binding succeeded. The reply is logged and mapped on the IO
 * scheduler. The mapper emits BIND_WX_SUCCESS or null, and the value is delivered on the main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetWXBindCode extends RetrofitTask<String> {
    /**
     * The only non-null value the mapper returns.
     */
    public static final String BIND_WX_SUCCESS = "BIND_WX_SUCCESS";

    private Func1<Wrapper02, String> flatMap = new Func1<Wrapper02, String>() {
        @Override
        public String call(Wrapper02 wrapper02) {
            // The whole wrapper is logged before any check, so failed replies are logged too.
            Logger.td("GetWXBindCode", JsonUtils.toJson(wrapper02));
            // A non-zero resultcode, or an isbindsuccess that is missing (read as -1) or not 1,
            // yields null. Null therefore stands for every outcome except a confirmed binding.
            if(wrapper02.resultcode == 0){
                JSONObject json = (JSONObject) wrapper02.result;
                if(json.optInt("isbindsuccess", -1) == 1){
                    return BIND_WX_SUCCESS;
                }
            }
            return null;
        }
    };

    /**
     * Filled by the constructor; exeForObservable sends its params() map.
     */
    private RequestParams params = new RequestParams(true);

    public GetWXBindCode(String openid, String unionid) {
        params.put("openid", openid);
        params.put("unionid", unionid);
    }

    @Override
    public Observable<String> exeForObservable() {
        return api(FreedomApi.class).jobProxyForObservable("https://wxbind.example/wxbinding", params.params())
                .subscribeOn(Schedulers.io())
                .map(flatMap)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
