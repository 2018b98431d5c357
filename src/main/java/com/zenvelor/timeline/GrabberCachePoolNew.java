/*
 * Keeps at most two video grabbers, each with its info record, an optional paired audio grabber
 * and the list of stage ids bound to it, and hands them to timeline stages. getVideoGrabber tries
 * four reuse lookups in a fixed order before it creates a new grabber through GrabberFactory. The
 * four are: a clip that ends where the request starts, one that starts where the request ends, an
 * exact match of the same range, and the eviction candidate if it has the same path. Eviction
 * picks the grabber with the fewest bound stages, earliest in map order on a tie, and bindGrabber
 * can move a grabber to the end of that order. Removal from the maps happens on the caller's
 * thread, while release of the removed grabbers is queued on a single-thread executor.
 */
package com.zenvelor.timeline;

import android.text.TextUtils;

import com.zenvelor.core.IGrabber;
import com.zenvelor.core.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches video grabbers keyed by instance, each with one paired audio grabber and a list of stage
 * ids bound to it. All three maps share the same keys, and a key is removed from all of them
 * together. Nothing here is synchronized; the maps are cleared on the caller's thread and only the
 * release of grabbers runs on another thread.
 */
public class GrabberCachePoolNew implements IGrabberCache {

    private static final String TAG = "GrabberCachePoolNew";
    /**
     * Eviction and the reuse of the eviction candidate only start once this many grabbers are
     * cached. With two cached, a third request first evicts one, so the count goes back to two
     * after the new grabber is added.
     */
    private static final int MAX_GRABBER_SIZE = 2;// 最大的Grabber缓存数目
    /**
     * Example: a cached clip with videoEnd 5000 meets a request whose videoStart is 4999, 5000 or
     * 5001. The timeline times still have to be equal exactly.
     */
    private static final int MAX_INTER_VALUE = 1;// 判断左右相邻的偏差,1ms以内

    private final GrabberFactory mFactory; // Grabber 工厂类
    /**
     * Lookups return the first match in this map's insertion order, and refreshGrabberPosition
     * rewrites that order.
     */
    private final LinkedHashMap<IGrabber, VideoGrabberCacheInfo> mCacheGrabberList; // Grabber缓存列表
    /**
     * A present key with a null value means the video grabber is cached but its audio grabber has
     * not been created yet.
     */
    private final HashMap<IGrabber, IGrabber> mVideoAudioMap; // 视频音频对应关系，一个视频对应一个音频Grabber
    /**
     * The size of each list is the bind count that getNeedReleaseGrabber compares. The insertion
     * order decides which grabber loses a tie.
     */
    private final LinkedHashMap<IGrabber, List<String>> mCacheBindCountMap; // Grabber 引用列表，记录Grabber被哪些舞台使用

    //专门用于异步线程执行队列
    private ExecutorService mReleaseGrabberThread;

    public GrabberCachePoolNew() {
        mFactory = new GrabberFactory();

        mCacheGrabberList = new LinkedHashMap<>();
        mVideoAudioMap = new HashMap<>();
        mCacheBindCountMap = new LinkedHashMap<>();
    }

