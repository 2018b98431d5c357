/*
 * Keeps an in-memory mb-to-eb map that mirrors the EbMbMapping table read and written through
 * EbMbMappingDaoAccesser. init loads the table on the io scheduler and marks the cache ready only
 * after loading. Until then getEbByMb returns null and updateCache ignores its input. updateCache
 * adds new pairs to memory and writes only those pairs back to the table. destory empties memory
 * and resets the flag so that init can load again.
 */
package com.dortefen.bangjob.common.im.helper;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.model.orm.EbMbMapping;
import com.dortefen.bangjob.common.rx.db.EbMbMappingDaoAccesser;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class EbMbMappingCache {

    private static EbMbMappingCache instance = new EbMbMappingCache();

    /**
     * A ConcurrentHashMap, because init and updateCache write it on io threads while getEbByMb may
     * read it from other threads.
     */
    private ConcurrentHashMap<String, String> cache = null;

    /**
     * volatile, so that the flag set on the io thread after loading is visible to threads calling
     * getEbByMb and updateCache.
     */
    private volatile boolean mInit = false;

    public static EbMbMappingCache getInstance() {
        return instance;
    }

    private EbMbMappingCache() {
        this.cache = new ConcurrentHashMap<String, String>();
    }

    public void init() {
        IMLog.log("[EbMbMappingCache.init]");

        if (mInit) {
            return;
        }

        // init returns at once and the load runs asynchronously. The flag is set only after
        // copyTableToCache completes, so lookups made earlier return null.
        Observable.just(1)
        .subscribeOn(Schedulers.io())
        .doOnNext(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                copyTableToCache();
                mInit = true;
            }
        })
        .subscribe(new SimpleSubscriber());
    }

    public void destory() {
        IMLog.log("[EbMbMappingCache.destory]");
        // Only memory is cleared; the table is left as it is, so a later init reloads every stored
        // pair.
        this.cache.clear();
        mInit = false;
    }

    private void copyTableToCache() {
        List<EbMbMapping> ebMbMappings = EbMbMappingDaoAccesser.getEbMbMappingList();
        if (ebMbMappings == null) {
            return;
        }

        StringBuilder sbForLog = new StringBuilder();

        EbMbMapping ebMbMapping = null;
        for (int i = 0; i < ebMbMappings.size(); i++) {
            ebMbMapping = ebMbMappings.get(i);
            if (ebMbMapping == null) {
                continue;
            }

            if (CommTools.isUidEmpty(ebMbMapping.getMb()) || CommTools.isUidEmpty(ebMbMapping.getEb())) {
                continue;
            }

            sbForLog.append("(mb)").append(ebMbMapping.getMb()).append("=").append("(eb)").append(ebMbMapping.getEb()).append("  ");

            // putIfAbsent keeps the first eb seen for each mb, whether it came from an earlier row
            // or was already in memory.
            cache.putIfAbsent(ebMbMapping.getMb(), ebMbMapping.getEb());
        }

        IMLog.logV("[EbMbMappingCache.copyTableToCache] sbForLog : " + sbForLog.toString());
    }

    public void updateCache(final Map<String, String> map) {

        // Updates that arrive before loading completes are dropped, not queued.
        if (checkIsUnInit()) {
            return;
        }

        if (map == null || map.isEmpty()) {
            return;
        }

        Observable
        .just(1)
        .subscribeOn(Schedulers.io())
        .doOnNext(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Set<String> keySet =  map.keySet();

                Iterator<String> ite = keySet.iterator();

                List<EbMbMapping> list = new ArrayList<EbMbMapping>();

                String mb = null;
                String eb = null;
                StringBuilder sbForLog = new StringBuilder();

                while (ite.hasNext()) {
                    mb = ite.next();
                    eb = map.get(mb);
                    if (CommTools.isUidEmpty(mb) || CommTools.isUidEmpty(eb)) {
                        continue;
                    }

                    //只有缓存中原本没有的映射才写入数据库
                    if (TextUtils.isEmpty(cache.putIfAbsent(mb, eb))) {
                        EbMbMapping mapping = new EbMbMapping();
                        mapping.setMb(mb);
                        mapping.setEb(eb);
                        sbForLog.append("(mb)").append(mb).append("=").append("(eb)").append(eb).append("  ");
                        list.add(mapping);
                    }
                }

                IMLog.logV("[EbMbMappingCache.updateCache] sbForLog : " + sbForLog.toString());

                // Memory is updated before this write, so if the write fails the pairs stay cached
                // but are not stored.
                EbMbMappingDaoAccesser.insertOrReplaceInTx(list);
            }
        })
        .subscribe(new SimpleSubscriber());

    }

    public String getEbByMb(String mb) {
        if (checkIsUnInit()) {
            return null;
        }

        // Returns null for an unknown mb. A null mb makes ConcurrentHashMap.get throw.
        return this.cache.get(mb);
    }

    private final boolean checkIsUnInit() {
        return mInit == false;
    }
}
