/*
 * Keeps the in-memory message window for one conversation and reports every change to an
 * IChatVMCallBack on the UI thread. The constructor registers the instance in VMProvider. init
 * hooks one InternalListenerImpl into the talk, message, login and user-info sources, onLogin
 * starts the first load, and destroy undoes all of this and queues clearData. Paging, pushed,
 * sent, inserted and deleted messages all end up as tasks on one static single-thread executor,
 * and those tasks change mAllMessage and the topMessage/bottomMessage/latestMessageMsgId markers.
 * The markers decide isTop/isEnd, which in turn set moreBackwards/moreForwards and the anchors for
 * the next history request.
 */
package com.dortefen.wchat.logic.chat.vm;

import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.MessageManager;
import com.common.gmacs.core.IRecentTalkManager;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.pair.Pair;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.common.gmacs.parse.talk.Talk;
import com.common.gmacs.utils.GLog;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.logic.BaseVM;
import com.dortefen.wchat.logic.VMProvider;
import com.dortefen.wchat.logic.chat.ChatParam;
import com.dortefen.wchat.logic.talk.vm.TalkVM;
import com.dortefen.wchat.logic.user.GroupMemberBatchRequest;
import com.dortefen.wchat.logic.user.GroupMemberRequestBean;
import com.dortefen.wchat.logic.user.IUserInfoSubscriber;
import com.dortefen.wchat.logic.user.UserInfoCacheLogic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 聊天ViewModel,聊天页面和绝大部分聊天逻辑操作都置于本VM下
 */
public class ChatVM extends BaseVM implements IChatVM {

    /**
     * Values passed as the second argument of onMessageListChanged; FIRST_PAGE is used only when a
     * backward load started from an empty window (top local id -1), and LOAD_BACKWARDS for every
     * later backward page.
     */
    public static final int CHANGE_TYPE_FIRST_PAGE = 0;
    public static final int CHANGE_TYPE_LOAD_BACKWARDS = 1;
    public static final int CHANGE_TYPE_LOAD_FORWARDS = 2;
    public static final int CHANGE_TYPE_NEW_MESSAGE = 3;
    public static final int CHANGE_TYPE_SEND_MESSAGE = 4;
    public static final int CHANGE_TYPE_DELETE_MESSAGE = 5;
    public static final int CHANGE_TYPE_MODIFY_MESSAGE = 6;