    /**
     * 获取VideoGrabber
     *
     * @param info VideoGrabber 信息
     * @return VideoGrabber的实例
     */
    @Override
    public IGrabber getVideoGrabber(VideoGrabberCacheInfo info) {
        // A null info returns null and leaves the cache unchanged.
        if (info == null) {
            LogUtils.e(TAG, "getVideoGrabber info is null");
            return null;
        }

        //查看左边缓存池是否有可用的
        IGrabber cacheGrabber = isExistCacheGrabber(info.getStageId(), info.getVideoPath(), info.getVideoStart(), info.getTimelineStart());
        // Left match: a cached clip with the same path whose videoEnd is within 1 ms of this
        // request's videoStart and whose timelineEnd equals its timelineStart. Example: cached
        // videoEnd 3000 and timelineEnd 8000 match a request with videoStart 3001 and
        // timelineStart 8000. The stored info is not updated here; refreshGrabberCacheInfo does
        // that.
        if (cacheGrabber != null) {
            LogUtils.d(TAG, info.getStageId() + " getVideoGrabber info exist left cache, no need init. cacheGrabber:" + cacheGrabber);
            return cacheGrabber;
        }

        //查看右边缓存池是否有可用的
        IGrabber rightCacheGrabber = isExistRightCacheGrabber(info.getStageId(), info.getVideoPath(), info.getVideoEnd(), info.getTimelineEnd());
        // Right match: this request's videoEnd and timelineEnd are compared with a cached clip's
        // start, so it matches a clip that begins right where this request ends.
        if (rightCacheGrabber != null) {
            LogUtils.d(TAG, info.getStageId() + " getVideoGrabber info exist right cache, no need init. cacheGrabber:" + rightCacheGrabber);
            return rightCacheGrabber;
        }

        // 是否有可用的同路径和区间的片段
        IGrabber selfGrabber = isExistSelfGrabber(info.getVideoPath(), info.getVideoStart(), info.getVideoEnd(), info.getTimelineStart());
        // Checked after both neighbour lookups, so a neighbour match wins when both would match.
        if (selfGrabber != null) {
            LogUtils.d(TAG, info.getStageId() + " getVideoGrabber info exist self cache, no need init. selfGrabber:" + selfGrabber);
            return selfGrabber;
        }

        //查看需要释放的Grabber是否是同源的，如果是同源的直接重用该Grabber
        IGrabber releaseCanReuseGrabber = isReleaseGrabberCanReuse(info.getStageId(), info.getVideoPath());
        // This only applies when the cache is full. A grabber that is about to be evicted but has
        // the same path is returned as is, and its range is not compared.
        if (releaseCanReuseGrabber != null) {
            LogUtils.d(TAG, info.getStageId() + " getVideoGrabber release grabber can reuse, no need init. releaseCanReuseGrabber:" + releaseCanReuseGrabber);
            return releaseCanReuseGrabber;
        }

        //释放多余的Grabber
        releaseMinCountGrabber(info.getStageId());

        //创建一个新的Grabber
        IGrabber grabber = initVideoGrabber(info);

        // By this point releaseMinCountGrabber has made room if the cache was full. The new
        // grabber is added at the end with no bound stages and a null audio slot, so
        // getAudioGrabber will accept it.
        mCacheGrabberList.put(grabber, info);
        mCacheBindCountMap.put(grabber, new ArrayList<String>());
        mVideoAudioMap.put(grabber, null);

        LogUtils.d(TAG, info.getStageId() + " getVideoGrabber info need init:" + info.toString() + ",grabber:" + grabber);

        return grabber;
    }

    /**
     * 获取AudioGrabber
     *
     * @param info AudioGrabber信息
     * @return AudioGrabber实例
     */
    @Override
    public IGrabber getAudioGrabber(AudioGrabberCacheInfo info) {
        // A null info returns null without creating anything.
        if (info == null || mVideoAudioMap == null) {
            LogUtils.w(TAG, "getAudioGrabber data is error, audioGrabberCacheInfo:" + info + ",mVideoAudioMap:" + mVideoAudioMap);
            return null;
        }

        // Audio is only paired with a video grabber that is still cached. An evicted or unknown
        // video grabber gets null.
        if (!mVideoAudioMap.containsKey(info.getVideoGrabber())) {
            LogUtils.w(TAG, info.getStageId() + " getAudioGrabber no contains videoGrabber");
            return null;
        }

        IGrabber audioGrabber = mVideoAudioMap.get(info.getVideoGrabber());
        if (audioGrabber != null) {
            //mVideoAudioMap中包含一个值，表示音频已经存在了，不需要在此实例化了。
            LogUtils.d(TAG, info.getStageId() + " getAudioGrabber info exist cache no need init.");
            return audioGrabber;
        }

        LogUtils.d(TAG, info.getStageId() + " getAudioGrabber init audioGrabber");

        // If the factory throws, initAudioGrabber returns null and null is stored, so the next
        // call for this video grabber tries to create the audio grabber again.
        audioGrabber = initAudioGrabber(info.getVideoPath(), info.isHasVideoTrack(), info.isHasAudioTrack(), info.getVideoDuration(), info.getBitrateMMrt());
        // Stored under the video grabber's key so that eviction and releaseAllGrabber release it
        // together with its video partner.
        mVideoAudioMap.put(info.getVideoGrabber(), audioGrabber);

        return audioGrabber;
    }

