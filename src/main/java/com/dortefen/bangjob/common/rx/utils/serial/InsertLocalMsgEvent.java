/*
 * Wraps one local IM message insertion as a serial Event. The constructor stores every argument,
 * and onExe returns an Observable that, on each subscription, starts the insert through
 * IMMessageMgr and, once the insert callback fires, emits a single null and completes.
 */
package com.dortefen.bangjob.common.rx.utils.serial;

import com.common.gmacs.core.MessageManager;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.client.core.rx.module.serial.Event;

import rx.Observable;
import rx.Subscriber;

public class InsertLocalMsgEvent implements Event {

    private IMMessage msg;
    private String friendId;
    private int source;
    private boolean isSend;
    private boolean hideOnTalkList;
    private boolean isRead;


    public InsertLocalMsgEvent(IMMessage msg, String friendId, int source, boolean isSend, boolean hideOnTalkList, boolean isRead) {
        this.msg = msg;
        this.friendId = friendId;
        this.source = source;
        this.isSend = isSend;
        this.hideOnTalkList = hideOnTalkList;
        this.isRead = isRead;
    }

    @Override
    public Observable onExe() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber subscriber) {
                MessageManager.InsertLocalMessageCb cb = new MessageManager.InsertLocalMessageCb() {
                    @Override
                    public void onInsertLocalMessage(int errCode, String errMsg, Message message) {
                        // errCode is not checked, so a failed insert still emits and completes;
                        // nothing is delivered once the subscriber has unsubscribed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }

                    }
                };

                // The insert runs inside call, so it starts again for every new subscriber.
                IMMessageMgr.insertLocalMessage(msg, friendId, source, isSend, hideOnTalkList, isRead, cb);

            }
        });
    }
}