    protected static final String TAG = ChatVM.class.getSimpleName();
    /**
     * With zero core threads and an unbounded queue the executor never rejects, so it starts a
     * worker only when none is alive; tasks therefore run one at a time in submission order, and
     * the thread ends after 10 idle seconds. Because it is static, every ChatVM instance shares
     * this one queue, which serialises list and marker updates without locks.
     */
    private static final ThreadPoolExecutor sChatExecutor = new ThreadPoolExecutor(0, 1, 10,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Copied from the TalkOtherPair in setValue; when otherSource is 10000 or more, the
     * group-member paths in getGroupMember, fillGroupMemberInfo and unregisterUserInfoChanged are
     * taken.
     */
    private String otherId;
    private int otherSource;

    /**
     * Filled from the Talk in onGetTalkInfo; talkType starts as the ChatParam value and is
     * overwritten by the talk's own type once talk info arrives.
     */
    private String draftBoxMsg;
    private int talkType;
    private UserInfo otherUserInfo;
    private Contact selfUserInfo;
    /**
     * otherShowedLastMsgId is refreshed by onGetTalkInfo and onTalkListChanged; lastShowedMsgId is
     * the anchor preFetchMessageReminder reads messages after.
     */
    private long otherShowedLastMsgId;
    private long lastShowedMsgId;

    /**
     * When greater than zero, initData opens the window around this local id instead of loading
     * the newest page; resetState sets it back to 0, so a later login loads the newest page.
     */
    private long focusMessageLocalId;
    /**
     * Both start true so the first load can run; needToNotifyMessageBoundary rewrites them from
     * !isTop() and !isEnd(), and loadHistoryBackwards/Forwards return at once while the matching
     * flag is false.
     */
    private volatile boolean moreBackwards = true;
    private volatile boolean moreForwards = true;

    private TalkOtherPair mTalkOtherPair;
    private ShopParams mShopParams;

    private TalkVM talkVM;
    private IChatVMCallBack subscriber;

    /**
     * topMessage and bottomMessage are the lowest and highest mMsgId entries of the window, and
     * their local ids anchor the next page request (-1 when null). latestMessageMsgId is the
     * highest msgId seen for the talk; isEnd compares bottomMessage against it.
     */
    private volatile Message topMessage;
    private volatile Message bottomMessage;
    private volatile long latestMessageMsgId = -1L;
    /**
     * Ordered oldest at index 0 to newest at the end: fetched pages arrive newest-first, and
     * addMessagesToList reverses them as it inserts.
     */
    private RemoveRangeArrayList<MessageWrapper> mAllMessage = new RemoveRangeArrayList<>(); // 消息列表

    /**
     * Page fetched after lastShowedMsgId plus one generated reminder entry; it waits here until
     * scrollToLastShowedMessage moves it into mAllMessage and sets this field to null.
     */
    private List<MessageWrapper> reminderNearByMessages;// 提醒模式新消息

    /**
     * Index of the reminder entry once the page is prepended, 0 or 1 as set in
     * preFetchMessageReminder; it is used as the focus index.
     */
    private int reminderMessageIndex;
    /**
     * msgCountPerRequest is the page size for every history request; maxMsgCountOnUI is the cap
     * that the add methods trim the window back to.
     */
    private int msgCountPerRequest;
    private int maxMsgCountOnUI;

    /**
     * While isTalking is true, new messages ack the talk at once; otherwise
     * receivedMessageInBackground is set, and the ack waits for setTalking(true). destroy skips
     * its ack when this flag is still set.
     */
    private volatile boolean isTalking;
    /**
     * Set in destroy; queued tasks and SDK callbacks check it and drop their results, so a closed
     * chat is not refilled.
     */
    private volatile boolean isFinishing;
    private boolean receivedMessageInBackground;
    private int unReadMsgCount;
    /**
     * The same instance is passed to every register call in init and every unregister call in
     * destroy, so the removals match the registrations.
     */
    private final InternalListenerImpl internalListenerImpl = new InternalListenerImpl();

    // 记录插入的临时消息，为了界面退出的时候能够正确的删除
    private final Set<Long> tempMessageLocalIdSet = new HashSet<>();

    /**
     * The key comes from the talk id of the other-side pair, and setValue stores the instance
     * under it, so getChatVM(key) finds this VM until destroy removes it.
     */
    public ChatVM(WChatClient client, ChatParam param, IChatVMCallBack callBack) {
        super(client, client.getTalkIdByOtherShop(param.mTalkOtherPair));
        setValue(client, param, callBack);
    }

    /**
     * Returns whatever VMProvider holds under the key, cast to ChatVM.
     */
    public static ChatVM getChatVM(String key) {
        return (ChatVM) VMProvider.get(key);
    }

    /**
     * When the pair is null, otherId stays null and otherSource 0, and init and destroy skip all
     * listener work.
     */
    private void setValue(WChatClient client, ChatParam param, IChatVMCallBack callBack) {
        mWChatClient = client;
        mTalkOtherPair = param.mTalkOtherPair;
        focusMessageLocalId = param.focusMessageLocalId;
        msgCountPerRequest = param.msgCountPerRequest;
        talkType = param.talkType;

        maxMsgCountOnUI = param.maxMsgCountOnUI;
        // Clamps the window cap into [100, 200]: 50 becomes 100, 500 becomes 200, and 150 is kept.
        if (maxMsgCountOnUI < 100) {
            maxMsgCountOnUI = 100;
        } else if (maxMsgCountOnUI > 200) {
            maxMsgCountOnUI = 200;
        }

        talkVM = param.talkCache;

        subscriber = callBack;

        if (mTalkOtherPair != null) {
            otherId = mTalkOtherPair.getOtherId();
            otherSource = mTalkOtherPair.getOtherSource();
            mShopParams = mTalkOtherPair.getShopParams();
        }

        // Registered only after every field is set, so a lookup through getChatVM sees a fully
        // configured VM.
        VMProvider.put(getKey(), this);
    }

    @Override
    public void init() {
        // Activates the talk and registers the shared listener for user info, talk-list changes,
        // received messages, global send, insert and delete results, and login user info; destroy
        // removes each of these.
        if (mWChatClient != null && mTalkOtherPair != null) {
            IRecentTalkManager talkManager = mWChatClient.getRecentTalkManager(mTalkOtherPair.getShopParams());
            talkManager.activeTalk(otherId, otherSource); // 激活会话
            UserInfoCacheLogic.getUserInfoCacheLogic(mWChatClient).addUserInfoSubscriber(otherId, otherSource, internalListenerImpl);
            //*注册会话监听
            mWChatClient.getRecentTalkManager(mTalkOtherPair.getShopParams()).registerTalkListChangeListener(internalListenerImpl);
            //*注册监听
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).regReceiveMsgListener(internalListenerImpl);
            //*注册监听接收sdk主动发送的消息
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).addGlobalSendMsgListener(internalListenerImpl);
            // 监听插入临时消息
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).addGlobalInsertMsgListener(internalListenerImpl);
            // 检测删除消息结果
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).addGlobalDeleteMsgListener(internalListenerImpl);
            mWChatClient.getClientManager().addLoginUserInfoListener(internalListenerImpl);
        }

        super.init();
    }

    @Override
    public void destroy() {
        // The subscriber is cleared before unregistering, so notify runnables already posted to
        // the UI thread find it null and do nothing.
        super.destroy();

        subscriber = null;
        VMProvider.remove(getKey());

        if (mWChatClient != null && mTalkOtherPair != null) {
            mWChatClient.getRecentTalkManager(mTalkOtherPair.getShopParams()).deactiveTalk(otherId, otherSource);//取消激活会话
            // An ack is skipped here when a message arrived while the chat was not in the
            // foreground, which leaves that talk unread.
            if (!receivedMessageInBackground) {//如果没有接收新消息，停止时进行会话已读
                mWChatClient.getRecentTalkManager(mTalkOtherPair.getShopParams()).ackTalkShow(otherId, otherSource);
            }

            mWChatClient.getRecentTalkManager(mTalkOtherPair.getShopParams()).unRegisterTalkListChangeListener(internalListenerImpl);//反注册会话监听

            UserInfoCacheLogic.getUserInfoCacheLogic(mWChatClient).removeUserInfoSubscriber(otherId, otherSource, internalListenerImpl);
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).unregReceiveMsgListener(internalListenerImpl);
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).removeGlobalSendMsgListener(internalListenerImpl);

            // 检测删除消息结果
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).removeGlobalDeleteMsgListener(internalListenerImpl);
            mWChatClient.getMessageManager(mTalkOtherPair.getShopParams()).removeGlobalInsertMsgListener(internalListenerImpl);
            mWChatClient.getClientManager().removeLoginUserInfoListener(internalListenerImpl);
        }

        // Tasks queued before this point see isFinishing when they run and return early; clearData
        // is queued after them and empties the window last.
        isFinishing = true;
        clearData();
    }

    @Override
    public GroupMember getGroupMember(String userId, int source) {
        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
        }
        if (otherSource >= 10000) {
            return UserInfoCacheLogic.getUserInfoCacheLogic(mWChatClient).getGroupMember(otherId, otherSource, userId, source);
        }
        return null;
    }

    @Override
    public List<MessageWrapper> getReminderNearByMessages() {
        return reminderNearByMessages;
    }

    @Override
    public void getSpecificTypeMessagesAsync(final String[] showType, final CallBack callBack) {
        sChatExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Message> messages = new ArrayList<>();
                for (MessageWrapper messageWrapper : mAllMessage) {
                    if (messageWrapper != null) {
                        Message message = messageWrapper.getMessage();
                        if (message != null) {
                            if (message.getMsgContent().getShowType().equals("text")) {
                                IMTextMsg imTextMsg = (IMTextMsg) message.getMsgContent();
                                if (imTextMsg.imQuoteContent != null && imTextMsg.imQuoteContent.quotedShowType.equals("image")) {
                                    messages.add(message);
                                    continue;
                                }
                            }
                            for (String showTypeStr : showType) {
                                if (message.getMsgContent().getShowType().equals(showTypeStr)) {
                                    messages.add(message);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (callBack != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onGetMessages(messages);
                        }
                    });
                }
            }
        });
    }

    @Override
    public UserInfo getOtherUserInfo() {
        return otherUserInfo;
    }

    @Override
    public Contact getSelfUserInfo() {
        return selfUserInfo;
    }

    @Override
    public long getOtherShowedLastMsgId() {
        return otherShowedLastMsgId;
    }

    @Override
    public String getDraftBoxMsg() {
        return draftBoxMsg;
    }

    @Override
    public int getTalkType() {
        return talkType;
    }

    @Override
    public String getOtherId() {
        return otherId;
    }

    @Override
    public int getOtherSource() {
        return otherSource;
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    @Override
    public int getRole() {
        if (mWChatClient != null && mShopParams != null && !TextUtils.isEmpty(mShopParams.getShopId())
                && mShopParams.getShopSource() == 9999) {
            if (TextUtils.isEmpty(otherId) || otherSource < 0) {
                return Gmacs.RoleType.OTHER_ROLE.getRoleType();
            }
            if (otherId.equals(mShopParams.getShopId()) && otherSource == mShopParams.getShopSource()) {
                return Gmacs.RoleType.SHOP_KH_ROLE.getRoleType();
            } else {
                return Gmacs.RoleType.SHOP_KF_ROLE.getRoleType();
            }
        }
        return Gmacs.RoleType.OTHER_ROLE.getRoleType();
    }

    @Override
    public ShopParams getShopParams() {
        return mShopParams;
    }

    @Override
    public void loadHistoryBackwards() {
        if (!moreBackwards) {
            return;
        }

        final long topMsgLocalId = getTopMessageLocalId();

        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            return;
        }
        mWChatClient.getMessageManager(mShopParams).getHistoryAsync(
                otherId, otherSource, topMsgLocalId, msgCountPerRequest, new MessageManager.GetHistoryMsgCb() {
                    @Override
                    public void done(final int errorCode, final String errorMessage, final List<Message> msgList) {
                        sChatExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing) {
                                    return;
                                }

                                if (msgList != null && msgList.size() > 0) {
                                    long currentTopMsgLocalId = getTopMessageLocalId();

                                    // For the first page, messages may have been pushed into the
                                    // list while the request was in flight, so any fetched message
                                    // whose local id is already present is dropped. For example,
                                    // if push added local id 50 and history returns 50, 49, 48,
                                    // then only 49 and 48 are added.
                                    if (topMsgLocalId == -1L) {//* 初始化会话列表
                                        updateLatestMessage(msgList.get(0));
                                        if (topMsgLocalId != currentTopMsgLocalId) {//* 在请求历史消息的过程中，列表中已加入了消息，去除重复的消息
                                            for (int i = 0; i < msgList.size(); i++) {
                                                for (MessageWrapper message : mAllMessage) {
                                                    if (message == null) {
                                                        continue;
                                                    }
                                                    Message msg = message.getMessage();
                                                    if (msg != null && msg.mLocalId == msgList.get(i).mLocalId) {
                                                        // The index is stepped back after the removal so
                                                        // that the element shifted into slot i is checked
                                                        // next.
                                                        msgList.remove(i--);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (topMsgLocalId != currentTopMsgLocalId && currentTopMsgLocalId != -1L) {
                                        notifyLoadBackwardsFailed(errorCode, errorMessage);
                                        return;
                                    }

                                    // Prepending reverses the newest-first page, so the oldest
                                    // fetched message ends at index 0; when the group-member fill
                                    // finishes, the list change is reported.
                                    List<MessageWrapper> wrappers = wrapMessage(msgList);
                                    addMessagesToStartPosition(wrappers, new FillGroupMemberInfoCb() {
                                        @Override
                                        public void done() {
                                            if (topMsgLocalId == -1L) {
                                                notifyMessageListChanged(CHANGE_TYPE_FIRST_PAGE);
                                            } else {
                                                notifyMessageListChanged(CHANGE_TYPE_LOAD_BACKWARDS);
                                            }
                                        }
                                    });
                                } else {
                                    // An empty or null result is reported as a load failure even
                                    // with errorCode 0; in that case moreBackwards becomes false,
                                    // so later calls return at once.
                                    notifyLoadBackwardsFailed(errorCode, errorMessage);

                                    if (errorCode == 0 && needToNotifyMessageBoundary(false, !isEnd())) {
                                        notifyBoundaryOfMessageChanged();
                                    }
                                }

                                // The first-page request acks the talk as shown whether or not
                                // messages came back.
                                if (topMsgLocalId == -1L) {
                                    mWChatClient.getRecentTalkManager(mShopParams).ackTalkShow(otherId, otherSource);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void loadHistoryForwards() {
        if (!moreForwards) {
            return;
        }

        final long bottomMsgLocalId = getBottomMessageLocalId();

        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            return;
        }
        mWChatClient.getMessageManager(mShopParams).getHistoryAfterAsync(
                otherId, otherSource, bottomMsgLocalId, msgCountPerRequest, new MessageManager.GetHistoryMsgCb() {
                    @Override
                    public void done(final int errorCode, final String errorMessage, final List<Message> msgList) {
                        sChatExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing) {
                                    return;
                                }

                                // An empty result here does not change moreForwards; the flag is
                                // recomputed only when a page is actually appended.
                                if (msgList != null && !msgList.isEmpty()) {
                                    long currentBottomMsgLocalId = getBottomMessageLocalId();
                                    if (bottomMsgLocalId == currentBottomMsgLocalId) {
                                        addMessagesToEndPosition(wrapMessage(msgList), new FillGroupMemberInfoCb() {
                                            @Override
                                            public void done() {
                                                notifyMessageListChanged(CHANGE_TYPE_LOAD_FORWARDS);
                                            }
                                        });
                                    } else {
                                        notifyLoadForwardsFailed(errorCode, errorMessage);
                                    }
                                } else {
                                    notifyLoadForwardsFailed(errorCode, errorMessage);
                                }

                                mWChatClient.getRecentTalkManager(mShopParams).ackTalkShow(otherId, otherSource);
                            }
                        });
                    }
                });
    }

    @Override
    public void focusToLatestMessage() {
        if (!isEnd()) {
            if (mWChatClient == null) {
                GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
                return;
            }
            mWChatClient.getMessageManager(mShopParams).getHistoryAsync(otherId, otherSource, -1L, msgCountPerRequest,
                    new MessageManager.GetHistoryMsgCb() {
                        @Override
                        public void done(final int errorCode, final String errorMessage, final List<Message> msgList) {
                            sChatExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing) {
                                        return;
                                    }

                                    if (errorCode == 0 && msgList != null && !msgList.isEmpty()) {
                                        // The window is emptied first so that
                                        // addMessagesToEndPosition sees an empty list and replaces
                                        // the old markers with the new page's ends instead of
                                        // merging them.
                                        clear();

                                        updateLatestMessage(msgList.get(0));
                                        addMessagesToEndPosition(wrapMessage(msgList), new FillGroupMemberInfoCb() {
                                            @Override
                                            public void done() {
                                                notifyMessageListFocusChanged(msgList.size(), false);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
        } else {
            notifyMessageListFocusChanged(mAllMessage.size(), false);
        }
    }

    @Override
    public void scrollToLastShowedMessage() {
        sChatExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isFinishing || reminderNearByMessages == null || reminderNearByMessages.isEmpty()) {
                    return;
                }

                // Runs before clear() because it needs the current window to find the newer
                // wrappers.
                mergeMsgDiff();

                clear();

                List<MessageWrapper> reminders = ChatVM.this.reminderNearByMessages;
                // Nulling the field makes a second call return at the guard above.
                reminderNearByMessages = null;

                addMessagesToStartPosition(reminders, new FillGroupMemberInfoCb() {
                    @Override
                    public void done() {
                        notifyMessageListFocusChanged(reminderMessageIndex, true);
                    }
                });
            }
        });
    }

    /**
     * For each prefetched entry, the wrapper in the current window with the same local id replaces
     * it, so later updates to that message are kept. The reminder entry copies the local id of a
     * real message, so the status check stops the reminder from being overwritten by that real
     * message.
     */
    private void mergeMsgDiff() {
        for (int i = 0; i < reminderNearByMessages.size(); i++) {
            for (MessageWrapper mw : mAllMessage) {
                if (reminderNearByMessages.get(i).getMessage().mLocalId != mw.getMessage().mLocalId) {
                    continue;
                }
                // 6 为提醒消息的发送状态
                if (reminderNearByMessages.get(i).getMessage().getSendStatus() != Define.SendStatus.MSG_TEMP_MSG.getValue()) {
                    reminderNearByMessages.set(i, mw);
                }
            }
        }
    }

    @Override
    public boolean moreBackwards() {
        return moreBackwards;
    }

    @Override
    public boolean moreForwards() {
        return moreForwards;
    }

    @Override
    public void setTalking(boolean talking) {
        if (!isTalking && talking && receivedMessageInBackground) {
            if (mWChatClient == null) {
                return;
            }
            mWChatClient.getRecentTalkManager(mShopParams).ackTalkShow(otherId, otherSource);
            receivedMessageInBackground = false;
        }

        isTalking = talking;
    }

    @Override
    public void insertTempMessage(Message.MessageUserInfo fromUserInfo, Message.MessageUserInfo toUserInfo, String messageBody, IMMessage imMessage) {

        if (imMessage == null) {
            GLog.e(TAG, "临时消息为空");
            return;
        }

        if (fromUserInfo == null || fromUserInfo.mUserId == null) {
            GLog.e(TAG, "临时消息的发送方信息非法");
            return;
        }

        if (toUserInfo == null || toUserInfo.mUserId == null) {
            GLog.e(TAG, "临时消息的接收方信息非法");
            return;
        }

        // In the KF role the sender is always rewritten to the shop's identity.
        if (getRole() == Gmacs.RoleType.SHOP_KF_ROLE.getRoleType()) {
            // This writes into the caller's fromUserInfo object, so the caller sees the shop
            // identity afterwards.
            fromUserInfo.mUserId = mShopParams.getShopId();
            fromUserInfo.mUserSource = mShopParams.getShopSource();

            // In the SHOP_KF role, the receiver must be exactly the other side of this talk (id
            // and source).
            if (!toUserInfo.mUserId.equals(otherId) || toUserInfo.mUserSource != otherSource) {
                GLog.e(TAG, "客服身份，临时消息的接收方必须是用户");
                return;
            }
        } else {
            // For group talks, only the receiver id is compared with the group id; the source is
            // not checked.
            if (Gmacs.TalkType.TALKTYPE_GROUP.getValue() == talkType) {
                if (!toUserInfo.mUserId.equals(otherId)) {
                    GLog.e(TAG, "群聊临时消息的接收方必须是群");
                    return;
                }
            } else {
                // With self ("me", 1) and other ("u", 2), u to me passes the first condition and
                // me to u the second; me to me or u to u fails both.
                boolean successCondition1 = toUserInfo.mUserId.equals(mWChatClient.getUserId()) && toUserInfo.mUserSource == mWChatClient.getSource()
                        && fromUserInfo.mUserId.equals(otherId) && fromUserInfo.mUserSource == otherSource;
                boolean successCondition2 = fromUserInfo.mUserId.equals(mWChatClient.getUserId()) && fromUserInfo.mUserSource == mWChatClient.getSource()
                        && toUserInfo.mUserId.equals(otherId) && toUserInfo.mUserSource == otherSource;
                if (!successCondition1 && !successCondition2) {
                    GLog.e(TAG, "非群聊，临时消息的接收方和发送方必须是聊天双方");
                    return;
                }
            }
        }

        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            return;
        }
        // The insert result is moved onto the executor. If the chat closed meanwhile, the stored
        // message is deleted at once; otherwise its local id is recorded so clearData deletes it
        // later, and it goes through the same path as the global insert listener.
        mWChatClient.getMessageManager(mShopParams).insertTempMessage(talkType, fromUserInfo, toUserInfo, messageBody, imMessage, new MessageManager.InsertLocalMessageCb() {
            @Override
            public void onInsertLocalMessage(final int errorCode, final String errorMessage, final Message insertLocalMessage) {
                sChatExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (insertLocalMessage == null) {
                            return;
                        }
                        if (isFinishing) {
                            // 界面已退出，直接删除该消息
                            mWChatClient.getMessageManager(mShopParams).deleteMsgByLocalIdAsync(otherId, otherSource, insertLocalMessage.mLocalId, null);
                        } else {
                            tempMessageLocalIdSet.add(insertLocalMessage.mLocalId);
                            ChatVM.this.onInsertLocalMessage(errorCode, errorMessage, insertLocalMessage);
                        }
                    }
                });
            }
        });

    }

    /**
     * Login starts the talk-info read and the first page; logout and account switch queue
     * clearData, which empties the window and resets the markers.
     */
    @Override
    protected void onLogin() {
        initData();
    }

    @Override
    protected void onLogout() {
        clearData();
    }

    @Override
    protected void onSwitchAccount() {
        clearData();
    }

    /**
     * Fallback wrapper used when the subscriber supplies none; it reports no group members, so
     * fillGroupMemberInfo skips it and no member subscription is made.
     */
    private class DeflateMessageExtend extends MessageWrapper {
        @Override
        public HashSet<Pair> collectGroupMemberToFetch() {
            return null;
        }

        @Override
        public void onGroupMemberInfoChanged(GroupMember groupMember) {

        }

    }

    // 继承ArrayList并公开removeRange方法
    private class RemoveRangeArrayList<T> extends ArrayList<T> {
        /**
         * ArrayList.removeRange is protected; this override makes it public so trimming can drop a
         * whole block of the window in one call.
         */
        @Override
        public void removeRange(int fromIndex, int toIndex) {
            super.removeRange(fromIndex, toIndex);
        }
    }

    /**
     * Keeps input order. The subscriber may return its own wrapper type through
     * extendMessageModel; after destroy (subscriber null) every message gets the default wrapper.
     */
    private List<MessageWrapper> wrapMessage(List<Message> messageList) {
        List<MessageWrapper> wrapperList = new ArrayList<>(messageList.size());
        for (Message message : messageList) {
            MessageWrapper msgWrapper = subscriber != null ? subscriber.extendMessageModel(message) : null;
            if (msgWrapper == null) {
                msgWrapper = new DeflateMessageExtend();
            }
            msgWrapper.setMessage(message);
            wrapperList.add(msgWrapper);
        }
        return wrapperList;
    }

    /**
     * With latest 120, a bottom of 120 means the window reaches the newest message; a bottom of
     * 100 means newer messages exist outside the window, so pushed ones are filtered by
     * getSuitableMessages and saves and inserts are not appended.
     */
    private boolean isEnd() {
        return bottomMessage == null || bottomMessage.mMsgId >= latestMessageMsgId;
    }

    /**
     * isTop returns true when there is no top message or the top's mLinkMsgId equals -3, and
     * moreBackwards is set to its negation.
     */
    private boolean isTop() {
        return topMessage == null || topMessage.mLinkMsgId == -3L;
    }

    /**
     * The talk info is requested first; its async reply may start the reminder prefetch, which
     * runs only when no focus target was given.
     */
    private void initData() {
        getTalkInfo();//初始化聊天界面的会话信息
        if (focusMessageLocalId <= 0) {
            loadHistoryBackwards();// 第一次加载历史
        } else {
            focusToTargetMsg();
        }
    }

    /**
     * Returns the markers, focus target and paging flags to their start values, so a later
     * initData loads from the newest page again.
     */
    private void resetState() {
        topMessage = null;
        bottomMessage = null;
        latestMessageMsgId = -1L;
        focusMessageLocalId = 0;
        moreBackwards = true;
        moreForwards = true;
    }

    /**
     * A talk cached in TalkVM is used directly; a missing cache or cached entry falls back to the
     * async database read.
     */
    private void getTalkInfo() {
        if (mWChatClient == null) {
            return;
        }
        if (talkVM != null) {
            Talk talk = talkVM.getTalk(mWChatClient.getTalkIdByOtherShop(mTalkOtherPair));
            if (talk != null) {
                onGetTalkInfo(talk);
            } else {
                getTalkFromDb();
            }
        } else {
            getTalkFromDb();
        }
    }

    /**
     * The reply is ignored once the chat is finishing; a null talk is ignored by onGetTalkInfo.
     */
    private void getTalkFromDb() {
        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            return;
        }
        mWChatClient.getRecentTalkManager(mShopParams).getTalkByIdAsync(otherId, otherSource, new RecentTalkManager.GetTalkByIdCb() {
            @Override
            public void done(int errorCode, String errorMessage, final Talk talk) {
                if (isFinishing) {
                    return;
                }

                onGetTalkInfo(talk);
            }
        });
    }

    /**
     * Talk fields are copied on the executor so they change in order with list updates. The
     * read-status notice is posted only when messages are shown, and the draft notice only when
     * the draft is not empty (checked on the UI thread).
     */
    private void onGetTalkInfo(final Talk talk) {
        if (talk != null) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    draftBoxMsg = talk.mDraftBoxMsg;
                    otherShowedLastMsgId = talk.otherShowedLastMsgId;
                    lastShowedMsgId = talk.lastShowedMsgId;
                    talkType = talk.mTalkType;
                    unReadMsgCount = (int) talk.mNoReadMsgCount;

                    if (!mAllMessage.isEmpty()) {
                        notifyOtherShowedStatusChanged();
                    }

                    notifyDraftBoxMsgChanged();

                    updateLatestMessage(talk.getLastMessage());

                    // The reminder prefetch needs no focus target, at least one unread message and
                    // a known last-shown msgId.
                    if (focusMessageLocalId <= 0 && talk.mNoReadMsgCount > 0 && talk.lastShowedMsgId > 0) {
                        preFetchMessageReminder();
                    }
                }
            });
        }
    }

    /**
     * Fetches up to one page after lastShowedMsgId and, when the subscriber supplies a reminder
     * content, adds a synthetic MSG_TEMP_MSG entry and hands the page to the subscriber. Errors,
     * an empty page, no subscriber or a null reminder leave reminderNearByMessages unchanged.
     */
    private void preFetchMessageReminder() {
        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            return;
        }
        mWChatClient.getMessageManager(mShopParams).getMessagesAfterMessageIdAsync(otherId, otherSource, lastShowedMsgId, msgCountPerRequest,
                new MessageManager.GetHistoryMsgCb() {
                    @Override
                    public void done(final int errorCode, final String errorMessage, final List<Message> msgList) {
                        sChatExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (errorCode == 0 && msgList != null && !msgList.isEmpty()) {
                                    if (subscriber != null) {
                                        // The last element is the oldest of the newest-first page;
                                        // the reminder copies its ids and time, so ordering and
                                        // mergeMsgDiff treat the reminder as sitting next to it.
                                        Message msg = msgList.get(msgList.size() - 1);
                                        final IMMessage imTextMsg = subscriber.generateReminderMessage();
                                        if (imTextMsg != null) {
                                            Message reminderMessage = new Message();
                                            reminderMessage.mLocalId = msg.mLocalId;
                                            reminderMessage.mMsgId = msg.mMsgId;
                                            reminderMessage.mSenderInfo = msg.mSenderInfo;
                                            reminderMessage.mReceiverInfo = msg.mReceiverInfo;
                                            reminderMessage.mTalkType = msg.mTalkType;
                                            reminderMessage.setMsgContent(imTextMsg);
                                            reminderMessage.mMsgUpdateTime = msg.mMsgUpdateTime;
                                            // 6 为提醒消息的发送状态
                                            reminderMessage.setMsgSendStatus(Define.SendStatus.MSG_TEMP_MSG.getValue());

                                            // Page 9, 8, 7 with 7 equal to lastShowedMsgId becomes
                                            // 9, 8, R, 7, which prepends as 7, R, 8, 9 with the
                                            // reminder at index 1; if 7 differs, 9, 8, 7, R
                                            // prepends as R, 7, 8, 9 with the reminder at index 0.
                                            if (msg.mMsgId == lastShowedMsgId) {
                                                msgList.add(msgList.size() - 1, reminderMessage);
                                                reminderMessageIndex = 1;
                                            } else {
                                                msgList.add(reminderMessage);
                                                reminderMessageIndex = 0;
                                            }

                                            reminderNearByMessages = wrapMessage(msgList);
                                            notifyMessageReminderFetched(reminderNearByMessages, unReadMsgCount);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Each notify method posts to the UI thread and reads the subscriber only when the runnable
     * runs, so notices posted before destroy are dropped after the subscriber is cleared.
     */
    private void notifyTalkOtherInfoChanged(final UserInfo userInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onTalkOtherUserInfoChanged(userInfo);
                }
            }
        });
    }

    private void notifySelfUserInfoChanged(final UserInfo userInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onSelfUserInfoChanged(userInfo);
                }
            }
        });
    }

    /**
     * Passes the live mAllMessage rather than a copy, so the UI reads the list as it is when this
     * runnable runs on the UI thread.
     */
    private void notifyMessageListChanged(final int changeType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onMessageListChanged(mAllMessage, changeType);
                }
            }
        });
    }

    private void notifySendMessageResult(final Message message, final int errorCode, final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onSendMessageResult(message, errorCode, errorMessage);
                }
            }
        });
    }

    private void notifyOtherShowedStatusChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onOtherShowedStatusChanged();
                }
            }
        });
    }

    private void notifyMessageListFocusChanged(final int focusIndex, final boolean animation) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onMessageListFocusChanged(mAllMessage, focusIndex, animation);
                }
            }
        });
    }

    private void notifyMessageReminderFetched(final List<MessageWrapper> preFetchMessages, final int unReadCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onMessageReminderFetched(preFetchMessages, unReadCount);
                }
            }
        });
    }

    private void notifyLoadForwardsFailed(final int errorCode, final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onLoadForwardsFailed(errorCode, errorMessage);
                }
            }
        });
    }

    private void notifyLoadBackwardsFailed(final int errorCode, final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onLoadBackwardsFailed(errorCode, errorMessage);
                }
            }
        });
    }

    private void notifyBoundaryOfMessageChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subscriber != null) {
                    subscriber.onBoundaryOfMessageChanged(moreBackwards, moreForwards);
                }
            }
        });
    }

    private void notifyDraftBoxMsgChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(draftBoxMsg) && subscriber != null) {
                    subscriber.onDraftBoxMsgChanged(draftBoxMsg);
                }
            }
        });
    }

    /**
     * Loads newer, target and older messages, then prepends them, which reverses them into
     * oldest-first order. For newer a2, a1, target F and older b1, b2 (focusIndex 2), the window
     * becomes b2, b1, F, a1, a2, and the focus index 5 - 1 - 2 = 2 points at F.
     */
    private void focusToTargetMsg() {
        getFocusMessages(focusMessageLocalId, new OnGetFocusMessagesCb() {
            @Override
            public void onGetFocusMessages(final int focusIndex, final List<Message> messages) {
                sChatExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing) {
                            return;
                        }

                        addMessagesToStartPosition(wrapMessage(messages), new FillGroupMemberInfoCb() {
                            @Override
                            public void done() {
                                notifyMessageListFocusChanged(messages.size() - 1 - focusIndex, false);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Chains three requests: the message itself, the older page from it, and the newer page from
     * it. Error codes are not checked, and a null list adds nothing. The combined list is newer +
     * target + older, and the reported index is the size of the newer part.
     */
    private void getFocusMessages(final long localId, final OnGetFocusMessagesCb cb) {
        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            return;
        }
        mWChatClient.getMessageManager(mShopParams).getMessagesAsync(otherId, otherSource, new long[]{localId},
                new MessageManager.GetHistoryMsgCb() {
                    @Override
                    public void done(int errorCode, String errorMessage, final List<Message> focusMsgList) {
                        mWChatClient.getMessageManager(mShopParams).getHistoryAsync(otherId, otherSource, localId, msgCountPerRequest,
                                new MessageManager.GetHistoryMsgCb() {
                                    @Override
                                    public void done(int errorCode, String errorMessage, final List<Message> backwardMsgList) {
                                        mWChatClient.getMessageManager(mShopParams).getHistoryAfterAsync(otherId, otherSource, localId, msgCountPerRequest,
                                                new MessageManager.GetHistoryMsgCb() {
                                                    @Override
                                                    public void done(int errorCode, String errorMessage, List<Message> afterMsgList) {
                                                        List<Message> messages = new ArrayList<>();
                                                        if (afterMsgList != null) {
                                                            messages.addAll(afterMsgList);
                                                        }
                                                        if (focusMsgList != null) {
                                                            messages.addAll(focusMsgList);
                                                        }
                                                        if (backwardMsgList != null) {
                                                            messages.addAll(backwardMsgList);
                                                        }

                                                        if (cb != null) {
                                                            cb.onGetFocusMessages(afterMsgList == null ? 0 : afterMsgList.size(), messages);
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * -1 marks an empty window; passed to getHistoryAsync it asks for the newest page, as
     * focusToLatestMessage also does.
     */
    private long getTopMessageLocalId() {
        return topMessage != null ? topMessage.mLocalId : -1L;
    }

    private long getBottomMessageLocalId() {
        return bottomMessage != null ? bottomMessage.mLocalId : -1L;
    }

    /**
     * Completion hook run after group-member info for added wrappers is filled, or at once when no
     * wrapper needs any.
     */
    interface FillGroupMemberInfoCb {
        void done();
    }

    /**
     * Prepends a page, trims the newest end back to the cap when the subscriber allows it, moves
     * the markers, recomputes the paging flags, and reports through cb after the member fill. An
     * empty or null page does nothing, so cb is not called.
     */
    private void addMessagesToStartPosition(List<MessageWrapper> messageList, final FillGroupMemberInfoCb cb) {
        if (messageList != null && messageList.size() > 0) {
            // When the window was empty, the markers are replaced instead of widened, so stale
            // ones left by clear() are dropped.
            boolean forceMerge = mAllMessage.isEmpty();

            addMessagesToList(messageList, 0);

            // With cap 100, 90 shown and 20 prepended (110 in all), the subscriber is asked about
            // indices 80 to 89; when it agrees or is null, entries 100 to 109 are unsubscribed and
            // removed. Otherwise the window stays above the cap.
            if (mAllMessage.size() > maxMsgCountOnUI) {
                if (subscriber == null || subscriber.areTheseMessageNotShowing(maxMsgCountOnUI - messageList.size(), mAllMessage.size() - 1 - messageList.size())) {
                    forceMerge = true;

                    // Sorting by getComparableKey first means the block cut from the end holds the
                    // largest keys.
                    sortMessageList(mAllMessage);
                    for (int i = maxMsgCountOnUI; i < mAllMessage.size(); i++) {
                        unregisterUserInfoChanged(mAllMessage.get(i));
                    }
                    mAllMessage.removeRange(maxMsgCountOnUI, mAllMessage.size());
                }
            }


            // The first and last entries are passed as the lowest and highest messages, which
            // depends on the window staying in ascending order.
            refreshMarkedMessage(forceMerge, mAllMessage.get(0).getMessage(),
                    mAllMessage.get(mAllMessage.size() - 1).getMessage());

            // Flags are updated now, but the boundary notice is sent after cb, so the UI gets the
            // list change before the boundary change.
            final boolean needToNotifyBoundary = needToNotifyMessageBoundary(!isTop(), !isEnd());

            fillGroupMemberInfo(messageList, new FillGroupMemberInfoCb() {
                @Override
                public void done() {
                    if (cb != null) {
                        cb.done();
                    }

                    if (needToNotifyBoundary) {
                        notifyBoundaryOfMessageChanged();
                    }
                }
            });
        }
    }

    /**
     * Every message is inserted at the same index, so the input order is reversed: n3, n2, n1
     * inserted at 0 becomes n1, n2, n3. Wrappers with a null message are skipped.
     */
    private void addMessagesToList(List<MessageWrapper> messageList, int position) {
        if (!messageList.isEmpty()) {
            if (mWChatClient == null) {
                GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
            }
            ConcurrentHashMap<String, Message> sendingMap = mWChatClient.getMessageManager(mShopParams).getSendingMessageMap();
            boolean isSendingMapEmpty = sendingMap == null || sendingMap.isEmpty();

            for (int i = 0; i < messageList.size(); i++) {
                MessageWrapper messageWrapper = messageList.get(i);
                Message msg = messageWrapper.getMessage();
                if (msg != null) {
                    // An own message that is still in the sending map (matched by UUID) is swapped
                    // for that in-flight object, so the list holds the same object the sending map
                    // holds.
                    if (!isSendingMapEmpty && msg.isSentBySelf && !TextUtils.isEmpty(msg.mUUID)) {
                        Message sendingMsg = sendingMap.get(msg.mUUID);
                        if (sendingMsg != null) {
                            messageWrapper.setMessage(sendingMsg);
                        }
                    }

                    mAllMessage.add(position, messageWrapper);
                }
            }
        }
    }

    /**
     * Each incoming wrapper replaces every window entry with the same local id; the replaced
     * wrapper's member subscription is removed first. The markers are left as they are, and the
     * change is reported as MODIFY after the member fill.
     */
    private void replaceMessagesToList(List<MessageWrapper> messageList) {
        if (!messageList.isEmpty()) {
            for (MessageWrapper messageWrapper : messageList) {
                Message msg1 = messageWrapper.getMessage();
                if (msg1 == null) {
                    continue;
                }

                for (int i = 0; i < mAllMessage.size(); i++) {
                    MessageWrapper msgWrapper2 = mAllMessage.get(i);

                    Message msg2 = msgWrapper2.getMessage();
                    if (msg2 != null && msg2.mLocalId == msg1.mLocalId) {
                        unregisterUserInfoChanged(msgWrapper2);
                        mAllMessage.set(i, messageWrapper);
                    }
                }
            }

            fillGroupMemberInfo(messageList, new FillGroupMemberInfoCb() {
                @Override
                public void done() {
                    notifyMessageListChanged(CHANGE_TYPE_MODIFY_MESSAGE);
                }
            });
        }
    }

    /**
     * Stores the new flags and returns true only when one changed. For example, both true and new
     * (false, true) gives true and sets moreBackwards false; calling it again with (false, true)
     * gives false.
     */
    private boolean needToNotifyMessageBoundary(boolean newMoreBackwards, boolean newMoreForwards) {
        boolean needToNotify = moreBackwards != newMoreBackwards || moreForwards != newMoreForwards;
        if (needToNotify) {
            moreBackwards = newMoreBackwards;
            moreForwards = newMoreForwards;
        }
        return needToNotify;
    }

    /**
     * Appends a page at the end, trims the oldest entries when over the cap and allowed, then
     * updates the markers and flags as addMessagesToStartPosition does.
     */
    private void addMessagesToEndPosition(List<MessageWrapper> messageList, final FillGroupMemberInfoCb cb) {
        if (messageList != null && messageList.size() > 0) {
            final int lastIndex = mAllMessage.size();
            boolean forceMerge = mAllMessage.isEmpty();

            addMessagesToList(messageList, lastIndex);

            if (mAllMessage.size() > maxMsgCountOnUI) {
                // With cap 100, 95 shown and 10 added (105 in all), indices 0 to 4 are checked
                // with the subscriber, and those same five oldest entries are removed.
                if (subscriber == null || subscriber.areTheseMessageNotShowing(0, mAllMessage.size() - maxMsgCountOnUI - 1)) {
                    forceMerge = true;

                    sortMessageList(mAllMessage);
                    for (int i = 0; i < mAllMessage.size() - maxMsgCountOnUI; i++) {
                        unregisterUserInfoChanged(mAllMessage.get(i));
                    }
                    mAllMessage.removeRange(0, mAllMessage.size() - maxMsgCountOnUI);
                }
            }

            refreshMarkedMessage(forceMerge, mAllMessage.get(0).getMessage(),
                    mAllMessage.get(mAllMessage.size() - 1).getMessage());

            final boolean needToNotifyBoundary = needToNotifyMessageBoundary(!isTop(), !isEnd());

            fillGroupMemberInfo(messageList, new FillGroupMemberInfoCb() {
                @Override
                public void done() {
                    if (cb != null) {
                        cb.done();
                    }

                    if (needToNotifyBoundary) {
                        notifyBoundaryOfMessageChanged();
                    }
                }
            });
        }
    }

    /**
     * Ascending bubble sort on getComparableKey that swaps only on strictly greater keys, so equal
     * keys keep their order; the cost is quadratic in the window size.
     */
    private static void sortMessageList(List<MessageWrapper> msgList) {
        for (int i = 0; i < msgList.size() - 1; ++i) {
            for (int j = 0; j < msgList.size() - 1 - i; ++j) {
                long key1 = msgList.get(j).getComparableKey();
                long key2 = msgList.get(j + 1).getComparableKey();
                if (key1 > key2) {
                    MessageWrapper msg = msgList.get(j);
                    msgList.set(j, msgList.get(j + 1));
                    msgList.set(j + 1, msg);
                }
            }
        }
    }

    /**
     * A send response can carry a new msgId for a message already shown. The bottom moves to it
     * when its msgId is at least the bottom's, and the top is recomputed when the top was this
     * same message and its msgId grew.
     */
    private void refreshMarkedMessageBySend(Message responseMsg) {
        if (responseMsg != null) {
            if (bottomMessage == null || responseMsg.mMsgId >= bottomMessage.mMsgId) {
                bottomMessage = responseMsg;
            }
            // The rescan picks the window entry with the lowest msgId; on an empty window it
            // leaves the top null.
            if (topMessage != null && topMessage.mLocalId == responseMsg.mLocalId && topMessage.mMsgId < responseMsg.mMsgId) {
                Message minMsg = null;
                for (MessageWrapper messageWrapper : mAllMessage) {
                    if (minMsg == null) {
                        minMsg = messageWrapper.getMessage();
                    } else if (minMsg.mMsgId > messageWrapper.getMessage().mMsgId) {
                        minMsg = messageWrapper.getMessage();
                    }
                }
                topMessage = minMsg;
            }
        }
    }

    /**
     * Runs only while both markers exist. Deleting the top or bottom rescans the window for the
     * lowest and highest msgId, and both become null once the window is empty.
     */
    private void refreshMarkedMessageByDelete(Message message) {
        if (topMessage != null && bottomMessage != null && message != null) {
            if (topMessage.mLocalId == message.mLocalId || bottomMessage.mLocalId == message.mLocalId) {
                topMessage = null;
                bottomMessage = null;
                for (MessageWrapper messageWrapper : mAllMessage) {
                    if (topMessage == null || topMessage.mMsgId > messageWrapper.getMessage().mMsgId) {
                        topMessage = messageWrapper.getMessage();
                    }

                    if (bottomMessage == null || bottomMessage.mMsgId <= messageWrapper.getMessage().mMsgId) {
                        bottomMessage = messageWrapper.getMessage();
                    }
                }
            }

            // When the deleted message was the latest, the latest falls back to the bottom's
            // msgId, or to -1 with no bottom; this is the only place the latest id can go down.
            if (message.mMsgId == latestMessageMsgId) {
                if (bottomMessage == null) {
                    setLatestMessageMsgId(-1L);
                } else {
                    setLatestMessageMsgId(bottomMessage.mMsgId);
                }
            }
        }
    }

    /**
     * forceMerge sets both markers to the given ends; otherwise the range only widens. On equal
     * msgIds the bottom takes the new message, while the top changes only on a strictly lower one.
     */
    private void refreshMarkedMessage(boolean forceMerge, Message minMsg, Message maxMsg) {
        if (minMsg != null && maxMsg != null) {
            if (forceMerge) {
                topMessage = minMsg;
                bottomMessage = maxMsg;
            } else {
                if (topMessage == null || topMessage.mMsgId > minMsg.mMsgId) {
                    topMessage = minMsg;
                }

                if (bottomMessage == null || bottomMessage.mMsgId <= maxMsg.mMsgId) {
                    bottomMessage = maxMsg;
                }
            }
        }
    }

    /**
     * Only group talks collect members. One batch request is created on the first wrapper that
     * needs members and then takes every such wrapper; cb runs from its local-fill callback. When
     * no wrapper needs members, cb runs at once on the calling thread.
     */
    private void fillGroupMemberInfo(List<MessageWrapper> msgList, final FillGroupMemberInfoCb cb) {
        GroupMemberBatchRequest groupMemberBatchRequest = null;

        if (otherSource >= 10000) {
            for (MessageWrapper msgWrapper : msgList) {
                HashSet<Pair> membersToFetch = msgWrapper.collectGroupMemberToFetch();
                if (membersToFetch != null && !membersToFetch.isEmpty()) {
                    // Keeping the set on the wrapper lets unregisterUserInfoChanged remove exactly
                    // these subscriptions when the wrapper leaves the window.
                    msgWrapper.membersToFetch = membersToFetch;

                    if (groupMemberBatchRequest == null) {
                        groupMemberBatchRequest = new GroupMemberBatchRequest() {
                            @Override
                            public void onFillUpGroupMemberFromLocal() {
                                if (cb != null) {
                                    cb.done();
                                }
                            }
                        };
                    }
                    groupMemberBatchRequest.add(new GroupMemberRequestBean(otherId, otherSource, membersToFetch, msgWrapper));
                }
            }

            if (groupMemberBatchRequest != null && groupMemberBatchRequest.size() > 0) {
                groupMemberBatchRequest.start(mWChatClient);
            }
        }

        if (groupMemberBatchRequest == null && cb != null) {
            cb.done();
        }
    }

    /**
     * One object serves every SDK listener. Message, talk and delete callbacks are moved onto the
     * chat executor and dropped there when finishing; the two user-info callbacks update their
     * field and notify directly on the calling thread.
     */
    private class InternalListenerImpl implements MessageManager.ReceiveMsgListener,
            MessageManager.SendIMMsgListener, MessageManager.DeleteMsgListener,
            MessageManager.InsertLocalMessageCb, RecentTalkManager.TalkChangeListener, ClientManager.LoginUserInfoListener, IUserInfoSubscriber {

        @Override
        public void msgReceived(final List<Message> messageList) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing) {
                        return;
                    }

                    onReceivedNewMsg(messageList);
                }
            });
        }

        /**
         * Stored without moving onto the executor; the UI is told through the usual posted notify.
         */
        @Override
        public void onUserInfoChanged(final UserInfo userInfo) {
            if (isFinishing) {
                return;
            }

            otherUserInfo = userInfo;

            notifyTalkOtherInfoChanged(userInfo);
        }

        @Override
        public void onAfterSaveMessage(final Message message, final int errorCode, final String errorMsg) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing) {
                        return;
                    }

                    ChatVM.this.onAfterSaveMessage(message, errorCode, errorMsg);
                }
            });
        }

        @Override
        public void onSendMessageResult(final Message sendMsg, final int errorCode, final String errorMsg) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing) {
                        return;
                    }

                    ChatVM.this.onSendMessageResult(sendMsg, errorCode, errorMsg);
                }
            });
        }

        @Override
        public void onInsertLocalMessage(final int errorCode, final String errorMsg,
                                         final Message insertLocalMessage) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing) {
                        return;
                    }

                    ChatVM.this.onInsertLocalMessage(errorCode, errorMsg, insertLocalMessage);
                }
            });
        }

        @Override
        public void onAfterDeleteMessage(final int errorCode, final String errorMsg, final String otherId, final int otherSource, final long localMsgId) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing) {
                        return;
                    }

                    ChatVM.this.onAfterDeleteMessage(errorCode, errorMsg, otherId, otherSource, localMsgId);
                }
            });
        }

        @Override
        public void onTalkListChanged(final List<Talk> talks) {
            sChatExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing) {
                        return;
                    }

                    ChatVM.this.onTalkListChanged(talks);
                }
            });
        }

        @Override
        public void onLoginUserInfoChanged(Contact contact) {
            if (isFinishing) {
                return;
            }

            selfUserInfo = contact;

            notifySelfUserInfoChanged(contact);
        }
    }

    /**
     * Keeps only messages of this talk. Replace messages with a msgId no newer than the latest are
     * merged into existing entries; all other messages go through getSuitableMessages and are
     * appended, and then the talk is acked or marked as received in the background.
     */
    private void onReceivedNewMsg(List<Message> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            List<Message> messages = new ArrayList<>();
            List<Message> mergeMessages = new ArrayList<>();
            for (Message message : messageList) {
                Message.MessageUserInfo targetUser = message.getTalkOtherUserInfo();
                if (targetUser != null && TextUtils.equals(targetUser.mUserId, otherId) &&
                        targetUser.mUserSource == otherSource) {
                    // For example, with latest 80, a replace message with msgId 75 updates the
                    // shown entry, while one with msgId 90 is treated as new.
                    if (message.isReplaceMessage() && message.mMsgId <= latestMessageMsgId) {
                        mergeMessages.add(message);
                    } else {
                        // Adding at index 0 reverses the incoming order into the same form as
                        // fetched pages, which addMessagesToList reverses again; index 0 is then
                        // used for the latest-id update.
                        messages.add(0, message);
                    }
                }
            }

            if (!messages.isEmpty()) {
                // The suitable subset is chosen before the latest id is raised, so isEnd still
                // reflects the window as it was when the messages arrived.
                List<Message> suitableMessages = getSuitableMessages(messages);
                updateLatestMessage(messages.get(0));
                if (suitableMessages != null && suitableMessages.size() > 0) {
                    addMessagesToEndPosition(wrapMessage(suitableMessages), new FillGroupMemberInfoCb() {
                        @Override
                        public void done() {
                            notifyMessageListChanged(CHANGE_TYPE_NEW_MESSAGE);
                        }
                    });
                }

                // Any message of this talk that passes the filter, shown or not, counts towards
                // the ack or the background flag.
                if (isTalking) {
                    if (mWChatClient == null) {
                        GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
                        return;
                    }
                    mWChatClient.getRecentTalkManager(mShopParams).ackTalkShow(otherId, otherSource);
                } else {
                    receivedMessageInBackground = true;
                }
            }

            if (!mergeMessages.isEmpty()) {
                replaceMessagesToList(wrapMessage(mergeMessages));
            }
        }
    }

    /**
     * Handles a just-saved outgoing message of this talk: it is appended only when the window was
     * already at the end, and reported as SEND_MESSAGE.
     */
    private void onAfterSaveMessage(final Message message, final int errorCode, final String errorMsg) {
        if (message == null) {
            return;
        }

        if (isTheSameTalk(message)) {
            // isEnd is read before the update: with bottom 100 equal to latest 100 and a saved
            // message 101, it is true now but would be false after the latest became 101, and the
            // message would not be appended.
            boolean isEnd = isEnd();

            updateLatestMessage(message);

            if (isEnd) {
                List<Message> msgList = new ArrayList<>(1);
                msgList.add(message);
                addMessagesToEndPosition(wrapMessage(msgList), new FillGroupMemberInfoCb() {
                    @Override
                    public void done() {
                        notifyMessageListChanged(CHANGE_TYPE_SEND_MESSAGE);
                    }
                });
            }
        }
    }

    /**
     * On a send result for this talk: acks after the first successful send, moves the latest id
     * and the markers to the message's final msgId, and passes the result to the UI whatever the
     * error code.
     */
    private void onSendMessageResult(final Message message, final int errorCode, final String errorMsg) {
        if (message == null) {
            return;
        }

        if (isTheSameTalk(message)) {
            // True only for a MSG_SENT message while the window holds at most one MSG_SENT entry;
            // for example, a window with two sent messages returns false.
            if (isFirstSentMessage(message)) {
                if (mWChatClient == null) {
                    GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
                    return;
                }

                mWChatClient.getRecentTalkManager(mShopParams).ackTalkShow(otherId, otherSource);
            }

            updateLatestMessage(message);
            refreshMarkedMessageBySend(message);

            notifySendMessageResult(message, errorCode, errorMsg);
        }
    }

    /**
     * Same flow as onAfterSaveMessage for locally inserted messages, reported as NEW_MESSAGE; a
     * failed insert or null message is ignored.
     */
    private void onInsertLocalMessage(final int errorCode, final String errorMsg,
                                      final Message insertLocalMessage) {
        if (insertLocalMessage == null || errorCode != 0) {
            return;
        }

        if (isTheSameTalk(insertLocalMessage)) {
            boolean isEnd = isEnd();

            updateLatestMessage(insertLocalMessage);

            if (isEnd) {
                List<Message> msgList = new ArrayList<>(1);
                msgList.add(insertLocalMessage);
                addMessagesToEndPosition(wrapMessage(msgList), new FillGroupMemberInfoCb() {
                    @Override
                    public void done() {
                        notifyMessageListChanged(CHANGE_TYPE_NEW_MESSAGE);
                    }
                });
            }
        }
    }

    /**
     * The parameters shadow the fields, so this. names the current talk; results for other talks
     * are ignored.
     */
    private void onAfterDeleteMessage(int errorCode, String errorMsg, String otherId, int
            otherSource, long localMsgId) {
        // Scans from the newest end and handles only the first entry with that local id: marks it
        // deleted, removes it, drops its member subscription, repairs the markers and reports
        // DELETE.
        if (!TextUtils.equals(this.otherId, otherId) || this.otherSource != otherSource) {
            return;
        }

        if (errorCode == 0 && localMsgId > 0) {
            for (int i = mAllMessage.size() - 1; i >= 0; --i) {
                MessageWrapper msgWrapper = mAllMessage.get(i);
                Message message = msgWrapper.getMessage();
                if (message.mLocalId == localMsgId) {
                    message.isDeleted = true;
                    mAllMessage.remove(i);
                    unregisterUserInfoChanged(msgWrapper);
                    refreshMarkedMessageByDelete(message);

                    notifyMessageListChanged(CHANGE_TYPE_DELETE_MESSAGE);

                    break;
                }
            }
        }
    }

    /**
     * Only the first talk matching this conversation is checked; its read position is copied and
     * reported only when it changed and the talk is not deleted.
     */
    private void onTalkListChanged(List<Talk> talks) {
        if (talks == null || talks.isEmpty()) {
            return;
        }

        for (Talk updatedTalk : talks) {
            if (TextUtils.equals(updatedTalk.mTalkOtherUserId, otherId) && updatedTalk.mTalkOtherUserSource == otherSource) {
                if (!updatedTalk.isDeleted && otherShowedLastMsgId != updatedTalk.otherShowedLastMsgId) {
                    otherShowedLastMsgId = updatedTalk.otherShowedLastMsgId;
                    notifyOtherShowedStatusChanged();
                }
                break;
            }
        }
    }

    /**
     * A message belongs here when its other-side user matches both otherId and otherSource.
     */
    private boolean isTheSameTalk(Message message) {
        Message.MessageUserInfo otherUser = message.getTalkOtherUserInfo();
        return otherUser != null && TextUtils.equals(otherId, otherUser.mUserId) && otherSource == otherUser.mUserSource;
    }

    /**
     * Unlike updateLatestMessage, this can lower the value; it is used only after a delete.
     */
    private void setLatestMessageMsgId(long msgId) {
        latestMessageMsgId = msgId;
    }

    /**
     * Only raises the latest id: with latest 50, a message with msgId 40 is ignored and one with
     * msgId 60 raises it to 60; a null message does nothing.
     */
    private void updateLatestMessage(Message message) {
        if (message != null && message.mMsgId >= latestMessageMsgId) {
            latestMessageMsgId = message.mMsgId;
        }
    }

    private boolean isFirstSentMessage(Message message) {
        // 3 为发送成功状态
        if (message == null || message.getSendStatus() != Define.SendStatus.MSG_SENT.getValue()) {
            return false;
        }

        // Counts MSG_SENT entries in the window and stops once a second one is found.
        int sentCount = 0;
        for (MessageWrapper messageWrapper : mAllMessage) {
            if (messageWrapper.getMessage().getSendStatus() == Define.SendStatus.MSG_SENT.getValue()) {
                ++sentCount;

                if (sentCount > 1) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * At the end of history, all received messages are appended. Otherwise only messages
     * overlapping the shown range are kept. With top 100 and bottom 200: ids 50 to 80 give null,
     * 90 to 150 keep 100 to 150, 120 to 180 keep all, 180 to 250 keep 180 to 200, and 250 to 300
     * match no case and give null.
     */
    private List<Message> getSuitableMessages(List<Message> messages) {
        List<Message> suitableMessages = messages;

        if (!isEnd()) {
            suitableMessages = null;

            if (messages != null && topMessage != null && bottomMessage != null) {
                int size = messages.size();

                long receivedFirst = messages.get(0).mMsgId;
                long receivedLast = messages.get(size - 1).mMsgId;

                long topShowed = topMessage.mMsgId;
                long bottomShowed = bottomMessage.mMsgId;

                // Empty branch: suitableMessages stays null, so nothing is appended.
                if (receivedLast < topShowed) {//第一种，返回空数据
                } else if (receivedFirst < topShowed && receivedLast > topShowed) { //第二种， 返回数据；
                    suitableMessages = cutOutMsg(topShowed, receivedLast, messages);
                } else if (receivedFirst >= topShowed && receivedLast <= bottomShowed) {            //第三种,直接返回;
                    suitableMessages = messages;
                } else if (receivedFirst < bottomShowed && receivedLast > bottomShowed) {           //第四种,返回一部分;
                    suitableMessages = cutOutMsg(receivedFirst, bottomShowed, messages);
                } else if (receivedFirst <= bottomShowed && receivedFirst <= topShowed && receivedLast >= bottomShowed) {     //第五种,直接返回newMessages;
                    suitableMessages = messages;
                }
            }
        }
        return suitableMessages;
    }

    /**
     * Keeps messages whose msgId lies in [start, end] and stops at the first msgId at or beyond
     * end. For [90, 100, 130, 160] with (100, 150), it keeps 100 and 130, and 160 ends the scan.
     */
    private List<Message> cutOutMsg(long start, long end, List<Message> messages) {
        List<Message> suitMessages = new ArrayList<>();

        for (Message message : messages) {
            if (message.mMsgId >= start && message.mMsgId <= end) {
                suitMessages.add(message);
            }

            if (message.mMsgId >= end) {
                break;
            }
        }

        return suitMessages;
    }

    private interface OnGetFocusMessagesCb {
        void onGetFocusMessages(int focusIndex, List<Message> messages);
    }

    /**
     * Runs on the executor so it comes after work already queued. It empties the window, resets
     * the markers and flags, and asks the message manager to delete every temp message inserted
     * through this VM.
     */
    private void clearData() {
        sChatExecutor.execute(new Runnable() {
            @Override
            public void run() {
                clear();
                resetState();

                // 对于插入的本地临时消息，在界面退出的时候直接删除
                for (long localId : tempMessageLocalIdSet) {
                    if (mWChatClient == null) {
                        GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
                        return;
                    }
                    mWChatClient.getMessageManager(mShopParams).deleteMsgByLocalIdAsync(otherId, otherSource, localId, null);
                }
            }
        });
    }

    /**
     * Only wrappers that fillGroupMemberInfo gave a member set have a subscription to remove.
     */
    private void unregisterUserInfoChanged(MessageWrapper messageWrapper) {
        if (mWChatClient == null) {
            GLog.e(TAG, "WChatClient为空，请检查是否初始化成功");
        }
        if (otherSource >= 10000 && messageWrapper != null && messageWrapper.membersToFetch != null) {
            UserInfoCacheLogic.getUserInfoCacheLogic(mWChatClient).removeGroupMemberSubscriber(otherId, otherSource, messageWrapper.membersToFetch, messageWrapper);
        }
    }

    /**
     * Drops every wrapper's member subscription and empties the window; the markers are left as
     * they are, and clearData resets them separately.
     */
    private void clear() {
        for (MessageWrapper messageWrapper : mAllMessage) {
            unregisterUserInfoChanged(messageWrapper);
        }
        mAllMessage.clear();
    }
}