    /**
     * 绑定
     *
     * @param iGrabber Grabber实例
     * @param stageId  舞台ID
     */
    @Override
    public void bindGrabber(IGrabber iGrabber, String stageId) {
        // Binding a grabber that was never cached, or has already been evicted, has no effect.
        if (mCacheBindCountMap == null || !mCacheBindCountMap.containsKey(iGrabber)) {
            LogUtils.w(TAG, stageId + " bindGrabber grabber key is not found");
            return;
        }

        List<String> bindValue = mCacheBindCountMap.get(iGrabber);
        // A repeated stage id is rejected, so the list counts distinct stages and the order is not
        // refreshed.
        if (bindValue.contains(stageId)) {
            LogUtils.w(TAG, stageId + " bindGrabber abnormal, need check!!!  bindInfo:" + bindValue.toString());
            return;
        }

        // More bound stages make this grabber less likely to be chosen by getNeedReleaseGrabber.
        bindValue.add(stageId);

        // 绑定后刷新该Grabber在缓存中的顺序
        refreshGrabberPosition(stageId, iGrabber);

        LogUtils.d(TAG, stageId + " bindGrabber bindInfo:" + bindValue.toString());
    }

    /**
     * 解绑定
     *
     * @param iGrabber Grabber实例
     * @param stageId  舞台Id
     */
    @Override
    public void unBindGrabber(IGrabber iGrabber, String stageId) {
        LogUtils.d(TAG, stageId + " unBindGrabber stageId:" + stageId);

        if (mCacheBindCountMap == null || !mCacheBindCountMap.containsKey(iGrabber)) {
            LogUtils.w(TAG, stageId + " unBindGrabber grabber key is not found");
            return;
        }

        List<String> bindValue = mCacheBindCountMap.get(iGrabber);
        // Removes one occurrence and does nothing if the stage was not bound. Unbinding does not
        // change the cache order.
        bindValue.remove(stageId);

        LogUtils.d(TAG, stageId + " unBindGrabber bindInfo:" + bindValue.toString());
    }

    /**
     * 刷新缓存信息
     *
     * @param stageId       舞台Id
     * @param iGrabber      Grabber的实例
     * @param videoStart    视频起始时间
     * @param videoEnd      视频结束时间
     * @param timelineStart 轨道起始时间
     * @param timelineEnd   轨道结束时间
     */
    @Override
    public void refreshGrabberCacheInfo(String stageId, IGrabber iGrabber, long videoStart, long videoEnd, long timelineStart, long timelineEnd) {
        if (mCacheGrabberList == null || mCacheGrabberList.get(iGrabber) == null) {
            LogUtils.w(TAG, stageId + " refreshGrabberCacheInfo mCacheGrabberList not contains grabber");
            return;
        }

        LogUtils.d(TAG, stageId + " refreshGrabberCacheInfo videoStart:" + videoStart + ",videoEnd:" + videoEnd
                + ",timelineStart:" + timelineStart + ",timelineEnd:" + timelineEnd);

        // The stored object is the same VideoGrabberCacheInfo instance that was passed to
        // getVideoGrabber, so the caller's object changes too. Later left, right and self lookups
        // compare against these new values.
        VideoGrabberCacheInfo data = mCacheGrabberList.get(iGrabber);
        data.setVideoStart(videoStart);
        data.setVideoEnd(videoEnd);
        data.setTimelineStart(timelineStart);
        data.setTimelineEnd(timelineEnd);
    }

