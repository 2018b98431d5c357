package com.common.gmacs.core;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.command.HunterCommand;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.GlobalSearchedTalk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message history, sending, local inserts and message listeners of one client. Every async call
 * first checks isClientReady() and, when not ready, answers its callback at once with
 * ERROR_CONNECTION_INVALID instead of calling the engine. A talk is named by the other party and,
 * for a shop talk, the shop id and source ("" and -1 when there is none).
 */
public class MessageManager extends InternalProxy implements IMessageManager {

    private static volatile MessageManager instance = null;

    private final List<ReceiveMsgListener> receiveMsgListeners = new ArrayList<>();
    private final List<SendIMMsgListener> sendMsgListeners = new ArrayList<>();
    private final List<InsertLocalMessageCb> insertMsgListeners = new ArrayList<>();
    private final List<DeleteMsgListener> deleteMsgListeners = new ArrayList<>();
    /**
     * Messages saved and not yet sent, by local id.
     */
    private final ConcurrentHashMap<String, Message> sendingMessages = new ConcurrentHashMap<>();
    /**
     * Local ids of sending messages that stopSendingMessage interrupted.
     */
    private final Map<String, Boolean> interrupted = new ConcurrentHashMap<>();
    /**
     * Messages whose uploaded file waits for the audit result, by the file's name.
     */
    private final ConcurrentHashMap<String, Message> auditingMessages = new ConcurrentHashMap<>();

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. The field is volatile because it is set and read on
     * different threads without a lock.
     */
    private volatile long maxSharedFileSize = 100L * 1024 * 1024;

