package com.zenvelor.timeline;

import com.zenvelor.core.IGrabber;

/**
 * Grabber缓存接口，主要是管理Grabber是否重复使用，自动释放等操作
 */
public interface IGrabberCache {
    /**
     * 根据VideoGrabber获取AudioGrabber
     *
     * @param audioGrabberCacheInfo AudioGrabber的信息
     * @return AudioGrabber的实例
     */
    IGrabber getAudioGrabber(AudioGrabberCacheInfo audioGrabberCacheInfo);

    /**
     * 获取一个VideoGrabber
     *
     * @param iGrabberEntityInfo VideoGrabber信息
     * @return VideoGrabber的实例
     */
    IGrabber getVideoGrabber(VideoGrabberCacheInfo iGrabberEntityInfo);

    /**
     * Grabber 绑定方法
     *
     * @param iGrabber 对没有结束使用的Grabber进行绑定
     * @param id       所属的舞台的ID
     */
    void bindGrabber(IGrabber iGrabber, String id);

    /**
     * 取消绑定，该方法不会触发释放方法，如果Grabber的引用次数为0，不会有任何提示，等到下次创建
     * Grabber时候由管理器决定是否释放
     *
     * @param iGrabber Grabber 的实例
     * @param stageId  舞台的ID
     */
    void unBindGrabber(IGrabber iGrabber, String stageId);

    /**
     * 刷新Grabber信息，如果对应的Grabber不存在，不会有任何变化
     *
     * @param stageId       舞台的Id
     * @param iGrabber      grabber 实例
     * @param videoStart    更新后的video 资源起始时间
     * @param videoEnd      更新后的video 资源结束时间
     * @param timelineStart 更新后的merge 起始时间
     * @param timelineEnd   更新后的merge 截止时间
     */
    void refreshGrabberCacheInfo(String stageId, IGrabber iGrabber, long videoStart, long videoEnd, long timelineStart, long timelineEnd);

    /**
     * 刷新Grabber信息，根据舞台ID查找其绑定的Grabber并更新
     *
     * @param targetStageId 舞台的ID
     * @param videoStart    更新后的video 资源起始时间
     * @param videoEnd      更新后的video 资源结束时间
     * @param timelineStart 更新后的merge 起始时间
     * @param timelineEnd   更新后的merge 截止时间
     */
    void refreshGrabberCacheInfo(String targetStageId, long videoStart, long videoEnd, long timelineStart, long timelineEnd);

    /**
     * 释放所有的VideoGrabber和AudioGrabber实例
     */
    void releaseAllGrabber();

    /**
     * 遍历查看有没有合适的Grabber 可用
     *
     * @param stageId          舞台的Id
     * @param videoPath        视频的路径
     * @param nextTriVideoTime 需要的起始时间
     * @param timelineTime     轨道的起始时间
     * @return Grabber的实例
     */
    IGrabber isExistCacheGrabber(String stageId, String videoPath, long nextTriVideoTime, long timelineTime);

    /**
     * Grabber的位置刷新HashMap中的顺序，该过程不释放Grabber
     *
     * @param stageId    舞台Id
     * @param srcGrabber Grabber实例
     */
    void refreshGrabberPosition(String stageId, IGrabber srcGrabber);

    /**
     * 判断videoPath是否需要重新创建一个Grabber
     *
     * @param iGrabberEntityInfo VideoGrabber信息
     * @return true 代表需要重新创建一个;false 代表不需要创建，可以复用
     */
    boolean isNeedCreateVideoGrabber(VideoGrabberCacheInfo iGrabberEntityInfo);

    /**
     * audioGrabber 是否需要重新创建一个
     *
     * @param audioGrabberCacheInfo AudioGrabber缓存信息
     * @return true 代表需要创建，false 代表不需要创建，可以复用
     */
    boolean isNeedCreateAudioGrabber(AudioGrabberCacheInfo audioGrabberCacheInfo);
}