    /**
     * 刷新缓存信息
     *
     * @param targetStageId 舞台Id
     * @param videoStart    视频起始时间
     * @param videoEnd      视频结束时间
     * @param timelineStart 轨道起始时间
     * @param timelineEnd   轨道结束时间
     */
    @Override
    public void refreshGrabberCacheInfo(String targetStageId, long videoStart, long videoEnd, long timelineStart, long timelineEnd) {
        if (mCacheGrabberList == null || mCacheBindCountMap == null) {
            LogUtils.w(TAG, targetStageId + " refreshGrabberCacheInfo mCacheGrabberList or mCacheBindCountMap is null");
            return;
        }

        LogUtils.d(TAG, targetStageId + " refreshGrabberCacheInfo stageId:" + targetStageId + ",videoStart:" + videoStart + ",videoEnd:" + videoEnd
                + ",timelineStart:" + timelineStart + ",timelineEnd:" + timelineEnd);

        IGrabber currGrabber = null;
        // Scans in cache order and takes the first grabber whose list holds the stage. If a stage
        // is bound to two grabbers, only the earlier one is updated.
        for (IGrabber obj : mCacheBindCountMap.keySet()) {
            if (mCacheBindCountMap.get(obj).contains(targetStageId)) {
                currGrabber = obj;
                break;
            }
        }

        // 没有找到绑定该舞台的Grabber，或其缓存信息不存在
        if (currGrabber == null || mCacheGrabberList.get(currGrabber) == null) {
            LogUtils.w(TAG, targetStageId + " refreshGrabberCacheInfo is error currGrabber:" + currGrabber);
            return;
        }

        // Updated in place, the same way as in the other overload.
        VideoGrabberCacheInfo data = mCacheGrabberList.get(currGrabber);
        data.setVideoStart(videoStart);
        data.setVideoEnd(videoEnd);
        data.setTimelineStart(timelineStart);
        data.setTimelineEnd(timelineEnd);
    }

    /**
     * 查找Grabber 缓冲中是够有可以使用的
     *
     * @param videoPath    视频路径
     * @param videoStart   这次需要使用的视频的起始时间
     * @param timelineTime 这次需要使用的时间轴时间
     * @return Grabber实例
     */
    @Override
    public IGrabber isExistCacheGrabber(String stageId, String videoPath, long videoStart, long timelineTime) {
        // 遍历查看有没有合适的Grabber
        if (mCacheGrabberList != null && mCacheGrabberList.size() != 0) {
            // Returns the first match in cache order and only reads the maps, so callers can test
            // for a left neighbour without creating anything.
            Iterator<IGrabber> it = mCacheGrabberList.keySet().iterator();

            while (it.hasNext()) {
                IGrabber iGrabber = it.next();
                VideoGrabberCacheInfo data = mCacheGrabberList.get(iGrabber);
                if (TextUtils.equals(videoPath, data.getVideoPath())
                        && (Math.abs(videoStart - data.getVideoEnd()) <= MAX_INTER_VALUE)
                        && timelineTime == data.getTimelineEnd()) {
                    LogUtils.d(TAG, stageId + " isExistCacheGrabber exist cache can use!");
                    return iGrabber;
                }
            }

            LogUtils.d(TAG, stageId + " isExistCacheGrabber cache is not left exist，size: " + mCacheGrabberList.size());
        }

        return null;
    }

