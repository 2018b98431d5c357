/*
 * Turns sending one IM message into a serial Event whose Observable finishes when the send result
 * arrives. onExe builds an OnSendFinishSubscribe from the stored message, friend id, source and
 * refer; on subscription it passes a listener to IMMessageMgr.sendIMMsg and, on
 * onSendMessageResult, emits a single null and completes.
 */
package com.dortefen.bangjob.common.rx.utils.serial;

import com.common.gmacs.core.MessageManager;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.client.core.rx.module.serial.Event;

import rx.Observable;
import rx.Subscriber;

public class SendMsgEvent implements Event {

    private IMMessage msg;
    private String friendId;
    private int source;
    private String refer;

    public SendMsgEvent(IMMessage msg, String friendId, int source, String refer) {
        this.msg = msg;
        this.friendId = friendId;
        this.source = source;
        this.refer = refer;
    }

    @Override
    public Observable onExe() {
        return Observable.create(new OnSendFinishSubscribe(msg, friendId, source, refer));
    }

    /**
     * Being static, it holds no reference to a SendMsgEvent and can be built from the four values
     * alone.
     */
    public static class OnSendFinishSubscribe implements Observable.OnSubscribe<Void> {

        private IMMessage msg;
        private String friendId;
        private int source;
        private String refer;

        public OnSendFinishSubscribe(IMMessage msg, String friendId, int source, String refer) {
            this.msg = msg;
            this.friendId = friendId;
            this.source = source;
            this.refer = refer;
        }

        @Override
        public void call(final Subscriber<? super Void> subscriber) {
            MessageManager.SendIMMsgListener listener = new MessageManager.SendIMMsgListener() {
                @Override
                public void onAfterSaveMessage(Message message, int errCode, String errMsg) {

                }

                @Override
                public void onSendMessageResult(Message message, int errCode, String errMsg) {
                    // errCode is not checked, so success and failure both complete the stream, and
                    // a subscriber that has already unsubscribed receives nothing.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
            };
            IMMessageMgr.sendIMMsg(msg, friendId, source, refer, listener);
        }
    }
}
