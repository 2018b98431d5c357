package com.dortefen.bangjob.operations.core.strategy;

import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.view.OpViewHolder;

/**
 * Description:操作位
 */
public interface ViewShowStrategy {

    /**
     * 数据处理
     */
    void handleShow(Advertisement ad, OpViewHolder holder);







}