    /**
     * 查看是否自己正好也在缓存中，防止重复切割。
     *
     * @param videoPath     视频路径
     * @param currVideoPath 当前区间起始时间
     * @param nextVideoPath 当前区间结束时间
     * @param timelineTime  当前占据时间轴时间
     * @return 自己的Grabber
     */
    private IGrabber isExistSelfGrabber(String videoPath, long currVideoPath, long nextVideoPath, long timelineTime) {
        // 遍历查看有没有合适的Grabber
        if (mCacheGrabberList == null || mCacheGrabberList.size() == 0) {
            return null;
        }

        Iterator<IGrabber> it = mCacheGrabberList.keySet().iterator();
        while (it.hasNext()) {
            IGrabber iGrabber = it.next();
            VideoGrabberCacheInfo data = mCacheGrabberList.get(iGrabber);

            // All four values must be equal exactly. The second and third arguments are the
            // request's videoStart and videoEnd. Unlike the neighbour lookups there is no 1 ms
            // tolerance, and timelineEnd is not compared.
            if (TextUtils.equals(videoPath, data.getVideoPath())
                    && currVideoPath == data.getVideoStart()
                    && nextVideoPath == data.getVideoEnd()
                    && timelineTime == data.getTimelineStart()) {
                return iGrabber;
            }
        }

        return null;
    }

    /**
     * 右边缓存是否有可用的Grabber
     *
     * @param stageId          舞台Id
     * @param videoPath        视频路径
     * @param nextVideoStart   下一段视频的起始时间
     * @param nextTimelineTime 下一段时间轴的起始时间
     * @return Grabber的实例
     */
    private IGrabber isExistRightCacheGrabber(String stageId, String videoPath, long nextVideoStart, long nextTimelineTime) {
        // 遍历查看有没有合适的Grabber
        if (mCacheGrabberList == null || mCacheGrabberList.size() == 0) {
            return null;
        }

        Iterator<IGrabber> it = mCacheGrabberList.keySet().iterator();
        while (it.hasNext()) {
            IGrabber iGrabber = it.next();
            VideoGrabberCacheInfo data = mCacheGrabberList.get(iGrabber);

            // Example: a cached clip with videoStart 6000 and timelineStart 12000 matches a
            // request whose videoEnd is 5999 and whose timelineEnd is 12000.
            if (TextUtils.equals(videoPath, data.getVideoPath())
                    && (Math.abs(nextVideoStart - data.getVideoStart()) <= MAX_INTER_VALUE)
                    && nextTimelineTime == data.getTimelineStart()) {
                LogUtils.d(TAG, stageId + " isExistRightCacheGrabber exist cache can use!");
                return iGrabber;
            }
        }

        LogUtils.d(TAG, stageId + " isExistRightCacheGrabber cache is not exist，size: " + mCacheGrabberList.size());

        return null;
    }

