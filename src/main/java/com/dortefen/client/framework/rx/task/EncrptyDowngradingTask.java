/*
 * Fetches the downgrading configuration from a fixed endpoint and installs its per-key domain and
 * cmd map in JobEncryptInterceptor. It also caches that map to a file and sets
 * Config.ENCRPTY_INTERFACE_DEBUG_MODE from isDowngrading. When the request or the result check
 * throws, the previously cached map is installed instead. On success the observable emits a single
 * null, delivered on the main thread.
 */
package com.dortefen.client.framework.rx.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.EncrptyZpbbRefres;
import com.dortefen.client.framework.rx.retrofit.JobEncryptInterceptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EncrptyDowngradingTask extends RetrofitTask<Void> {

    @Override
    public Observable<Void> exeForObservable() {
        FreedomApi freedomApi = api(FreedomApi.class);
        return freedomApi.postData("https://api.example/zcm/user/api/downgrading")
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Void>() {

                    @Override
                    public Void call(Wrapper02 wrapper) {
                        // A nonzero resultcode throws ErrorResult, which skips parsing and reaches
                        // doOnError, so the cached map is used instead.
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        try {
                            JSONObject resultJson = new JSONObject(wrapper.result.toString());
                            // optBoolean yields false when isDowngrading is absent.
                            boolean isDowngrading = resultJson.optBoolean("isDowngrading");

                            if (resultJson.has("zpbbRefers")) {
                                JSONObject refers = resultJson.optJSONObject("zpbbRefers");
                                // An absent, non-object or empty zpbbRefers leaves both the
                                // interceptor map and the cache file untouched.
                                if (refers != null && refers.length() != 0) {
                                    Iterator<String> iterator = refers.keys();
                                    Map<String, EncrptyZpbbRefres> encrptyZpbbRefresMap = new HashMap<>();
                                    while (iterator.hasNext()) {
                                        EncrptyZpbbRefres encrptyZpbbRefres = new EncrptyZpbbRefres();
                                        String refer = iterator.next();
                                        // Example: {"a":{"domainName":"x","cmd":"c"},"b":1} gives
                                        // a → domain x, cmd c. It gives b → empty domain and cmd,
                                        // because optJSONObject returns null for a non-object
                                        // value.
                                        JSONObject childJson = refers.optJSONObject(refer);
                                        String domain = "",
                                                cmd = "";
                                        if (childJson != null) {
                                            domain = childJson.optString("domainName");
                                            cmd = childJson.optString("cmd");
                                        }
                                        encrptyZpbbRefres.setCmd(cmd);
                                        encrptyZpbbRefres.setDomain(domain);
                                        encrptyZpbbRefresMap.put(refer, encrptyZpbbRefres);
                                    }
                                    // The new map replaces the interceptor's map in memory and is
                                    // also written to file, where doOnError reads it back after a
                                    // later failure.
                                    JobEncryptInterceptor.setEncrptyZpbbRefresMap(encrptyZpbbRefresMap);
                                    EncrptyZpbbRefres.writeObjectToFile(encrptyZpbbRefresMap);
                                }
                            }
                            // Runs only when parsing got this far; a JSONException thrown earlier
                            // skips it, leaving the flag as it was, and is only printed.
                            Config.ENCRPTY_INTERFACE_DEBUG_MODE = isDowngrading;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 请求失败时使用本地缓存的配置
                        Object obj = EncrptyZpbbRefres.readObjectFromFile();
                        // The instanceof check covers a missing or differently typed cache, and
                        // the cast of its values is unchecked. doOnError only reacts, so the error
                        // still reaches the subscriber.
                        if (obj != null && obj instanceof Map) {
                            Map<String, EncrptyZpbbRefres> encrptyZpbbRefresMap = (Map) obj;
                            Logger.d("EncrptyDowngrading", JsonUtils.toJson(encrptyZpbbRefresMap));
                            JobEncryptInterceptor.setEncrptyZpbbRefresMap(encrptyZpbbRefresMap);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
