/*
 * Callback that SubscribeCenter.post calls with each entity whose action matches the registered
 * tag.
 */
package com.dortefen.client.share.core.subscribe;

public interface Subscriber {
    void onReceive(SubscribeEntity subscribeEntity);
}
