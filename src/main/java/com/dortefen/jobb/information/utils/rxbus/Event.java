package com.dortefen.jobb.information.utils.rxbus;

/**
 * IM RxBus 消息分发
 */

public interface Event {

    /**
     * 消息分发
     */
    String action();
}
