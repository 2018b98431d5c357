/*
 * The callback that SubscribeCenter calls with each entity posted to an action the subscriber is
 * registered for.
 */
package com.dortefen.bangjob.mvp.utils;

import com.dortefen.client.share.core.subscribe.SubscribeEntity;

public interface Subscriber {
    void onReceive(SubscribeEntity subscribeEntity);
}
