/*
 * Fetches the operations video config from ZpbbApi and turns the JSON response into an
 * OpVideoConfig on the io scheduler; OpVideoManager.preLoadVideo subscribes to it.
 */
package com.dortefen.bangjob.common.operations.video;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadConfigTask extends RetrofitTask<OpVideoConfig>{

    @Override
    public Observable<OpVideoConfig> exeForObservable() {
        return api(ZpbbApi.class).getVideoConfig()
                .map(new Func1<JSONObject, OpVideoConfig>() {
                    @Override
                    public OpVideoConfig call(JSONObject jsonObject) {
                        // The JSON object is turned back into a string and parsed again by
                        // JsonUtils into the config class.
                        return JsonUtils.getDataFromJson(jsonObject.toString(), OpVideoConfig.class);
                    }
                }).subscribeOn(Schedulers.io());
    }
}