    /**
     * 释放所有的Grabber
     */
    @Override
    public void releaseAllGrabber() {
        if (mCacheGrabberList == null || mCacheGrabberList.size() == 0) {
            LogUtils.d(TAG, "releaseAllGrabber no need,mCacheGrabberList is empty");
            return;
        }
        // Every cached video grabber has a key here, with a null value when it has no audio, so
        // this check only fails when the first one does too.
        if (mVideoAudioMap == null || mVideoAudioMap.size() == 0) {
            LogUtils.d(TAG, "releaseAllGrabber no need,mVideoAudioMap is empty");
            return;
        }
        LogUtils.d(TAG, "releaseAllGrabber");

        //首次使用时初始化
        if (mReleaseGrabberThread == null) {
            // Created lazily and shared with releaseMinCountGrabber, so all releases run one at a
            // time in the order they were submitted.
            mReleaseGrabberThread = Executors.newSingleThreadExecutor();
        }

        // The snapshot is needed because the maps are cleared right after, on this thread, while
        // the task runs later. Once this method returns the pool is empty, and the next
        // getVideoGrabber creates new grabbers.
        final HashMap<IGrabber, IGrabber> releaseMap = new HashMap<>(mVideoAudioMap);
        mCacheGrabberList.clear();
        mVideoAudioMap.clear();
        mCacheBindCountMap.clear();

        mReleaseGrabberThread.execute(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy of the audio map because its keys are every video grabber, and each value
                // is that grabber's audio partner.
                Iterator<IGrabber> keyIt = releaseMap.keySet().iterator();
                while (keyIt.hasNext()) {
                    IGrabber videoGrabber = keyIt.next();
                    IGrabber audioGrabber = releaseMap.get(videoGrabber);

                    // The audio grabber is released before its video grabber. A null audio value
                    // is skipped by releaseGrabber, and no stage id is passed.
                    releaseGrabber(audioGrabber, null);
                    releaseGrabber(videoGrabber, null);
                }
            }
        });
    }

    /**
     * Grabber的位置刷新HashMap中的顺序，该过程不释放Grabber
     *
     * @param stageId    舞台Id
     * @param iGrabber   Grabber实例
     */
    @Override
    public void refreshGrabberPosition(String stageId, IGrabber iGrabber) {
        // Only acts when exactly two grabbers are cached and this one is first. Example: order [A,
        // B]; binding A gives [B, A], so on a tie in bind count B is now evicted first.
        if (mCacheBindCountMap.size() == MAX_GRABBER_SIZE) {
            if (iGrabber == mCacheBindCountMap.entrySet().iterator().next().getKey()) {
                LogUtils.d(TAG, stageId + " exchangeGrabber!");
                // Removing and putting the entry back moves it to the end of both ordered maps and
                // keeps the same bind list and info objects. mVideoAudioMap is a plain HashMap, so
                // its order does not matter.
                List<String> bindCount = mCacheBindCountMap.remove(iGrabber);
                mCacheBindCountMap.put(iGrabber, bindCount);

                VideoGrabberCacheInfo videoGrabberCacheInfo = mCacheGrabberList.remove(iGrabber);
                mCacheGrabberList.put(iGrabber, videoGrabberCacheInfo);
            }
        }
    }

    /**
     * 判断videoPath是否需要重新创建一个Grabber
     *
     * @param iGrabberEntityInfo VideoGrabber信息
     * @return true 代表需要重新创建一个;false 代表不需要创建，可以复用
     */
    @Override
    public boolean isNeedCreateVideoGrabber(VideoGrabberCacheInfo iGrabberEntityInfo) {
        // A null info counts as needing a new grabber.
        if (iGrabberEntityInfo == null) {
            LogUtils.e(TAG, "isNeedCreateNewGrabber info is null");
            return true;
        }

        // Runs the same four lookups as getVideoGrabber without stopping at the first hit, and
        // changes no map. It returns true exactly when getVideoGrabber would create a new grabber.
        IGrabber cacheGrabber = isExistCacheGrabber(iGrabberEntityInfo.getStageId(), iGrabberEntityInfo.getVideoPath(), iGrabberEntityInfo.getVideoStart(), iGrabberEntityInfo.getTimelineStart());

        // 查看有没有和右边的可用缓存
        IGrabber rightCacheGrabber = isExistRightCacheGrabber(iGrabberEntityInfo.getStageId(), iGrabberEntityInfo.getVideoPath(), iGrabberEntityInfo.getVideoEnd(), iGrabberEntityInfo.getTimelineEnd());

        // 查看自身是否可用
        IGrabber selfGrabber = isExistSelfGrabber(iGrabberEntityInfo.getVideoPath(), iGrabberEntityInfo.getVideoStart(),
                iGrabberEntityInfo.getVideoEnd(), iGrabberEntityInfo.getTimelineStart());

        // 查看是否需要释放的Grabber可以重复使用
        IGrabber releaseGrabber = isReleaseGrabberCanReuse(iGrabberEntityInfo.getStageId(), iGrabberEntityInfo.getVideoPath());

        return cacheGrabber == null && rightCacheGrabber == null && selfGrabber == null && releaseGrabber == null;
    }

    /**
     * audioGrabber 是否需要重新创建一个
     *
     * @param audioGrabberCacheInfo AudioGrabber缓存信息
     * @return true 代表需要创建，false 代表不需要创建，可以复用
     */
    @Override
    public boolean isNeedCreateAudioGrabber(AudioGrabberCacheInfo audioGrabberCacheInfo) {
        if (audioGrabberCacheInfo == null) {
            LogUtils.e(TAG, "isNeedCreateAudioGrabber data is null");
            return true;
        }

        // Returns true for an unknown video grabber and for one with no audio yet. It returns
        // false only when an audio grabber is already paired.
        if (mVideoAudioMap == null || !mVideoAudioMap.containsKey(audioGrabberCacheInfo.getVideoGrabber())) {
            LogUtils.w(TAG, audioGrabberCacheInfo.getStageId() + " isNeedCreateAudioGrabber no contains videoGrabber");
            return true;
        }

        IGrabber cacheAudio = mVideoAudioMap.get(audioGrabberCacheInfo.getVideoGrabber());
        return cacheAudio == null;
    }

    /**
     * 查看releaseGrabber是否可以重复使用
     *
     * @param videoPath 视频的路径
     * @return 可复用的Grabber
     */
    private IGrabber isReleaseGrabberCanReuse(String stageId, String videoPath) {
        // Below the cap there is room for a new grabber, so no eviction candidate is considered.
        if (mCacheBindCountMap.size() >= MAX_GRABBER_SIZE) {
            IGrabber needReleaseGrabber = getNeedReleaseGrabber(stageId);

            if (needReleaseGrabber != null
                    && mCacheGrabberList.containsKey(needReleaseGrabber)) {
                String cachePath = mCacheGrabberList.get(needReleaseGrabber).getVideoPath();
                // The cached path must not be empty. Example: with A (path p, 1 stage) and B (path
                // q, 0 stages) cached, a request for path q with no range match gets B.
                if (!TextUtils.isEmpty(cachePath) && TextUtils.equals(cachePath, videoPath)) {
                    LogUtils.d(TAG, stageId + " getVideoGrabber info exist same path cache, no need init. samePathGrabber:" + needReleaseGrabber);
                    return needReleaseGrabber;
                }
            }
        }

        return null;
    }

    /**
     * 创建VideoGrabber实例
     *
     * @param data VideoGrabber信息
     * @return Grabber实例
     */
    private IGrabber initVideoGrabber(VideoGrabberCacheInfo data) {
        IGrabber iGrabber = null;
        // Any exception from the factory, including a missing generator, is logged and turned into
        // a null return.
        try {
            iGrabber = mFactory.productVideoGrabber(data.getVideoPath(),
                    data.getVideoWidth(), data.getVideoHeight(),
                    data.getVideoDuration(), data.getBitrateMMrt());
        } catch (Exception e) {
            LogUtils.e(TAG, "initVideoGrabber error:" + e.getMessage());
            e.printStackTrace();
        }

        return iGrabber;
    }

    /**
     * 创建AudioGrabber实例
     *
     * @param videoPath     视频路径
     * @param hasVideoTrack 是否有VideoTrack
     * @param hasAudioTrack 是否有AudioTrack
     * @param videoDuration 视频的时长
     * @param bitrateMMrt   码率
     * @return AudioGrabber实例
     */
    private IGrabber initAudioGrabber(String videoPath, boolean hasVideoTrack, boolean hasAudioTrack, long videoDuration, int bitrateMMrt) {
        IGrabber iGrabber = null;
        try {
            iGrabber = mFactory.productAudioGrabber(videoPath, hasVideoTrack,
                    hasAudioTrack, videoDuration, bitrateMMrt);
        } catch (Exception e) {
            LogUtils.e(TAG, "initAudioGrabber error:" + e.getMessage());
            e.printStackTrace();
        }

        return iGrabber;
    }

    /**
     * 释放多余的Grabber
     */
    private void releaseMinCountGrabber(String stageId) {
        // An empty cache has nothing to evict.
        if (mCacheBindCountMap == null || mCacheBindCountMap.size() == 0) {
            // 缓存为空，没必要清理了。直接创建即可。
            LogUtils.d(TAG, stageId + " releaseMinCountGrabber mCacheBindCountMap is empty,no need release");
            return;
        }

        IGrabber needReleaseGrabber = getNeedReleaseGrabber(stageId);

        // getNeedReleaseGrabber only returns null for an empty map, which was handled above, so in
        // practice this exits when the cache is below the cap.
        if (needReleaseGrabber == null || mCacheBindCountMap.size() < MAX_GRABBER_SIZE) {
            // 如果小于缓存上限，就没必要清理了。直接创建即可。
            return;
        }

        LogUtils.d(TAG, stageId + " releaseMinCountGrabber needReleaseGrabber:" + needReleaseGrabber
                + ",mCacheBindCountMap.size()：" + mCacheBindCountMap.size());

        // Read before the key is removed, because after removal the video–audio pairing is lost.
        final IGrabber audioGrabber = mVideoAudioMap.get(needReleaseGrabber);

        // 从缓存中移除这个Grabber
        final IGrabber finalNeedReleaseGrabber = needReleaseGrabber;
        if (mCacheGrabberList != null) {
            // Removed from all three maps right away, so the put that follows in getVideoGrabber
            // keeps the size at the cap. Example: [A with 1 stage, B with 0] evicts B, and the new
            // C gives [A, C].
            mCacheGrabberList.remove(needReleaseGrabber);
        }
        if (mVideoAudioMap != null) {
            mVideoAudioMap.remove(needReleaseGrabber);
        }
        if (mCacheBindCountMap != null) {
            mCacheBindCountMap.remove(needReleaseGrabber);
        }

        //释放Grabber放到异步线程执行，首次使用时初始化
        if (mReleaseGrabberThread == null) {
            mReleaseGrabberThread = Executors.newSingleThreadExecutor();
        }
        mReleaseGrabberThread.execute(new Runnable() {
            @Override
            public void run() {
                // The audio grabber is released first, then the video grabber, both tagged with
                // the requesting stage id.
                releaseGrabber(audioGrabber, stageId);
                releaseGrabber(finalNeedReleaseGrabber, stageId);
            }
        });
    }

    /**
     * 获取需要释放的Grabber
     *
     * @return 在cache中绑定舞台数最少的Grabber
     */
    private IGrabber getNeedReleaseGrabber(String stageId) {
        IGrabber needReleaseGrabber = null;
        // min starts at Integer.MAX_VALUE, so the first entry always becomes the candidate. The
        // strict < keeps the earliest entry on a tie. Example: [A:2, B:0, C:0] gives B.
        int min = 0x7fffffff, current;

        Iterator<IGrabber> it = mCacheBindCountMap.keySet().iterator();
        while (it.hasNext()) {
            IGrabber iGrabber = it.next();
            List<String> bindCount = mCacheBindCountMap.get(iGrabber);

            current = bindCount.size();

            // 记录引用次数最少的Grabber
            if (current < min) {
                min = current;
                needReleaseGrabber = iGrabber;
            }
        }

        LogUtils.d(TAG, stageId + " getNeedReleaseGrabber min:" + min);

        return needReleaseGrabber;
    }

    /**
     * 释放Grabber资源
     *
     * @param iGrabber Grabber的实例
     */

    private void releaseGrabber(IGrabber iGrabber, String stageId) {
        // A null grabber or one that is already released is skipped, so a missing audio grabber or
        // a second release does nothing.
        if (iGrabber == null || iGrabber.isReleased()) {
            return;
        }
        iGrabber.release(stageId);
    }
}
