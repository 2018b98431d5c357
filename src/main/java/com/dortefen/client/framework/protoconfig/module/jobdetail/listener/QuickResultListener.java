/*
 * Callback pair that reports only whether a quick action succeeded, with no payload.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.listener;

/**
 * 一键刷新钻石，不足队列展示调用结果监听
 */
public interface QuickResultListener {

    void onSuccess();

    void onFailure();
}
