package com.zenvelor.videocache.internalinterface;

/**
 * @Description: 校验过程遇到的网络异常
 */
public interface DataRequestErrorListener {
    /**
     * 网络异常回调
     * @param throwable
     */
    void throwExcepiton(Throwable throwable);
}
