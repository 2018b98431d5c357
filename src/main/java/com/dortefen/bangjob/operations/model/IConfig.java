package com.dortefen.bangjob.operations.model;

import android.content.Context;

import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;

/**
 * Description: 用来制定一个操作位,如何获取数据,如何展示
 * <p/>
 *
 */
public interface IConfig {
    /**
     * @param opType        返回对应的获取数据策略
     * @param mContext
     * @return  如果为null，将采用默认的策略
     */
    ViewDataStrategy setDateStrategy(String opType,  Context mContext);

    /**
     * @param opType 返回不用的显示策略进行操作位显示
     * @param mContext
     * @return 如果为null，将采用默认的策略
     */
    ViewShowStrategy setShowStrategy(String opType, Context mContext);

    /**
     * @return 对应的操作位获取数据的基本请求类
     */
    String requestBaseUrl();

    /**
     * 是否需要开启本地缓存的机制
     * @return
     */
    boolean needCacheClass();
}
