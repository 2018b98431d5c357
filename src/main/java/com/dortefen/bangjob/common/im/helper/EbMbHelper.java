/*
 * Converts user ids between mb and eb form, in the direction chosen by TYPE_MB_2_EB or
 * TYPE_EB_2_MB. requestMapping maps ids that CommTools.isNumbers accepts to themselves and sends
 * the rest through requestRealMapping. For mb to eb, that path first answers from EbMbMappingCache
 * and passes only the misses to EbmbMappingTask, in LIMIT-sized batches built by getOriginByList.
 * Results arrive as one or more separate maps on an Observable, so a subscriber has to combine
 * them itself.
 */
package com.dortefen.bangjob.common.im.helper;

import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.rx.task.im.EbmbMappingTask;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class EbMbHelper {

    //每批请求的最大数量
    public static final int LIMIT = 20;

    //mb转eb
    public static final int TYPE_MB_2_EB = 1;

    //eb转mb
    public static final int TYPE_EB_2_MB = 2;

    /**
     * Swaps keys and values, dropping any entry whose key or value CommTools.isUidEmpty rejects.
     * If two keys share a value, only one survives, and which one depends on the input map's
     * iteration order. A null map throws at isEmpty.
     */
    public static Map<String, String> convertMbeb(Map<String, String> targetMap) {
        Map<String, String> rlt = new HashMap<String, String>();

        if (targetMap.isEmpty())
            return rlt;

        Set<Entry<String, String>> entries = targetMap.entrySet();
        for (Entry<String, String> temp : entries) {
            if (temp == null)
                continue;

            String key = temp.getKey();
            String val = temp.getValue();
            if (CommTools.isUidEmpty(key))
                continue;

            if (CommTools.isUidEmpty(val))
                continue;

            rlt.put(val, key);
        }

        return rlt;
    }

    /**
     * Splits targets into chunks of at most LIMIT, keeping their order, and returns null for null
     * or empty input. Example: 45 ids give remainder 5 and len 2, which is bumped to 3, so the
     * chunks cover indices 0-19, 20-39 and 40-44.
     */
    public static String[][] getOriginByArray(String[] targets) {
        IMLog.log("[EbmbMappingTask.getOriginByArray]array:" + Arrays.toString(targets));

        if (targets == null || targets.length <= 0)
            return null;

        int remainder = targets.length % LIMIT;

        int len = targets.length / LIMIT;

        if (remainder > 0) {
            len++;
        }

        String[][] rlt = new String[len][];

        for (int i = 0; i < len; i++) {
            int length = LIMIT;

            // Only the last chunk can be shorter, and only when the length is not a multiple of
            // LIMIT. 40 ids give exactly two full chunks.
            if (i == (len - 1) && remainder > 0) {
                length = targets.length % LIMIT;
            }
            int start = i * LIMIT;
            rlt[i] = Arrays.copyOfRange(targets, start, (length + start));
        }

        IMLog.log("[EbmbMappingTask.getOriginByArray]result:" + Arrays.deepToString(rlt));

        return rlt;
    }

    public static String[][] getOriginByList(List<String> list) {
        if (list == null || list.size() <= 0)
            return null;

        // A zero-length array lets toArray allocate a String array of the list's size.
        String[] array = new String[0];

        array = list.toArray(array);

        return getOriginByArray(array);
    }

    /**
     * 单一转换
     */
    public static Observable<Map<String, String>> requestSingleMapping(final String uid, final int type) {
        IMLog.log("[EbmbMappingTask.requestSingleMapping]");
        // An id that CommTools.isNumbers accepts is mapped to itself with no cache lookup and no
        // request.
        if (CommTools.isNumbers(uid)) {  //数字类型，直接返回
            Map<String, String> rlt = new HashMap<String, String>();
            rlt.put(uid, uid);
            return Observable.just(rlt);
        }

        List<String> uids = new ArrayList<String>();
        uids.add(uid);
        return requestMapping(uids, type);
    }

    /**
     * 批量转换
     */
    public static Observable<Map<String, String>> requestMapping(List<String> targets, int type) {
        IMLog.log("[EbmbMappingTask.requestMapping]list:" + targets);
        IMLog.log("[EbmbMappingTask.requestMapping]type:" + (type == TYPE_MB_2_EB ? "TYPE_MB_2_EB" : "TYPE_EB_2_MB"));
        // Null or empty input completes without emitting any map.
        if (targets == null || targets.size() == 0) {
            return Observable.empty();
        }

        //先过滤出目标中的非纯数字ID列表，要做转换处理
        List<String> mapTargets = filterCipherUidList(targets);

        //过滤出目标中的纯数字列表，不做转换处理
        List<String> constTargets = new ArrayList<String>(targets);
        // removeAll drops every occurrence, so a repeated non-numeric id cannot end up in
        // constTargets. Repeated numeric ids stay in the list but collapse into one map key.
        constTargets.removeAll(mapTargets);

        Observable<Map<String, String>> startedRealRequest = null;
        //请求带有密文的ID转换处理
        if (mapTargets != null && !mapTargets.isEmpty()) {
            startedRealRequest = requestRealMapping(mapTargets, type);
        }

        Observable<Map<String, String>> startedFakeRequest = null;
        //只是把纯数字列表，放到MAP里让它能返回
        if (!constTargets.isEmpty()) {
            startedFakeRequest = requestFakeMapping(constTargets);
        }

        if (startedRealRequest == null && startedFakeRequest == null) {
            return Observable.empty();
        }

        if (startedRealRequest == null) {
            return startedFakeRequest;
        }

        if (startedFakeRequest == null) {
            return startedRealRequest;
        }

        // merge emits the real and fake results as separate maps, in whatever order they arrive.
        return Observable.merge(startedRealRequest, startedFakeRequest);
    }

    private static List<String> filterCipherUidList(List<String> targets) {
        List<String> rlt = new ArrayList<String>();

        String target = null;

        for (int i = 0; i < targets.size(); i++) {
            target = targets.get(i);
            if (!CommTools.isNumbers(target)) {
                rlt.add(target);
            }
        }

        return rlt;
    }

    private static Observable<Map<String, String>> requestFakeMapping(List<String> targets) {
        if (targets == null || targets.size() == 0) {
            return Observable.empty();
        }

        Map<String, String> rlt = new HashMap<String, String>();

        String target = null;

        for (int i = 0; i < targets.size(); i++) {
            target = targets.get(i);
            rlt.put(target, target);
        }

        return Observable.just(rlt);
    }

    private static Observable<Map<String, String>> requestRealMapping(final List<String> tempList, final int type) {

        // eb-to-mb conversion skips EbMbMappingCache entirely, because the cache is only looked up
        // by mb, and sends every id to the task.
        if (type == TYPE_EB_2_MB) {
            //埋点 eb 转 mb 的数量
            if (tempList != null && !tempList.isEmpty()) {
                ZCMTrace.traceDev("dev_zcm_im_eb_mb_changed_count", "" + tempList.size());
            }
            return new EbmbMappingTask(getOriginByList(tempList), type)
                    .exeForObservable()
                    .subscribeOn(Schedulers.io());
        }

        // cacheMap and temp are created for each call and shared by the create and flatMap
        // callbacks. The create callback fills cacheMap and shrinks temp before emitting anything.
        final Map<String,String> cacheMap = new HashMap<String, String>();

        //复制一份列表，避免修改传入的列表
        final List<String> temp = new ArrayList<String>();
        temp.addAll(tempList);

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                //先从缓存中取，取到的从待请求列表中移除
                Iterator<String> ite = temp.iterator();

                while (ite.hasNext()) {
                    String mb = ite.next();
                    // Until EbMbMappingCache.init has finished loading, getEbByMb returns null, so
                    // every id falls through to EbmbMappingTask.
                    String eb = EbMbMappingCache.getInstance().getEbByMb(mb);
                    if (!CommTools.isUidEmpty(eb)) {
                        cacheMap.put(mb, eb);
                        ite.remove();
                    }
                }

                // State 0 emits the cache hits and state 1 requests the misses. Both read what the
                // loop above left in cacheMap and temp, so the loop must run first.
                subscriber.onNext(0);
                subscriber.onNext(1);
                subscriber.onCompleted();
            }
        })
        .flatMap(new Func1<Integer, Observable<Map<String,String>>>() {
            @Override
            public Observable<Map<String,String>> call(Integer state) {

                if (state == 0) {
                    IMLog.log("[EbmbMappingTask.requestMapping]cacheMap:" + String.valueOf(cacheMap));

                    // With no cache hits, state 0 emits nothing rather than an empty map.
                    if (cacheMap.isEmpty()) {
                        return Observable.empty();
                    }

                    return Observable.just(cacheMap);
                }
                //state = 1

                //埋点 请求转换的数量
                if (temp != null && !temp.isEmpty()) {
                    // The trace counts only the ids that missed the cache.
                    ZCMTrace.traceDev("dev_zcm_im_eb_mb_changed_count", "" + temp.size());
                }
                return new EbmbMappingTask(getOriginByList(temp), type)
                        .exeForObservable()
                        .subscribeOn(Schedulers.io());
            }
        })
        .subscribeOn(Schedulers.io());
    }

    /**
     * 将字符串数组用逗号拼接
     * @param array
     * @return
     */
    public static String toTargets(String[] array) {
        IMLog.log("[EbmbMappingTask.toTargets]array:" + Arrays.toString(array));
        // Null or empty input returns early, so deleteCharAt never runs on an empty builder.
        if (array == null || array.length <= 0)
            return "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]).append(",");
        }
        // Removes the trailing comma added after the last element: for {"a","b"} the builder holds
        // "a,b," and becomes "a,b".
        sb.deleteCharAt(sb.length() - 1);

        String rlt = sb.toString();

        IMLog.log("[EbmbMappingTask.toTargets]result:" + rlt);
        return rlt;
    }

}
