/*
 * Fetches a URL plus an IM token and uid from the server for the current user and device, and
 * turns them into a SmartServerUrl. The request runs on the io scheduler and the result is
 * delivered on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.bangjob.App;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.AndroidUtil;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetSmartServerUrl extends RetrofitTask<GetSmartServerUrl.SmartServerUrl> {

    private GanjiZhaocaimaoApi ganjiApi;

    public GetSmartServerUrl() {
        ganjiApi = api(GanjiZhaocaimaoApi.class);
    }

    @Override
    public Observable<SmartServerUrl> exeForObservable() {

        // The third argument is Integer.MAX_VALUE, passed as given to getSmartServerUrl.
        return ganjiApi.getSmartServerUrl(User.getInstance().getUid(), AndroidUtil.getDeviceId(App.getApp()), Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, SmartServerUrl>() {
                    @Override
                    public SmartServerUrl call(Wrapper02 wrapper02) {

                        // A missing or non-object result, a missing "url" key, or any exception
                        // while reading gives null, not an error. Subscribers must therefore
                        // handle a null SmartServerUrl.
                        try {
                            JSONObject result = (JSONObject) wrapper02.result;

                            if (result != null && result.has("url")) {
                                SmartServerUrl smartServerUrl = new SmartServerUrl();
                                smartServerUrl.url = result.optString("url");
                                // The server keys "imToken" and "uid" fill zcm_token and zcm_uid,
                                // and optString yields an empty string for absent keys.
                                smartServerUrl.zcm_token = result.optString("imToken");
                                smartServerUrl.zcm_uid = result.optString("uid");
                                return smartServerUrl;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static class SmartServerUrl {
        public String url;
        public String zcm_token;
        public String zcm_uid;
    }
}
