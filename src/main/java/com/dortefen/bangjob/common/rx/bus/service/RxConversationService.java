/*
 * Singleton bus service whose start hook only writes a log line. It registers no subscriptions, so
 * stop() has nothing of its own to release.
 */
package com.dortefen.bangjob.common.rx.bus.service;

import com.dortefen.bangjob.common.im.utils.IMLog;

public final class RxConversationService extends BaseService {

    //消息
    public static final int TYPE_MESSAGE = 1;
    //系统消息
    public static final int TYPE_SYSTEM_MESSAGE = 3;

    /**
     * Shared instance; the private constructor keeps other code from making more.
     */
    public static RxConversationService INSTANCE = new RxConversationService();

    private RxConversationService() {

    }

    @Override
    public void onStart() {
        initMsgRxEvent();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void initMsgRxEvent() {
        IMLog.log("[RxConversationService.initMsgRxEvent]");
    }

}