    MessageManager() {
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    void attachClient(WChatClient wChatClient) {
        initClient(wChatClient);
        // Without a client or its internal client, no receive callback is registered, so no
        // listener ever hears incoming messages.
        if (wChatClient != null && wChatClient.getClientInternal() != null) {
            wChatClient.getClientInternal().regReceiveMsgCallback(new Define.RegReceiveMsgCb() {
                @Override
                public void done(List<Define.Msg> msgArray) {
                    // Null or empty batches are not announced.
                    if (msgArray != null && !msgArray.isEmpty()) {
                        notifyMsgReceived(Message.buildMessage(client, msgArray));
                    }
                }
            });
        }
    }

    /**
     * With no shop, the values are "" and -1, the same ones the non-shop calls pass.
     */
    private static String shopId(ShopParams shopParams) {
        return shopParams == null || shopParams.getShopId() == null ? "" : shopParams.getShopId();
    }

    private static int shopSource(ShopParams shopParams) {
        return shopParams == null ? -1 : shopParams.getShopSource();
    }

    /**
     * The key is the local id in decimal, so 42 becomes "42". It is only meaningful once the save
     * has set mLocalId.
     */
    private static String key(Message message) {
        return String.valueOf(message.mLocalId);
    }

    private void invalid(ClientManager.CallBack cb) {
        if (cb != null) {
            cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    private void invalid(GetHistoryMsgCb cb) {
        if (cb != null) {
            cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    private Define.GetHistoryCallback historyCallback(final GetHistoryMsgCb cb) {
        return new Define.GetHistoryCallback() {
            @Override
            public void getHistoryCallback(Define.ErrorInfo error, List<Define.Msg> msgs) {
                if (cb != null) {
                    cb.done(error.getErrorCode(), error.getErrorMessage(), Message.buildMessage(client, msgs));
                }
            }
        };
    }

    private Define.ErrorOnlyCb errorOnly(final ClientManager.CallBack cb) {
        return new Define.ErrorOnlyCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo) {
                if (cb != null) {
                    cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                }
            }
        };
    }

    // ---- history

    @Override
    public void getHistoryAsync(String userId, int source, long msgId, int count, GetHistoryMsgCb cb) {
        // "" and -1 name a talk with no shop.
        getHistoryInner(userId, source, "", -1, msgId, count, cb);
    }

    void getHistoryInner(String otherId, int otherSource, String shopId, int shopSource, long msgId, int count, GetHistoryMsgCb cb) {
        if (isClientReady()) {
            getMessageImp().getHistory(otherId, otherSource, shopId, shopSource, msgId, count, historyCallback(cb));
        } else {
            invalid(cb);
        }
    }

    @Override
    public void getHistoryAfterAsync(String userId, int source, long msgId, int count, GetHistoryMsgCb cb) {
        getHistoryAfterInner(userId, source, "", -1, msgId, count, cb);
    }

    void getHistoryAfterInner(String otherId, int otherSource, String shopId, int shopSource, long msgId, int count, GetHistoryMsgCb cb) {
        if (isClientReady()) {
            getMessageImp().getHistoryAfter(otherId, otherSource, shopId, shopSource, msgId, count, historyCallback(cb));
        } else {
            invalid(cb);
        }
    }

    @Override
    public void getMessagesAfterMessageIdAsync(String userId, int source, long startMessageId, int count, GetHistoryMsgCb cb) {
        getMessagesAfterMessageIdInner(userId, source, "", -1, startMessageId, count, cb);
    }

    /**
     * The page starts with the message startMessageId itself, then the later ones.
     */
    void getMessagesAfterMessageIdInner(String otherId, int otherSource, String shopId, int shopSource, long startMessageId, int count, final GetHistoryMsgCb cb) {
        if (isClientReady()) {
            getRecentTalkImp().getMessageListWithFirstMessageId(otherId, otherSource, shopId, shopSource, startMessageId, count, new Define.getMsgsCallback() {
                @Override
                public void done(Define.ErrorInfo error, List<Define.Msg> msgs) {
                    if (cb != null) {
                        cb.done(error.getErrorCode(), error.getErrorMessage(), Message.buildMessage(client, msgs));
                    }
                }
            });
        } else {
            invalid(cb);
        }
    }

    @Override
    public void getMessagesAsync(String userId, int source, long[] msgIds, GetHistoryMsgCb cb) {
        getMessagesInner(userId, source, "", -1, msgIds, cb);
    }

    void getMessagesInner(String otherId, int otherSource, String shopId, int shopSource, long[] msgIds, GetHistoryMsgCb cb) {
        if (isClientReady()) {
            getMessageImp().getMessages(otherId, otherSource, shopId, shopSource, msgIds, historyCallback(cb));
        } else {
            invalid(cb);
        }
    }

    @Override
    public void getMessagesByShowTypeForSingleTalk(String userId, int source, String[] msgShowTypes, long msgId, int count, GetMsgsWithTypeCb cb) {
        getMessagesByShowTypeForSingleTalkInner(userId, source, "", -1, msgShowTypes, msgId, count, cb);
    }

    void getMessagesByShowTypeForSingleTalkInner(String otherId, int otherSource, String shopId, int shopSource, String[] msgShowTypes, long msgId, int count, final GetMsgsWithTypeCb cb) {
        if (isClientReady()) {
            getMessageImp().getMessagesWithType(otherId, otherSource, shopId, shopSource, msgShowTypes, msgId, count, new Define.getMsgsWithTypeCallback() {
                @Override
                public void done(Define.ErrorInfo error, List<Define.Msg> msgs) {
                    if (cb != null) {
                        cb.done(error.getErrorCode(), error.getErrorMessage(), Message.buildMessage(client, msgs));
                    }
                }
            });
        } else if (cb != null) {
            cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    /**
     * Each talk's messages of the given show types, count at most per talk. The map keeps the
     * engine's talk order.
     */
    @Override
    public void getMessagesByShowTypeForTalks(List<TalkOtherPair> talks, String[] msgShowTypes, int count, final GetTalksWithTypeCb cb) {
        if (isClientReady()) {
            // A null talks list is sent to the engine as an empty array.
            String[] talkIds = new String[talks == null ? 0 : talks.size()];
            for (int i = 0; i < talkIds.length; i++) {
                talkIds[i] = client.getTalkIdByOtherShop(talks.get(i));
            }
            getMessageImp().getTalksWithType(talkIds, msgShowTypes, count, new Define.getTalksWithTypeCallback() {
                @Override
                public void done(Define.ErrorInfo error, List<GlobalSearchedTalk> searchedTalks) {
                    if (cb == null) {
                        return;
                    }
                    LinkedHashMap<Talk, List<Message>> result = new LinkedHashMap<>();
                    if (searchedTalks != null) {
                        for (GlobalSearchedTalk searchedTalk : searchedTalks) {
                            Talk talk = Talk.buildTalk(client, searchedTalk.talk);
                            // A talk that buildTalk cannot build is dropped together with its
                            // messages.
                            if (talk != null) {
                                // A talk with no message list gets buildMessage(client, null).
                                result.put(talk, Message.buildMessage(client, searchedTalk.msg_list == null
                                        ? null : Arrays.asList(searchedTalk.msg_list)));
                            }
                        }
                    }
                    cb.done(error.getErrorCode(), error.getErrorMessage(), result);
                }
            });
        } else if (cb != null) {
            // The map is null when the client is not ready, and empty when the engine returns no
            // talks.
            cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    @Override
    public void searchForMessage(String otherId, int otherSource, String keyword, int count, ClientManager.SearchForMessageCb cb) {
        searchForMessageInner(otherId, otherSource, "", -1, keyword, count, cb);
    }

    /**
     * count is the search type the engine takes as its last argument.
     */
    void searchForMessageInner(String otherId, int otherSource, String shopId, int shopSource, String keyword, int count, final ClientManager.SearchForMessageCb cb) {
        if (isClientReady()) {
            getMessageImp().globalSearchForMessage2(otherId, otherSource, shopId, shopSource, keyword, count, new Define.SearchForMessageCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo, long[] sids) {
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), sids);
                    }
                }
            });
        } else if (cb != null) {
            cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    // ---- changes to stored messages

    /**
     * Saves the message as it now is (status, content), e.g. after a play or an edit.
     */
    @Override
    public void updateMessage(final Message message, final ClientManager.CallBack cb) {
        // A null message is refused with ERROR_INVALID_PARAM before the ready check.
        if (message == null) {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
            }
            return;
        }
        if (isClientReady()) {
            getMessageImp().saveMessage(Message.buildMsg(message, false), new Define.SaveMessageCallback() {
                @Override
                public void saveMsgCallback(Define.ErrorInfo error, Define.Msg msg) {
                    if (cb != null) {
                        cb.done(error.getErrorCode(), error.getErrorMessage());
                    }
                }
            });
        } else {
            invalid(cb);
        }
    }

    @Override
    public void updatePlayStatusBatchByLocalIdAsync(String userId, int userSource, long[] msgIds, int status, boolean needNotifyOther, ClientManager.CallBack cb) {
        updatePlayStatusBatchByLocalIdInner(userId, userSource, "", -1, msgIds, status, needNotifyOther, cb);
    }

    void updatePlayStatusBatchByLocalIdInner(String otherId, int otherSource, String shopId, int shopSource, long[] msgIds, int status, boolean needNotifyOther, final ClientManager.CallBack cb) {
        if (isClientReady()) {
            getMessageImp().updatePlayStatusBatchByMsgId(otherId, otherSource, shopId, shopSource, msgIds,
                    Define.PlayStatus.valueOf(status), needNotifyOther, new Define.UpdatePlayStatusBatchByMsgIdCallback() {
                        @Override
                        public void updatePlayStatusBatchByMsgIdCallback(Define.ErrorInfo error) {
                            if (cb != null) {
                                cb.done(error.getErrorCode(), error.getErrorMessage());
                            }
                        }
                    });
        } else {
            invalid(cb);
        }
    }

    @Override
    public void deleteMsgByLocalIdAsync(String userId, int source, long deleteLocalId, ClientManager.CallBack cb) {
        deleteMsgByLocalIdInner(userId, source, "", -1, deleteLocalId, cb);
    }

    /**
     * The delete listeners hear of every delete, done or failed, after the caller's callback.
     */
    void deleteMsgByLocalIdInner(final String otherId, final int otherSource, String shopId, int shopSource, final long localId, final ClientManager.CallBack cb) {
        if (isClientReady()) {
            getMessageImp().deleteByMsgId(otherId, otherSource, shopId, shopSource, localId, new Define.DeleteByMsgIdCallback() {
                @Override
                public void deleteByMsgIdCallback(Define.ErrorInfo error) {
                    // The caller's callback runs first. The delete listeners follow and get the
                    // other party and local id, but not the shop.
                    if (cb != null) {
                        cb.done(error.getErrorCode(), error.getErrorMessage());
                    }
                    synchronized (deleteMsgListeners) {
                        for (DeleteMsgListener listener : deleteMsgListeners) {
                            listener.onAfterDeleteMessage(error.getErrorCode(), error.getErrorMessage(), otherId, otherSource, localId);
                        }
                    }
                }
            });
        } else {
            invalid(cb);
        }
    }

    @Override
    public void undoByMsgIdAsync(String userId, int source, long msgId, ClientManager.CallBack cb) {
        undoByMsgIdInner(userId, source, "", -1, msgId, cb);
    }

    void undoByMsgIdInner(String otherId, int otherSource, String shopId, int shopSource, long msgId, final ClientManager.CallBack cb) {
        if (isClientReady()) {
            getMessageImp().undoByMsgId(otherId, otherSource, shopId, shopSource, msgId, new Define.UndoByMsgIdCallback() {
                @Override
                public void undoByMsgIdCallback(Define.ErrorInfo err) {
                    if (cb != null) {
                        cb.done(err.getErrorCode(), err.getErrorMessage());
                    }
                }
            });
        } else {
            invalid(cb);
        }
    }

    // ---- local inserts

    @Override
    public void insertLocalMessage(int fromPlatform, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String clientMessageId,
                                   IMMessage message, boolean sendToTunnel, boolean updateRecentTalk, boolean needNotify, InsertLocalMessageCb cb) {
        // The arguments map by position: fromPlatform becomes talkType, sendToTunnel becomes
        // hideOnTalkList, updateRecentTalk becomes notify, and needNotify becomes markAsRead.
        insertLocalMessageInner(fromPlatform, sender, receiver, null, clientMessageId, message, sendToTunnel, updateRecentTalk, needNotify, cb);
    }

    /**
     * Stores a message that is not sent. hideOnTalkList keeps it out of the talk list, and a
     * message that is marked read adds no unread count.
     */
    void insertLocalMessageInner(int talkType, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, ShopParams shopParams,
                                 String clientMessageId, IMMessage imMessage, boolean hideOnTalkList, boolean notify, boolean markAsRead,
                                 final InsertLocalMessageCb cb) {
        Message message = buildMessage(talkType, sender, receiver, shopParams, clientMessageId, imMessage);
        if (message == null) {
            if (cb != null) {
                cb.onInsertLocalMessage(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage(), null);
            }
            return;
        }
        message.shouldHideOnTalkList = hideOnTalkList;
        // A message marked as read also adds no unread count to its talk.
        message.shouldHideUnreadCount = markAsRead;
        // MSG_FAKE_MSG marks a message that is stored but never sent.
        message.setMsgSendStatus(Define.SendStatus.MSG_FAKE_MSG.getValue());
        message.setMsgReadStatus(markAsRead ? Define.ReadStatus.MSG_READ.getValue() : Define.ReadStatus.MSG_UNREAD.getValue());
        message.getMsgContent().setNotice(notify);
        saveLocal(message, false, cb);
    }

    @Override
    public void insertTempMessage(int fromPlatform, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String clientMessageId,
                                  IMMessage message, InsertLocalMessageCb cb) {
        insertTempMessageInner(fromPlatform, sender, receiver, null, clientMessageId, message, cb);
    }

    /**
     * A temp message shows in the chat only; it never reaches the talk list.
     */
    void insertTempMessageInner(int talkType, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, ShopParams shopParams,
                                String clientMessageId, IMMessage imMessage, InsertLocalMessageCb cb) {
        Message message = buildMessage(talkType, sender, receiver, shopParams, clientMessageId, imMessage);
        if (message == null) {
            if (cb != null) {
                cb.onInsertLocalMessage(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage(), null);
            }
            return;
        }
        message.shouldHideOnTalkList = true;
        message.shouldHideUnreadCount = true;
        message.setMsgSendStatus(Define.SendStatus.MSG_TEMP_MSG.getValue());
        saveLocal(message, true, cb);
    }

    private void saveLocal(final Message message, boolean temp, final InsertLocalMessageCb cb) {
        if (!isClientReady()) {
            if (cb != null) {
                // When not ready, the unsaved built message is still handed back together with the
                // error.
                cb.onInsertLocalMessage(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), message);
            }
            return;
        }
        Define.SaveFakeMsgCallback callback = new Define.SaveFakeMsgCallback() {
            @Override
            public void done(Define.ErrorInfo err, Define.Msg msg) {
                // The engine's saved copy, which carries its local id, is preferred. If the engine
                // returns none, the built message is passed on instead.
                Message saved = msg != null ? Message.buildMessage(client, msg) : message;
                if (cb != null) {
                    cb.onInsertLocalMessage(err.getErrorCode(), err.getErrorMessage(), saved);
                }
                synchronized (insertMsgListeners) {
                    for (InsertLocalMessageCb listener : insertMsgListeners) {
                        // A callback that is also registered globally hears the insert once, not
                        // twice. notifyAfterSave and notifySendResult skip the direct listener the
                        // same way.
                        if (listener != cb) {
                            listener.onInsertLocalMessage(err.getErrorCode(), err.getErrorMessage(), saved);
                        }
                    }
                }
            }
        };
        if (temp) {
            getMessageImp().saveTempMsg(Message.buildMsg(message, false), callback);
        } else {
            getMessageImp().saveFakeMsg(Message.buildMsg(message, false), callback);
        }
    }

    /**
     * Null when there is no content or no receiver. A shop identity replaces the sender.
     */
    private Message buildMessage(int talkType, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, ShopParams shopParams,
                                 String clientMessageId, IMMessage imMessage) {
        // A receiver with an empty id counts the same as no receiver.
        if (imMessage == null || receiver == null || TextUtils.isEmpty(receiver.mUserId)) {
            return null;
        }
        Message message = new Message();
        message.mTalkType = talkType;
        // The shop identity is used only when the shop id is set, the shop source is 9999, and the
        // receiver's own source is not 9999. The sender and the KF role params then come from
        // client, and any passed sender is ignored.
        if (shopParams != null && !TextUtils.isEmpty(shopParams.getShopId()) && shopParams.getShopSource() == 9999
                && receiver.mUserSource != 9999) {
            message.mSenderInfo = Message.MessageUserInfo.createSenderShopParams(client, shopParams);
            message.mKfRoleParams = Message.createKfParams(client);
        } else {
            // A null sender means the logged-in user.
            message.mSenderInfo = sender != null ? sender : Message.MessageUserInfo.createLoginUserInfo(client);
        }
        message.mReceiverInfo = receiver;
        message.mUUID = clientMessageId;
        message.mMsgUpdateTime = System.currentTimeMillis();
        message.setMsgContent(imMessage);
        message.isSentBySelf = true;
        return message;
    }

    // ---- sending

    @Override
    public void sendIMMsg(int fromPlatform, IMMessage message, String clientMessageId, Message.MessageUserInfo receiver,
                          Message.AtInfo[] atInfos, SendIMMsgListener listener) {
        sendIMMsgInner(fromPlatform, message, clientMessageId, null, receiver, atInfos, listener);
    }

    void sendIMMsgInner(int talkType, IMMessage imMessage, String clientMessageId, ShopParams shopParams, Message.MessageUserInfo receiver,
                        Message.AtInfo[] atInfos, SendIMMsgListener listener) {
        // This check must come before buildMessage, which reads client. In that case the listener
        // gets a null message.
        if (client == null) {
            // no client: the message cannot even be built
            if (listener != null) {
                listener.onSendMessageResult(null, Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
            return;
        }
        Message message = buildMessage(talkType, null, receiver, shopParams, clientMessageId, imMessage);
        // imMessage is not null here: buildMessage returned null for a null imMessage, and the ||
        // stops before the validity check.
        if (message == null || !imMessage.checkDataValidity()) {
            if (listener != null) {
                listener.onSendMessageResult(message, Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
            }
            return;
        }
        message.atInfoArray = atInfos;
        send(message, listener);
    }

    @Override
    public void resendIMMsg(Message message, SendIMMsgListener listener) {
        if (message == null || message.getMsgContent() == null) {
            if (listener != null) {
                listener.onSendMessageResult(message, Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
            }
            return;
        }
        send(message, listener);
    }

    @Override
    public void resumeSendingMessage(Message message, SendIMMsgListener listener) {
        // A null message is ignored without telling any listener.
        if (message == null) {
            return;
        }
        // Clearing the flag before send is required. Otherwise the upload callback would see it
        // still set and return again without sending.
        interrupted.remove(key(message));
        send(message, listener);
    }

    @Override
    public void stopSendingMessage(Message message) {
        // Only a message already saved and in sendingMessages can be stopped. The flag is read
        // only after the upload step, so once the engine's sendMessage has been called, the send
        // goes on.
        if (message != null && sendingMessages.containsKey(key(message))) {
            interrupted.put(key(message), Boolean.TRUE);
        }
    }

    @Override
    public boolean checkInterrupted(Message message) {
        return message != null && interrupted.containsKey(key(message));
    }

    @Override
    public ConcurrentHashMap<String, Message> getSendingMessageMap() {
        // This is the live map itself. Changes made through it change the send bookkeeping.
        return sendingMessages;
    }

    /**
     * Saves the message as sending, lets its content upload what it holds, then sends it. The
     * listener hears onAfterSaveMessage once saved and onSendMessageResult at the end, and so do
     * the global send listeners.
     */
    private void send(final Message message, final SendIMMsgListener listener) {
        if (!isClientReady()) {
            // When not ready, the failed status is set in memory only. Nothing is saved, and
            // onAfterSaveMessage is never heard.
            message.setMsgSendStatus(Define.SendStatus.MSG_SEND_FAILED.getValue());
            notifySendResult(message, Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), listener);
            return;
        }
        message.setMsgSendStatus(Define.SendStatus.MSG_SENDING.getValue());
        getMessageImp().saveMessage(Message.buildMsg(message, false), new Define.SaveMessageCallback() {
            @Override
            public void saveMsgCallback(Define.ErrorInfo error, Define.Msg msg) {
                // With no saved copy, the message keeps whatever mLocalId it already had.
                if (msg != null) {
                    message.mLocalId = msg.local_id;
                }
                // onAfterSaveMessage is heard even when the save failed, carrying that error code.
                notifyAfterSave(message, error.getErrorCode(), error.getErrorMessage(), listener);
                if (error.getErrorCode() != 0) {
                    message.setMsgSendStatus(Define.SendStatus.MSG_SEND_FAILED.getValue());
                    notifySendResult(message, error.getErrorCode(), error.getErrorMessage(), listener);
                    return;
                }
                // The entry is put only after the save, when mLocalId is final. The key then
                // matches the one that stopSendingMessage and checkInterrupted compute.
                sendingMessages.put(key(message), message);
                message.getMsgContent().prepareSendMessage(client, new ClientManager.CallBack() {
                    @Override
                    public void done(int errorCode, String errorMessage) {
                        // An interrupted message stays in sendingMessages, and nobody hears a
                        // result. Only resumeSendingMessage or clearMessages moves it on.
                        if (checkInterrupted(message)) {
                            // stopped while uploading: resumeSendingMessage starts again
                            return;
                        }
                        if (errorCode != 0) {
                            sendingMessages.remove(key(message));
                            message.setMsgSendStatus(Define.SendStatus.MSG_SEND_FAILED.getValue());
                            // A failed upload is written back to storage here. An engine send
                            // failure further on only changes the in-memory status.
                            updateSendStatus(message);
                            notifySendResult(message, errorCode, errorMessage, listener);
                            return;
                        }
                        getMessageImp().sendMessage(Message.buildMsg(message, true), new Define.SendMessageCallback() {
                            @Override
                            public void sendMsgCallback(Define.ErrorInfo errorInfo, Define.Msg sent) {
                                // The entry is removed whether the send succeeded or failed.
                                sendingMessages.remove(key(message));
                                if (errorInfo.getErrorCode() == 0 && sent != null) {
                                    message.mMsgId = sent.msg_id;
                                    // The local time set when the message was built is replaced by
                                    // the time from the engine.
                                    message.mMsgUpdateTime = sent.update_time;
                                    message.setMsgSendStatus(Define.SendStatus.MSG_SENT.getValue());
                                } else {
                                    message.setMsgSendStatus(Define.SendStatus.MSG_SEND_FAILED.getValue());
                                }
                                notifySendResult(message, errorInfo.getErrorCode(), errorInfo.getErrorMessage(), listener);
                            }
                        });
                    }
                });
            }
        });
    }

    private void updateSendStatus(Message message) {
        if (message.mReceiverInfo == null) {
            return;
        }
        ShopParams shop = message.getTalkShopParams();
        getMessageImp().updateSendStatus(message.mReceiverInfo.mUserId, message.mReceiverInfo.mUserSource, shopId(shop), shopSource(shop),
                message.mLocalId, Define.SendStatus.valueOf(message.getSendStatus()));
    }

    private void notifyAfterSave(Message message, int errorCode, String errorMessage, SendIMMsgListener listener) {
        if (listener != null) {
            listener.onAfterSaveMessage(message, errorCode, errorMessage);
        }
        synchronized (sendMsgListeners) {
            for (SendIMMsgListener global : sendMsgListeners) {
                if (global != listener) {
                    global.onAfterSaveMessage(message, errorCode, errorMessage);
                }
            }
        }
    }

    private void notifySendResult(Message message, int errorCode, String errorMessage, SendIMMsgListener listener) {
        if (listener != null) {
            listener.onSendMessageResult(message, errorCode, errorMessage);
        }
        synchronized (sendMsgListeners) {
            for (SendIMMsgListener global : sendMsgListeners) {
                if (global != listener) {
                    global.onSendMessageResult(message, errorCode, errorMessage);
                }
            }
        }
    }

    /**
     * Called by BusinessManager.notifyHunter: the message waits for the audit of its file.
     */
    void addAuditingMessage(String fileName, Message message) {
        if (!TextUtils.isEmpty(fileName) && message != null) {
            auditingMessages.put(fileName, message);
        }
    }

    /**
     * The audit result of an uploaded file. A refused file fails its message, which the send
     * listeners hear.
     */
    void handleHunterCommand(HunterCommand command) {
        if (command == null || TextUtils.isEmpty(command.wosFileName)) {
            return;
        }
        // Removing the entry means each file's result is handled at most once. An accepted file
        // (code 0) is simply forgotten.
        Message message = auditingMessages.remove(command.wosFileName);
        if (message == null || command.errorCode == 0) {
            return;
        }
        message.setMsgSendStatus(Define.SendStatus.MSG_SEND_FAILED.getValue());
        // The failed status is stored only when the client is ready. Since no direct listener is
        // passed, only the global send listeners hear it.
        if (isClientReady()) {
            updateSendStatus(message);
        }
        notifySendResult(message, command.errorCode, command.errorMessage, null);
    }

    /**
     * After logout: forgets the messages in flight.
     */
    void clearMessages() {
        // Anything interrupted or waiting for an audit is forgotten, so its later callbacks find
        // no entry.
        sendingMessages.clear();
        interrupted.clear();
        auditingMessages.clear();
    }

    // ---- settings

    @Override
    public void setMaxSharedFileSize(long saveFileMax) {
        maxSharedFileSize = saveFileMax;
    }

    @Override
    public long getMaxSharedFileSize() {
        return maxSharedFileSize;
    }

    /**
     * The wait before a failed engine call is tried again.
     */
    @Override
    public void setTotalRetryTime(long tryInterval) {
        // The value is clamped to 0 through Integer.MAX_VALUE before the int cast: -5 becomes 0
        // and 3,000,000,000 becomes 2,147,483,647.
        com.dortefen.wchat.api.internal.InternalCallHelper.retryDelayMs = (int) Math.min(Integer.MAX_VALUE, Math.max(0, tryInterval));
    }

    // ---- listeners

    private void notifyMsgReceived(List<Message> messages) {
        synchronized (receiveMsgListeners) {
            for (ReceiveMsgListener listener : receiveMsgListeners) {
                // Listeners run while the list is locked and being iterated. Registering or
                // unregistering from inside msgReceived would throw
                // ConcurrentModificationException.
                listener.msgReceived(messages);
            }
        }
    }

    /**
     * Null and duplicates are ignored. The lock is the list itself, the same monitor the notify
     * loops hold.
     */
    private static <T> void add(List<T> list, T item) {
        synchronized (list) {
            if (item != null && !list.contains(item)) {
                list.add(item);
            }
        }
    }

    private static <T> void remove(List<T> list, T item) {
        synchronized (list) {
            list.remove(item);
        }
    }

    @Override
    public void regReceiveMsgListener(ReceiveMsgListener listener) {
        add(receiveMsgListeners, listener);
    }

    @Override
    public void unregReceiveMsgListener(ReceiveMsgListener listener) {
        remove(receiveMsgListeners, listener);
    }

    @Override
    public void addGlobalDeleteMsgListener(DeleteMsgListener listener) {
        add(deleteMsgListeners, listener);
    }

    @Override
    public void removeGlobalDeleteMsgListener(DeleteMsgListener listener) {
        remove(deleteMsgListeners, listener);
    }

    @Override
    public void addGlobalInsertMsgListener(InsertLocalMessageCb listener) {
        add(insertMsgListeners, listener);
    }

    @Override
    public void removeGlobalInsertMsgListener(InsertLocalMessageCb listener) {
        remove(insertMsgListeners, listener);
    }

    @Override
    public void addGlobalSendMsgListener(SendIMMsgListener listener) {
        add(sendMsgListeners, listener);
    }

    @Override
    public void removeGlobalSendMsgListener(SendIMMsgListener listener) {
        remove(sendMsgListeners, listener);
    }

    public interface GetHistoryMsgCb {
        void done(int errorCode, String errorMessage, List<Message> msgList);
    }

    public interface GetMsgsWithTypeCb {
        void done(int errorCode, String errorMessage, List<Message> msgList);
    }

    public interface GetTalksWithTypeCb {
        void done(int errorCode, String errorMessage, Map<Talk, List<Message>> talkMessages);
    }

    public interface SendIMMsgListener {
        /**
         * The message is stored (with its local id) and about to be sent.
         */
        void onAfterSaveMessage(Message message, int errCode, String errMsg);

        void onSendMessageResult(Message message, int errCode, String errMsg);
    }

    public interface InsertLocalMessageCb {
        void onInsertLocalMessage(int errCode, String errMsg, Message message);
    }

    public interface ReceiveMsgListener {
        void msgReceived(List<Message> messageList);
    }

    public interface DeleteMsgListener {
        void onAfterDeleteMessage(int errorCode, String errorMsg, String otherId, int otherSource, long localMsgId);
    }
}
