/*
 * Implements IMessageManager as a shop-scoped view that keeps no message state of its own and
 * delegates to the client's shared messageManager. Calls aimed at one talk forward to the matching
 * *Inner method with shopParams added, either split into shop id and source or passed whole.
 * History, deletion, play status, lookup, insertion and search therefore run within that shop.
 * Sending control, retry time, global listeners and the file-size limit pass straight through to
 * the same shared object, so changes made through this view are seen by every user of that
 * manager.
 */
package com.common.gmacs.core;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.pair.TalkOtherPair;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class ShopMessageManager implements IMessageManager {
    /**
     * The forwards that call getShopId or getShopSource need this non-null. Only resendIMMsg
     * checks it for null before use.
     */
    private ShopParams shopParams;
    private WChatClient client;

    ShopMessageManager(WChatClient client, ShopParams shopParams) {
        this.shopParams = shopParams;
        this.client = client;
    }

    @Override
    public void stopSendingMessage(Message message) {
        // Passes straight through without shopParams.
        client.messageManager.stopSendingMessage(message);
    }

    @Override
    public void resumeSendingMessage(Message message, MessageManager.SendIMMsgListener listener) {
        client.messageManager.resumeSendingMessage(message, listener);
    }

    @Override
    public ConcurrentHashMap<String, Message> getSendingMessageMap() {
        return client.messageManager.getSendingMessageMap();
    }

    @Override
    public boolean checkInterrupted(Message message) {
        return client.messageManager.checkInterrupted(message);
    }

    @Override
    public void sendIMMsg(int talkShowType, IMMessage imMessage, String extendContent, Message.MessageUserInfo talkSender, Message.AtInfo[] atInfos, MessageManager.SendIMMsgListener listener) {
        // shopParams is handed over whole here, rather than split into shop id and source as in
        // the query and delete calls.
        client.messageManager.sendIMMsgInner(talkShowType, imMessage, extendContent, shopParams, talkSender, atInfos, listener);
    }

    @Override
    public void resendIMMsg(Message message, MessageManager.SendIMMsgListener listener) {
        // The sender is rewritten only when the receiver's source is not 9999, the shop id is
        // non-empty and the shop source is 9999. In that case the sender becomes the shop identity
        // and kf role params are rebuilt from the client. The message is changed in place before
        // the shared resend; otherwise it goes out with its stored sender.
        if (message.mReceiverInfo.mUserSource != 9999 &&
            shopParams != null && !TextUtils.isEmpty(shopParams.getShopId()) && shopParams.getShopSource() == 9999) {
            message.mSenderInfo = Message.MessageUserInfo.createSenderShopParams(client, shopParams);
            message.mKfRoleParams = Message.createKfParams(client);
        }
        client.messageManager.resendIMMsg(message, listener);
    }

    @Override
    public void updateMessage(Message msg, ClientManager.CallBack cb) {
        client.messageManager.updateMessage(msg, cb);
    }

    @Override
    public void undoByMsgIdAsync(String otherId, int otherSource, long msgId, ClientManager.CallBack cb) {
        // Scoped to this shop by passing its id and source along with the other party and the
        // message id.
        client.messageManager.undoByMsgIdInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), msgId, cb);
    }

    @Override
    public void getHistoryAsync(String otherId, int otherSource, long historyMsgId, int count, MessageManager.GetHistoryMsgCb cb) {
        // Paging is left to the shared manager; historyMsgId and count pass through unchanged with
        // the shop scope added.
        client.messageManager.getHistoryInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), historyMsgId, count, cb);
    }

    @Override
    public void getHistoryAfterAsync(String otherId, int otherSource, long localMsgId, int count, MessageManager.GetHistoryMsgCb cb) {
        client.messageManager.getHistoryAfterInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), localMsgId, count, cb);
    }

    @Override
    public void deleteMsgByLocalIdAsync(String otherId, int otherSource, long msgId, ClientManager.CallBack cb) {
        client.messageManager.deleteMsgByLocalIdInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), msgId, cb);
    }

    @Override
    public void updatePlayStatusBatchByLocalIdAsync(String otherId, int otherSource, long[] localIds, int playStatus, boolean reset, ClientManager.CallBack cb) {
        // localIds, playStatus and reset are forwarded as given; only the shop id and source are
        // added.
        client.messageManager.updatePlayStatusBatchByLocalIdInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), localIds, playStatus, reset, cb);
    }

    @Override
    public void getMessagesAsync(String otherId, int otherSource, long[] msgIds, MessageManager.GetHistoryMsgCb cb) {
        client.messageManager.getMessagesInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), msgIds, cb);
    }

    @Override
    public void getMessagesAfterMessageIdAsync(String otherId, int otherSource, long localMsgId, int limit, MessageManager.GetHistoryMsgCb cb) {
        client.messageManager.getMessagesAfterMessageIdInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), localMsgId, limit, cb);
    }

    @Override
    public void unregReceiveMsgListener(MessageManager.ReceiveMsgListener listener) {
        // Null listeners are filtered out here, so a null never reaches the shared manager; each
        // add and remove below does the same.
        if (listener != null) {
            client.messageManager.unregReceiveMsgListener(listener);
        }
    }

    @Override
    public void regReceiveMsgListener(MessageManager.ReceiveMsgListener listener) {
        if (listener != null) {
            client.messageManager.regReceiveMsgListener(listener);
        }
    }

    @Override
    public void insertLocalMessage(int msgType, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String extendContent, IMMessage imMessage, boolean isSent, boolean isRead, boolean addToTalk, MessageManager.InsertLocalMessageCb cb) {
        // shopParams is passed whole, as in sendIMMsg, while the isSent, isRead and addToTalk
        // flags are forwarded unchanged.
        client.messageManager.insertLocalMessageInner(msgType, sender, receiver, shopParams, extendContent, imMessage, isSent, isRead, addToTalk, cb);
    }

    @Override
    public void insertTempMessage(int type, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String extendContent, IMMessage imMessage, MessageManager.InsertLocalMessageCb cb) {
        // Takes the same shop-scoped path as insertLocalMessage, but without the isSent, isRead
        // and addToTalk flags.
        client.messageManager.insertTempMessageInner(type, sender, receiver, shopParams, extendContent, imMessage, cb);
    }

    @Override
    public void getMessagesByShowTypeForSingleTalk(String userId, int userSource, String[] type, long messageId, int limit, MessageManager.GetMsgsWithTypeCb cb) {
        // Scoped to this shop. The type array, starting messageId and limit pass through
        // unchanged.
        client.messageManager.getMessagesByShowTypeForSingleTalkInner(userId, userSource, shopParams.getShopId(), shopParams.getShopSource(), type, messageId, limit, cb);
    }

    @Override
    public void getMessagesByShowTypeForTalks(List<TalkOtherPair> talkOtherPairs, String[] type, int limit, MessageManager.GetTalksWithTypeCb cb) {
        // Not shop-scoped: the talk pairs go to the shared manager unchanged.
        client.messageManager.getMessagesByShowTypeForTalks(talkOtherPairs, type, limit, cb);
    }

    @Override
    public void setTotalRetryTime(long time) {
        // Sets the retry time on the shared manager, so it also applies outside this shop view.
        client.messageManager.setTotalRetryTime(time);
    }

    @Override
    public void addGlobalSendMsgListener(MessageManager.SendIMMsgListener listener) {
        if (listener != null) {
            client.messageManager.addGlobalSendMsgListener(listener);
        }
    }

    @Override
    public void addGlobalInsertMsgListener(MessageManager.InsertLocalMessageCb listener) {
        if (listener != null) {
            client.messageManager.addGlobalInsertMsgListener(listener);
        }
    }

    @Override
    public void addGlobalDeleteMsgListener(MessageManager.DeleteMsgListener listener) {
        if (listener != null) {
            client.messageManager.addGlobalDeleteMsgListener(listener);
        }
    }

    @Override
    public void removeGlobalSendMsgListener(MessageManager.SendIMMsgListener listener) {
        if (listener != null) {
            client.messageManager.removeGlobalSendMsgListener(listener);
        }
    }

    @Override
    public void removeGlobalInsertMsgListener(MessageManager.InsertLocalMessageCb listener) {
        if (listener != null) {
            client.messageManager.removeGlobalInsertMsgListener(listener);
        }
    }

    @Override
    public void removeGlobalDeleteMsgListener(MessageManager.DeleteMsgListener listener) {
        if (listener != null) {
            client.messageManager.removeGlobalDeleteMsgListener(listener);
        }
    }

    @Override
    public long getMaxSharedFileSize() {
        return client.messageManager.getMaxSharedFileSize();
    }

    @Override
    public void setMaxSharedFileSize(long size) {
        // Changes the limit on the shared manager, so getMaxSharedFileSize returns the new value
        // through any view of it.
        client.messageManager.setMaxSharedFileSize(size);
    }

    @Override
    public void searchForMessage(String otherId, int otherSource, String queryString, int onceQueryNum, ClientManager.SearchForMessageCb cb) {
        // Search is limited to this shop's talk with the other party; onceQueryNum is forwarded
        // unchanged.
        client.messageManager.searchForMessageInner(otherId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), queryString, onceQueryNum, cb);
    }
}
