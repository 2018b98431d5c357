/*
 * Declares message operations: paged history reads, updates and deletion, local and temporary
 * inserts, sending, resending and pausing, undo, search and listener registration. A conversation
 * is named by the other party's id and int source, and messages by long ids. Reads answer through
 * MessageManager callbacks. getSendingMessageMap instead returns a ConcurrentHashMap from String
 * to Message directly.
 */
package com.common.gmacs.core;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.pair.TalkOtherPair;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public interface IMessageManager {
    /**
     * getHistoryAsync and getHistoryAfterAsync share one shape: a long msgId, an int count and
     * GetHistoryMsgCb. Only their names tell them apart.
     */
    void getHistoryAsync(String userId,
                         int source,
                         long msgId,
                         int count,
                         final MessageManager.GetHistoryMsgCb historyMsgCb);

    void getHistoryAfterAsync(String userId,
                              int source,
                              long msgId,
                              int count,
                              final MessageManager.GetHistoryMsgCb historyMsgCb);

    /**
     * getMessagesAsync takes an explicit array of ids instead of a msgId and count, but reuses
     * GetHistoryMsgCb.
     */
    void getMessagesAsync(String userId,
                          int source,
                          long[] msgIds,
                          final MessageManager.GetHistoryMsgCb historyMsgCb);

    void updateMessage(Message message, ClientManager.CallBack callBack);

    /**
     * Takes one int status for the whole msgIds array, with needNotifyOther passed as a separate
     * flag.
     */
    void updatePlayStatusBatchByLocalIdAsync(String userId,
                                             int userSource,
                                             long[] msgIds,
                                             int status,
                                             boolean needNotifyOther,
                                             ClientManager.CallBack callBack);

    void deleteMsgByLocalIdAsync(String userId,
                                 int source,
                                 long deleteLocalId,
                                 ClientManager.CallBack callBack);

    /**
     * The global delete, insert and send listeners use add/remove pairs, while receive listeners
     * use regReceive/unregReceive.
     */
    void addGlobalDeleteMsgListener(MessageManager.DeleteMsgListener deleteMsgListener);

    void removeGlobalDeleteMsgListener(MessageManager.DeleteMsgListener deleteMsgListener);

    void regReceiveMsgListener(MessageManager.ReceiveMsgListener receiveMsgListener);

    void addGlobalInsertMsgListener(MessageManager.InsertLocalMessageCb insertLocalMessageCb);

    void removeGlobalInsertMsgListener(MessageManager.InsertLocalMessageCb insertLocalMessageCb);

    void addGlobalSendMsgListener(MessageManager.SendIMMsgListener sendIMMsgListener);

    void removeGlobalSendMsgListener(MessageManager.SendIMMsgListener sendIMMsgListener);

    void unregReceiveMsgListener(MessageManager.ReceiveMsgListener receiveMsgListener);

    /**
     * insertLocalMessage takes three flags, sendToTunnel, updateRecentTalk and needNotify, that
     * insertTempMessage lacks. Both share the sender, receiver, client message id and callback
     * parameters.
     */
    void insertLocalMessage(int fromPlatform,
                            Message.MessageUserInfo sender,
                            Message.MessageUserInfo receiver,
                            String clientMessageId,
                            IMMessage message,
                            boolean sendToTunnel,
                            boolean updateRecentTalk,
                            boolean needNotify,
                            MessageManager.InsertLocalMessageCb insertLocalMessageCb);

    void insertTempMessage(int fromPlatform,
                           Message.MessageUserInfo sender,
                           Message.MessageUserInfo receiver,
                           String clientMessageId,
                           IMMessage message,
                           MessageManager.InsertLocalMessageCb insertLocalMessageCb);

    /**
     * resumeSendingMessage, stopSendingMessage and checkInterrupted all take the Message itself.
     * Only resume takes a listener, and checkInterrupted returns its boolean directly.
     */
    void resumeSendingMessage(Message message, MessageManager.SendIMMsgListener sendIMMsgListener);

    void stopSendingMessage(Message message);

    boolean checkInterrupted(Message message);

    void resendIMMsg(final Message message,
                     final MessageManager.SendIMMsgListener sendIMMsgListener);

    /**
     * sendIMMsg builds from an IMMessage, a clientMessageId, a receiver and an AtInfo array,
     * whereas resendIMMsg takes an existing Message.
     */
    void sendIMMsg(int fromPlatform,
                   IMMessage message,
                   String clientMessageId,
                   Message.MessageUserInfo receiver,
                   Message.AtInfo[] atInfos,
                   MessageManager.SendIMMsgListener sendIMMsgListener);

    /**
     * The shared file size limit is a long, set and read through this pair.
     */
    void setMaxSharedFileSize(long saveFileMax);

    long getMaxSharedFileSize();

    void undoByMsgIdAsync(String userId,
                          int source,
                          long msgId,
                          ClientManager.CallBack callBack);

    void searchForMessage(String otherId,
                          int otherSource,
                          String keyword,
                          int count,
                          ClientManager.SearchForMessageCb messageCb);

    void getMessagesByShowTypeForSingleTalk(String userId,
                                            int source,
                                            String[] msgShowTypes,
                                            long msgId,
                                            int count,
                                            final MessageManager.GetMsgsWithTypeCb getMsgsWithTypeCb);

    /**
     * The multi-talk lookup takes a List of TalkOtherPair and no msgId, unlike the single-talk
     * variant above it.
     */
    void getMessagesByShowTypeForTalks(List<TalkOtherPair> talks,
                                       String[] msgShowTypes,
                                       int count,
                                       final MessageManager.GetTalksWithTypeCb getTalksWithTypeCb);

    void setTotalRetryTime(long tryInterval);

    /**
     * getMessagesAfterMessageIdAsync takes startMessageId, count and GetHistoryMsgCb, the same
     * shape as getHistoryAfterAsync.
     */
    void getMessagesAfterMessageIdAsync(String userId,
                                        int source,
                                        long startMessageId,
                                        int count,
                                        final MessageManager.GetHistoryMsgCb historyMsgCb);

    ConcurrentHashMap<String, Message> getSendingMessageMap();
}
