package com.dortefen.bangjob.operations.core.strategy;

import com.dortefen.bangjob.operations.callback.LoadDataCallback;
import com.dortefen.bangjob.operations.view.OpViewHolder;

/**
 * Description:Fragment数据加载的策略
 */
public interface ViewDataStrategy {


    /**
     * 第一次加载数据
     */
     void load(String type, final ViewShowStrategy showStratrgy, final OpViewHolder holder);

    /**
     * 第一次加载数据
     */
    void load(String type, final LoadDataCallback callback);

    /**
     * 预加载数据
     */
    void preLoad(String type);


    /**
     * 重新加载数据
     */
    void reload(String type, final ViewShowStrategy showStratrgy, final OpViewHolder holder);



}
