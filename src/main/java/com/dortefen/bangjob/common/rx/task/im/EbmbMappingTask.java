/*
 * Resolves rows of ids into key-to-value id mappings through an encrypted request. It shares one
 * static UnSafeResultSet across all instances, which caches results and merges concurrent requests
 * for the same targets string. exeForObservable turns each origin row into a targets string and
 * merges one per-row Observable for each. On subscription, a per-row Observable emits a cached
 * result, or joins a request already in flight, or starts one through exeForResult. The network
 * result is written to EbMbMappingCache and then handed to every waiting listener through
 * setResult. Every access to the shared set is made while holding its monitor.
 */
package com.dortefen.bangjob.common.rx.task.im;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.helper.EbMbMappingCache;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.protoconfig.serviceapi.api.IMApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EbmbMappingTask extends RetrofitTask<Map<String, String>> {
    private static final String TAG = "EbmbMappingTask";

    private int type = -1;//1：toeb2mbeb, 2:mbeb2toeb
    /**
     * Each row is turned into one targets string by EbMbHelper.toTargets, and each string becomes
     * its own request.
     */
    private String[][] origin;

    /**
     * Because this field is static, caching and request merging span all task instances. Cached
     * entries are only ever added, never removed, so a successful targets string is fetched once
     * per process.
     */
    private static UnSafeResultSet unSafeResultSet = new UnSafeResultSet();

    public EbmbMappingTask(String[][] origin, int type) {
        this.origin = origin;
        this.type = type;
    }

    @Override
    public Observable<Map<String, String>> exeForObservable() {
        if (origin == null || origin.length == 0) {
            return Observable.empty();
        }

        List<Observable<Map<String, String>>> observables = new ArrayList<>();

        for (int i = 0; i < origin.length; i++) {
            observables.add(getExeObservable(EbMbHelper.toTargets(origin[i])));
        }

        // merge emits each row's map as soon as it is ready, in no fixed order, and completes
        // after every row completes.
        return Observable.merge(observables);
    }

    private Observable<Map<String, String>> getFakeExeObservable(String[] map) {
        if (map == null || map.length == 0) {
            return Observable.empty();
        }

        Map<String, String> fakeMap = new HashMap<>();
        for (int i = 0; i < map.length; i++) {
            fakeMap.put(map[i], map[i]);
        }

        return Observable.just(fakeMap);
    }

    private Observable<Map<String, String>> getExeObservable(final String targets) {
        if (TextUtils.isEmpty(targets)) {
            return Observable.empty();
        }

        // Nothing happens until subscription, and each new subscription checks the cache again.
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> subscriber) {
                Map<String, String> reqResult;

                synchronized (unSafeResultSet) {
                    if (unSafeResultSet.hasResult(targets)) {
                        reqResult = unSafeResultSet.getResult(targets);
                    } else {
                        reqResult = null;
                    }
                }

                // On a cache hit the subscriber gets the stored map and completes with no network
                // call.
                if (reqResult != null) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(reqResult);
                        subscriber.onCompleted();
                    }

                    return;
                }

                // A null result is replaced by an empty map, so a waiting subscriber always gets
                // exactly one onNext and then onCompleted, unless it has unsubscribed.
                UnSafeResultSet.OnResutSetChangeListener l = new UnSafeResultSet.OnResutSetChangeListener() {
                    @Override
                    public void onChange(Map<String, String> map) {
                        if (!subscriber.isUnsubscribed()) {
                            if (map != null) {
                                subscriber.onNext(map);
                            } else {
                                subscriber.onNext(new HashMap<String, String>());
                            }
                            subscriber.onCompleted();
                        }
                    }
                };

                // Checking and registering under one lock ensures only the first subscriber for a
                // targets string starts the request. For example, when two subscribers ask for the
                // same string, the second finds it requesting, adds its listener to the list and
                // returns. Both are then notified by the one response.
                synchronized (unSafeResultSet) {
                    if (unSafeResultSet.isRequesting(targets)) {
                        unSafeResultSet.setRequesting(targets, l);
                        return;
                    }

                    unSafeResultSet.setRequesting(targets, l);
                }

                // This is called outside the lock. The request itself runs on the io scheduler, so
                // this call returns without waiting for it.
                exeForResult(targets);
            }
        });
    }

    /**
     * Runs one encrypted request for the targets string and reports the outcome to the shared set
     * in every path. On success it reports the map, on an empty result or error it reports null.
     */
    private void exeForResult(final String targets) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String params = null;
        map.put("targets", targets);
        try {
            params = IMUtils.encrypteToParams("/common/get_xid", map, true);
        } catch (Exception e) {
            synchronized (unSafeResultSet) {
                unSafeResultSet.setResult(targets, null);
            }
        }
        IMLog.log("[EbmbMappingTask.getExeObservable]params:" + params);

        // The request is subscribed here on its own, not through the caller's subscription.
        // Unsubscribing the outer Observable therefore does not cancel it, and its result still
        // lands in the caches.
        api(IMApi.class).ebmbMapping(params, "c1.0")
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Map<String, String>>>() {
                    @Override
                    public Observable<Map<String, String>> call(String response) {
                        IMLog.log("[EbmbMappingTask] result : " + response);

                        try {
                            JSONObject resultJSON = new JSONObject(response);
                            // A missing error_code reads as -1 and is handled like any other
                            // failure code.
                            int errorCode = resultJSON.optInt("error_code", -1);
                            if (errorCode != 0) {
                                IMLog.logE(TAG,"EbmbMappingTask result code==" + errorCode);
                                return Observable.empty();
                            }

                            // The response must hold data.result as an object whose keys map to
                            // string values; any other shape throws and ends in the catch below.
                            JSONObject mapObj = resultJSON.getJSONObject("data").getJSONObject("result");
                            Iterator<String> iters = mapObj.keys();
                            String key;
                            String value;

                            Map<String, String> resultMap = new HashMap<>();

                            int logSizeA = 0;
                            int logSizeB = 0;
                            while (iters.hasNext()) {
                                logSizeA ++;
                                key = iters.next();
                                value = mapObj.getString(key);
                                // Pairs where either side counts as an empty uid are dropped. For
                                // example, three pairs with one empty value give logSizeA 3 and
                                // logSizeB 2.
                                if (CommTools.isUidEmpty(key) || CommTools.isUidEmpty(value)) continue;
                                logSizeB ++;
                                resultMap.put(key, value);
                            }

                            IMLog.log("[EbmbMappingTask] logSizeA : " + logSizeA);
                            IMLog.log("[EbmbMappingTask] logSizeB : " + logSizeB);

                            // An empty map is not emitted, so the subscriber completes with
                            // hasNext false and reports null.
                            if (resultMap.isEmpty()) {
                                return Observable.empty();
                            }

                            return Observable.just(resultMap);
                        } catch (Exception e) {
                            return Observable.empty();
                        }
                    }
                })
                .doOnNext(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> stringStringMap) {
                        // stringStringMap : eb - mb

                        if (stringStringMap.isEmpty()) {
                            return;
                        }

                        Map<String, String> newStrMap;
                        // When type equals EbMbHelper.TYPE_EB_2_MB, the global cache gets the
                        // converted map. The stream, and therefore the result set and its
                        // listeners, still carry the unconverted server map.
                        if (EbMbHelper.TYPE_EB_2_MB == type) {
                            newStrMap = EbMbHelper.convertMbeb(stringStringMap);
                        } else {
                            newStrMap = stringStringMap;
                        }

                        EbMbMappingCache.getInstance().updateCache(newStrMap);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Map<String, String>>>() {
                    @Override
                    public Observable<? extends Map<String, String>> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    // This flag tells a completion after a value apart from an empty completion.
                    boolean hasNext = false;
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        synchronized (unSafeResultSet) {
                            // setResult caches the map, notifies every waiting listener and clears
                            // the in-flight entry.
                            unSafeResultSet.setResult(targets, stringStringMap);
                        }

                        hasNext = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        synchronized (unSafeResultSet) {
                            unSafeResultSet.setResult(targets, null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Without a value nothing is cached and waiters receive empty maps. The
                        // in-flight entry is removed, so a later subscription sends a fresh
                        // request.
                        if (!hasNext) {
                            synchronized (unSafeResultSet) {
                                unSafeResultSet.setResult(targets, null);
                            }
                        }
                    }
                });
    }

    /**
     * Holds no lock of its own; every caller synchronizes on the instance. requestingTargets maps
     * in-flight targets strings to their waiting listeners, and resultCache maps targets strings
     * to successful results.
     */
    private static class UnSafeResultSet {
        private Map<String, List<OnResutSetChangeListener>> requestingTargets = new HashMap<>();
        private Map<String, Map<String, String>> resultCache = new HashMap<>();


        interface OnResutSetChangeListener {
            void onChange(Map<String, String> result);
        }

        public boolean hasResult(String targets) {
            boolean result = resultCache.containsKey(targets);
            Logger.td("EbmbMappingTask.UnSafeResultSet", "hasResult result : " + result);
            return result;
        }

        public Map<String, String> getResult(String targets) {
            return resultCache.get(targets);
        }

        public boolean isRequesting(String targets) {
            boolean result = requestingTargets.containsKey(targets);
            Logger.td("EbmbMappingTask.UnSafeResultSet", "isRequesting result : " + result);
            return result;
        }

        /**
         * Marks the targets string as in flight with a null listener list, and only if it is not
         * already marked.
         */
        public void setRequesting(String targets) {
            if (isRequesting(targets)) return;
            requestingTargets.put(targets, null);
        }

        /**
         * Appends the listener to the in-flight list, creating the list when the entry is absent
         * or holds null.
         */
        public void setRequesting(String targets, OnResutSetChangeListener l) {
            Logger.td("EbmbMappingTask.UnSafeResultSet", "setRequesting targets : " + targets);

            if (l == null) {
                setRequesting(targets);
                return;
            }

            List<OnResutSetChangeListener> listeners = null;

            if (isRequesting(targets)) {
                listeners = requestingTargets.get(targets);
            }

            if (listeners == null) {
                listeners = new ArrayList<>();
            }

            listeners.add(l);

            requestingTargets.put(targets, listeners);
        }

        /**
         * Only a non-null result is stored. Each listener then receives getResult, which is the
         * map just stored, an earlier cached map, or null. Listeners run while the caller still
         * holds the lock.
         */
        public void setResult(String targets, Map<String, String> result) {
            Logger.td("EbmbMappingTask.UnSafeResultSet", "setResult targets : " + targets);

            if (result != null) {
                resultCache.put(targets, result);
            }

            List<OnResutSetChangeListener> listeners = requestingTargets.remove(targets);

            // A targets string that was never marked in flight, or that was already settled, gets
            // no notifications.
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onChange(getResult(targets));
            }
        }
    }
}
