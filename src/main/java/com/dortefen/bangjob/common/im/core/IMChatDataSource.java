/*
 * Keeps a process-wide, in-memory list of normal private-chat conversations from the IM SDK and
 * pushes it to listeners. A full refresh is requested through an RxBus event, throttled to the
 * last one per 2 s and run on the io scheduler; it replaces the cached list and hands the whole
 * list to the callbacks set. Separately, the SDK's talk-change listener filters incoming talks and
 * batches them in postChatList. It then merges them into the cache by other-user key and hands
 * only the changed entries to listChangeCallbacks. init() registers the SDK listener and destory()
 * undoes it; a second init() clears the cache and requests a refresh.
 */
package com.dortefen.bangjob.common.im.core;

import android.os.Handler;
import android.os.SystemClock;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public enum IMChatDataSource {
    /**
     * The single enum constant is the shared instance. Its constructor runs during class
     * initialization, before non-constant static fields such as MSG_TYPE_LIST are assigned, so
     * constructor code must not reach them synchronously.
     */
    INSTANCE;

    private static final String TAG = "IMChatDataSource";

    static IMChatDataSource getInstance() {
        return INSTANCE;
    }

    /**
     * RxBus event key that triggers a full reload; reqRecentTalks posts it and the constructor's
     * subscription consumes it.
     */
    private static final String ACTION_FETCH_IM_CHAT_LIST = "fetch_im_chat_list";

    /**
     * Passed as the second argument of getTalkByMsgTypeAsync in getRecentTalks.
     */
    public static final int MAX_GROUP_MEMBER_COUNT = 1000;//一千人大群
    /**
     * A full reload asks the SDK only for normal talks; the incremental path applies the same type
     * filter by hand.
     */
    private static final int[] MSG_TYPE_LIST = {Gmacs.TalkType.TALKTYPE_NORMAL.getValue()};

    /**
     * Guards init and destory so that listener registration happens once per init/destory cycle.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    //私聊列表更新有数量变化的回调
    private final Set<ChatListChangeCallback> listChangeCallbacks = new CopyOnWriteArraySet<>();

    /**
     * UIDs of conversations whose recent last message was flagged by
     * IMMsgHelper.isAIInterRoomMessage. It is filled by TalkListData.updateIncrement and read by
     * showVideoMsgTip. Adds and removes are synchronized on the enum instance, and addAiInterList
     * keeps duplicates out.
     */
    private final List<String> aiInterTipList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it affect showVideoMsgTip.
     */
    public List<String> getAiInterTipList() {
        return aiInterTipList;
    }

    /**
     * True only when the conversation has a non-empty uid that is present in aiInterTipList. A
     * null conversation or an empty list gives false.
     */
    public boolean showVideoMsgTip(Conversation conversation) {
        if (aiInterTipList.size() <= 0) {
            return false;
        }
        if (conversation != null && StringUtils.isNotEmpty(conversation.getUid())) {
            return aiInterTipList.contains(conversation.getUid());
        } else {
            return false;
        }
    }

    public synchronized void addAiInterList(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        if (!aiInterTipList.contains(uid)) {
            aiInterTipList.add(uid);
        }
    }

    public synchronized void removeAiInterList(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        aiInterTipList.remove(uid);
    }

    /**
     * The first call only registers: the unread manager joins callbacks and mTalkChangeListener
     * joins RecentTalkManager, and no load is requested. Later calls while still initialized clear
     * the cache and post a reload instead of registering again.
     */
    public void init() {
        if (isInit.get()) {
            mTalkList.destroy();
            reqRecentTalks();
            return;
        }
        isInit.set(true);

        registerChatListChangeCallback(IMMessageNoReadManager.getInstance());
        RecentTalkManager.getInstance().registerTalkListChangeListener(mTalkChangeListener);
    }

    /**
     * Reverses init: it unregisters both listeners, drops every listChangeCallbacks entry and
     * clears the cache. Entries in callbacks other than the unread manager stay registered.
     */
    public void destory() {
        Logger.d(TAG, "IMChatDataSource.destory");
        if (!isInit.get()) {
            return;
        }
        isInit.set(false);
        RecentTalkManager.getInstance().unRegisterTalkListChangeListener(mTalkChangeListener);
        unRegisterChatListChangeCallback(IMMessageNoReadManager.getInstance());
        listChangeCallbacks.clear();
        //清空缓存的数据
        mTalkList.destroy();
    }

    /**
     * 去请求最近私信首页列表
     */
    public void reqRecentTalks() {
        IMLog.logD(TAG, "reqRecentTalks");
        // Only posts an event. The constructor's subscription keeps the last event per 2000 ms, so
        // a burst of calls causes one reload.
        RxBus.getInstance().postEmptyEvent(ACTION_FETCH_IM_CHAT_LIST);
    }

    /**
     * Does nothing unless IMSDKMgr reports a successful IM login. The deletion starts on the io
     * scheduler, and the subscriber ignores the outcome.
     */
    public void deleteTalkByFriendId(String token, int sourceType) {
        if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
            return;
        }

        Observable.create(getOnSubscribeWhenTalkDeleted(token, sourceType)).
                subscribeOn(Schedulers.io()). //产生在Io线程
                subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private Observable.OnSubscribe<Integer> getOnSubscribeWhenTalkDeleted(final String token, final int sourceType) {
        return new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                ClientManager.CallBack cb = new ClientManager.CallBack() {
                    @Override
                    public void done(int errorCode, String errorMessage) {
                        // Nothing is emitted once the subscriber is gone. A non-zero errorCode
                        // completes without a value; success emits 1 and then completes.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (errorCode != 0) {
                            subscriber.onCompleted();
                        } else {
                            subscriber.onNext(1);
                            subscriber.onCompleted();
                        }
                    }
                };
                RecentTalkManager.getInstance().deleteTalkByIdAsync(token, sourceType, cb);
            }
        };
    }

    /**
     * Subscribes to the reload event before calling init(). Instance field initializers such as
     * mTalkList and mTalkChangeListener have already run at this point, even though they are
     * declared further down.
     */
    IMChatDataSource() {
        //监听
        RxBus.getInstance().toObservable(ACTION_FETCH_IM_CHAT_LIST)
                .throttleLast(2000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        try {
                            // Exceptions from starting the fetch are caught and logged here, so
                            // they never reach the subscriber's error path.
                            asynFetchRecentTalks();
                        } catch (Exception e) {
                            e.printStackTrace();
                            IMLog.logD(TAG, e.toString());
                        }
                    }
                });
        // Registers the listeners at construction time, so any later explicit init() takes the
        // clear-and-reload branch.
        init();
    }

    /**
     * Incremental path from the SDK: a null list gives size -1 and an empty list gives 0, and both
     * are ignored. Talks last updated before the user's lastRegistTime are dropped, as are
     * non-normal talk types, and the rest go to postChatList.
     */
    private final RecentTalkManager.TalkChangeListener mTalkChangeListener = (list) -> {
        int size = list != null ? list.size() : -1;
        IMLog.logD(TAG, "mTalkChangeListener list size:%s;", size);
        if (size > 0) {
            Talk talk = list.get(0);
            StringBuilder talkstr = new StringBuilder();
            if (talk.getLastMessage() != null) {
                if (talk.getLastMessage().getMsgContent() != null) {
                    talkstr.append(talk.getLastMessage().getMsgContent().getPlainText());
                }
                talkstr.append(talk.getLastMessage().getTalkOtherUserInfo());
            }
            IMLog.logD(TAG, "mTalkChangeListener talk.mTalkType:%s,isDeleted:%s,mNoReadMsgCount:%s, mTalkUpdateTime:%s, talkId:%s, talk:%s", talk.mTalkType, talk.isDeleted, talk.mNoReadMsgCount, talk.mTalkUpdateTime, talk.talkId, talk);

            // Stays 0 when JobUserInfo is unavailable, so no talk is filtered out by time.
            long userRegistAgainTime = 0;
            if (JobUserInfo.getInstance() != null) {
                userRegistAgainTime = JobUserInfo.getInstance().lastRegistTime();
            }
            List<Talk> itemVOList = new ArrayList<>();

            for (Talk item : list) {
                if (item == null) {
                    continue;
                }

                if (item.mTalkUpdateTime < userRegistAgainTime) {
                    Logger.dn("TAG", String.format("filte,mTalkType:%s, TalkChange:%s", item.mTalkType, talk));
                    continue;
                }

                if (item.mTalkType == Gmacs.TalkType.TALKTYPE_NORMAL.getValue()) {
                    itemVOList.add(item);
                }
            }
            if (itemVOList.size() > 0) {
                postChatList(itemVOList);
            }
        }
    };

    /**
     * Created with the no-argument constructor, so delayed batches run on the Looper of the thread
     * that first initialized the enum.
     */
    private final Handler mHandler = new Handler();
    /**
     * A batch of at least SEND_CACHE_SIZE talks, or one arriving 500 ms or more after the last
     * send, goes out at once. Smaller batches inside that window are buffered in sendTalkList.
     */
    private static final int SEND_CACHE_SIZE = 20;
    private long lastSendTime = SystemClock.uptimeMillis();
    private final List<Talk> sendTalkList = new ArrayList<>();

    /**
     * Example: lastSendTime is 0 and 3 talks arrive at 100 ms, so they are buffered with a retry
     * at 300 ms. At 300 ms the elapsed 300 is still under 500, so the buffer itself is rescheduled
     * for 500 ms. At 500 ms, 500 is not under 500, so all 3 are sent and the buffer is cleared.
     */
    private void postChatList(List<Talk> list) {
        if (list.size() < SEND_CACHE_SIZE && (SystemClock.uptimeMillis() - lastSendTime) < 500) {
            IMLog.logD(TAG, String.format("postChatList delay,send:%s, all:%s", list.size(), sendTalkList.size()));
            // A retry passes the buffer itself, so adding is skipped to avoid doubling its talks.
            if (list != sendTalkList) {
                sendTalkList.addAll(list);
            }
            if (sendTalkList.size() > 0) {
                // Each buffered call schedules its own retry, so several may be pending. Any that
                // run after the buffer has been flushed find it empty and do nothing.
                mHandler.postDelayed(() -> postChatList(sendTalkList), 200);
            }
        } else {
            lastSendTime = SystemClock.uptimeMillis();
            // Buffered talks are merged ahead of the new ones and sent together, so a large or
            // late batch also flushes what was waiting.
            if (list != sendTalkList && sendTalkList.size() > 0) {
                sendTalkList.addAll(list);
                list = sendTalkList;
            }
            if (list.size() > 0) {
                IMLog.logD(TAG, String.format("postChatList send:%s, all:%s", list.size(), sendTalkList.size()));
                // A copy is passed because list is cleared right after. When list is the buffer,
                // clearing it empties the buffer for the next window.
                onChatListUpdate(new ArrayList<>(list));
                list.clear();
            }
        }
    }

    /**
     * Wraps the SDK's async query in an Observable that emits once and then completes. errorCode
     * is not inspected: a null list emits an empty list, which updateChatList then applies as the
     * whole cache. The same lastRegistTime cutoff as the incremental path is applied.
     */
    private Observable<List<Talk>> getRecentTalks() {
        IMLog.logD(TAG, "getRecentTalks");
        return Observable.create(new Observable.OnSubscribe<List<Talk>>() {
            @Override
            public void call(final Subscriber<? super List<Talk>> subscriber) {
                RecentTalkManager.GetTalkByMsgTypeCb cb = new RecentTalkManager.GetTalkByMsgTypeCb() {
                    @Override
                    public void done(int errorCode, String errorMessage, List<Talk> list, int unreadCount) {
                        int size = list != null ? list.size() : -1;

                        long userRegistAgainTime = 0;
                        if (JobUserInfo.getInstance() != null) {
                            userRegistAgainTime = JobUserInfo.getInstance().lastRegistTime();
                        }
                        IMLog.logD(TAG, "getRecentTalks size:%d, userRegistAgainTime:%s", size, userRegistAgainTime);

                        List<Talk> itemVOList = new ArrayList<>();

                        if (list != null) {
                            for (Talk item : list) {
                                if (item.mTalkUpdateTime < userRegistAgainTime) {
                                    Logger.dn("TAG", String.format("filte itemVO, talk:%s", item));
                                    continue;
                                }

                                itemVOList.add(item);
                            }
                        }

                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onNext(itemVOList);
                        subscriber.onCompleted();
                    }
                };
                RecentTalkManager.getInstance().getTalkByMsgTypeAsync(MSG_TYPE_LIST, MAX_GROUP_MEMBER_COUNT, cb);
            }
        });
    }

    //获取私聊会话列表
    private synchronized void asynFetchRecentTalks() {
        // The lock covers only starting the subscription; the result arrives later through the SDK
        // callback. On a result the cache is replaced first, and then the full list is announced
        // to callbacks.
        IMLog.logD(TAG, "asynFetchRecentTalks");
        getRecentTalks().subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<Talk>>() {
                    @Override
                    public void onNext(List<Talk> list) {
                        super.onNext(list);
                        updateChatList(list);
                        notifyChatListChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Replacing the cache and reading it for notification both lock the enum instance, so neither
     * interleaves with the other.
     */
    private synchronized void updateChatList(List<Talk> list) {
        mTalkList.setTalkList(list);
    }

    private synchronized void notifyChatListChanged() {
        // Passes the live synchronized list, not a copy, so listeners see later changes to the
        // cache.
        onChatListChanged(mTalkList.getData());
    }

    /**
     * Listeners for full reloads, which receive the whole cached list. This set is separate from
     * listChangeCallbacks, which receive only changed entries.
     */
    private final Set<ChatListChangeCallback> callbacks = new CopyOnWriteArraySet<>();

    private void onChatListChanged(List<IMChatBean> list) {
        // Without listeners there is nothing to do; a null list is ignored as well.
        if (callbacks.isEmpty() || list == null) {
            return;
        }
        IMLog.logD(TAG, String.format("DefChatListNotify.onChatListChanged size:%s", list.size()));
        for (ChatListChangeCallback c : callbacks) {
            // Each callback is isolated: an exception is printed and the loop moves on to the next
            // one.
            try {
                c.onChatListChanged(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Snapshot copy, so the caller's changes don't reach the cache.
     */
    public List<IMChatBean> getLastChatListFromCache() {
        return new ArrayList<>(mTalkList.getData());
    }


    /**
     * Returns the live synchronizedList; iterating it requires holding the list's own lock, as
     * Collections.synchronizedList documents.
     */
    public List<IMChatBean> getRecentTalksNoCopy() {
        return mTalkList.getData();
    }

    public void registerChatListChangeCallback(ChatListChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unRegisterChatListChangeCallback(ChatListChangeCallback callback) {
        callbacks.remove(callback);
    }

    //监听私聊列表
    public void registerChangedChatListCallback(ChatListChangeCallback callback) {
        listChangeCallbacks.add(callback);
    }

    public void unRegisterChangedChatListCallback(ChatListChangeCallback callback) {
        listChangeCallbacks.remove(callback);
    }

    private final TalkListData mTalkList = new TalkListData();

    private void onChatListUpdate(List<Talk> list) {
        // The cache is updated even when no listChangeCallbacks are registered, so later full-list
        // readers still see the change.
        List<IMChatBean> talkListUI = mTalkList.updateIncrement(list);

        if (listChangeCallbacks.isEmpty()) {
            return;
        }

        int sizeTalkListUI = talkListUI == null ? 0 : talkListUI.size();

        IMLog.logD(TAG, String.format("onChatListChanged size:%s,callback:%s,changedSize:%s, talkList:%s", list.size(), listChangeCallbacks.size(), sizeTalkListUI, mTalkList.mData.size()));

        for (ChatListChangeCallback c : listChangeCallbacks) {
            try {
                IMLog.logD(TAG, String.format("onChatListChanged callback:%s", c));
                // Receives only the changed entries, including those just removed for deleted
                // talks.
                c.onChatListChanged(talkListUI);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cache of chat beans held in two structures that must change together. mData keeps
     * first-insertion order and is what readers get. mDataRecords maps the per-partner key from
     * getToken to the same bean for lookups and dedup.
     */
    private static final class TalkListData {
        private final List<IMChatBean> mData = Collections.synchronizedList(new ArrayList<>());
        private final Map<String, IMChatBean> mDataRecords = new HashMap<>();

        /**
         * Full replace: both structures are cleared first and then rebuilt. For a duplicate key
         * the first talk in the list wins, and a talk whose bean construction throws is logged and
         * skipped without stopping the rest.
         */
        void setTalkList(List<Talk> list) {
            mData.clear();
            mDataRecords.clear();
            if (list != null && !list.isEmpty()) {
                for (Talk talk : list) {
                    if (talk == null) {
                        continue;
                    }
                    //去重
                    try {
                        String key = getToken(talk);
                        if (mDataRecords.containsKey(key)) {
                            continue;
                        }
                        IMChatBean mo = new IMChatBean(talk);
                        mDataRecords.put(key, mo);
                        mData.add(mo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.logE(TAG, e.toString());
                    }
                }
            }
        }

        /**
         * Merges a batch into the cache and returns the beans it touched. A known key with
         * isDeleted removes its bean from both structures but still reports it. A known key
         * otherwise updates its bean in place via setTalk, keeping the bean's position. An unknown
         * key is appended unless the talk is already deleted, in which case it is ignored. A key
         * repeated within one batch updates one bean and reports it once per occurrence.
         */
        List<IMChatBean> updateIncrement(List<Talk> list) {
            if (list == null || list.isEmpty()) {
                // Null or empty input yields a fresh empty list, never null.
                return new ArrayList<>();
            }

            List<IMChatBean> changed = new ArrayList<>();
            for (Talk talk : list) {
                if (talk == null) {
                    continue;
                }
                String key = getToken(talk);
                if (mDataRecords.containsKey(key)) {
                    //已经存在
                    if (talk.isDeleted) {
                        //会话已删除，从列表中移除
                        IMChatBean toBeDelChat = mDataRecords.remove(key);
                        mData.remove(toBeDelChat);
                        IMLog.logD(TAG, String.format("delete talk:%s", toBeDelChat));
                        changed.add(toBeDelChat);
                    } else {
                        IMChatBean item = mDataRecords.get(key);
                        if (item != null) {
                            item.setTalk(talk);
                            changed.add(item);
                        }
                    }
                } else if (!talk.isDeleted) {
                    //如果是新增的聊天会话，则添加数据到列表中
                    IMChatBean mo = new IMChatBean(talk);
                    mDataRecords.put(key, mo);
                    mData.add(mo);
                    changed.add(mo);
                }
            }

            // 如果消息在一天之内，则展示。
            for (IMChatBean imChatBean : changed) {
                if (imChatBean.getLastMsg() != null) {
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms. A changed bean, deleted ones included,
                    // whose last message is newer than that and is flagged by isAIInterRoomMessage
                    // adds its token's getMb() value to aiInterTipList. Older or unflagged
                    // messages never remove an entry.
                    if (System.currentTimeMillis() - imChatBean.getLastMsg().mMsgUpdateTime < 24 * 60 * 60 * 1000) {
                        if (IMMsgHelper.isAIInterRoomMessage(imChatBean.getLastMsg())) {
                            IMChatDataSource.INSTANCE.addAiInterList(imChatBean.getToken().getMb());
                        }
                    }
                }

            }
            return changed;
        }

        String getToken(Talk talk) {
            if (talk == null) {
                // A null talk gives an empty key; callers in this class already skip null talks.
                return "";
            }
            // The key is the other user's id and source joined as strings, e.g. an id of 123 and a
            // source of 2 give "1232".
            return talk.mTalkOtherUserId + talk.mTalkOtherUserSource;
        }

        List<IMChatBean> getData() {
            return mData;
        }

        /**
         * Clears both structures together so that lookups and the display list stay in step.
         */
        void destroy() {
            mDataRecords.clear();
            mData.clear();
        }
    }
}
