/*
 * Wraps the client's recent-talk operations into async calls and keeps a local set of talk ids
 * marked silent. Each operation first checks isClientReady. When the client is not ready, methods
 * with a callback answer ERROR_CONNECTION_INVALID and methods without one only log. Public
 * single-id methods pass the other id as both wrapper and talk id to package-private *Inner
 * variants, so code in the package can supply a distinct wrapper. Every talk list fetched, whether
 * pushed through the callback registered in attachClient or requested by message type, refreshes
 * silentTalkIds first, and unread totals handed to callers exclude silenced talks.
 */
package com.common.gmacs.core;

import android.text.TextUtils;

import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.common.gmacs.utils.GLog;
import com.common.gmacs.utils.ListUtils;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.Talk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentTalkManager extends InternalProxy implements IRecentTalkManager {

    private static final String TAG = "RecentTalkManager";

    /**
     * Kept free of duplicates by registerTalkListChangeListener. Every access locks on this list,
     * and notifyTalkListChanged holds that lock for a whole notification.
     */
    private final List<TalkChangeListener> talkChangeListeners = new ArrayList();
    /**
     * Talk ids currently marked silent, updated one talk at a time by updateSilence from each
     * fetched list. The contains checks keep entries unique, and every access locks on this list.
     */
    private final List<String> silentTalkIds = new ArrayList<>();

    /**
     * volatile, so the double-checked locking in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile RecentTalkManager instance = null;

    /**
     * Package-private, so code outside the package reaches the manager only through getInstance.
     */
    RecentTalkManager() {
    }

    /**
     * Registers the talk-change push callback only when both the client and its internal engine
     * are non-null. Otherwise no callback is registered, and pushed lists never reach
     * silentTalkIds or the listeners.
     */
    void attachClient(WChatClient wChatClient) {
        initClient(wChatClient);
        if (wChatClient != null && wChatClient.getClientInternal() != null) {
            wChatClient.getClientInternal().regTalkChangeCallback2(new Define.RegTalkChangeCb() {
                @Override
                public void done(List<Talk> list) {
                    // Null or empty pushes are dropped: the silence set is left as it was and
                    // listeners are not notified.
                    if (list != null && !list.isEmpty()) {
                        List<com.common.gmacs.parse.talk.Talk> talks = com.common.gmacs.parse.talk.Talk.buildTalks(client, list);
                        // 拿到最新的会话列表后，更新下免扰当前会话id标识集合
                        refreshSilenceFromTalks(talks);
                        //最新会话列表通知事件回调
                        RecentTalkManager.this.notifyTalkListChanged(talks);
                    }
                }
            });
        }
    }

    /**
     * The first, unlocked check keeps later calls lock-free. The second check inside the lock
     * stops two racing threads from each creating an instance.
     */
    public static RecentTalkManager getInstance() {
        if (instance == null) {
            synchronized (RecentTalkManager.class) {
                if (instance == null)
                    instance = new RecentTalkManager();
            }
        }
        return instance;
    }

    /**
     * 设置talk的草稿，设置成功需要checkClientReady
     *
     * @param wrapperId  聊天对象id
     * @param wrapperSource 聊天对象身份
     * @param draftType  草稿类型
     * @param draft      草稿内容
     * @param ext        草稿扩展信息
     * @param cb         设置草稿的结果返回
     */
    @Override
    public void setDraftAsync(String wrapperId, int wrapperSource, int draftType, String draft, String ext, final ClientManager.CallBack cb) {
        // The same id and source go in as both wrapper and talk, so the draft lands on the talk
        // with that other party.
        setDraftInner(wrapperId, wrapperSource, wrapperId, wrapperSource, draftType, draft, ext, cb);
    }

    /**
     * Validation runs before the readiness check, so an empty wrapperId or a negative
     * wrapperSource gets ERROR_INVALID_PARAM even while disconnected. talkId and talkSource are
     * not validated. cb may be null on every path.
     */
    void setDraftInner(String wrapperId, int wrapperSource, String talkId, int talkSource, int draftType, String draft, String ext, final ClientManager.CallBack cb) {
        if (TextUtils.isEmpty(wrapperId) || wrapperSource < 0) {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
            }
            return;
        }

        if (isClientReady()) {
            // The engine's single ErrorOnlyCb carries both success and failure, so cb receives its
            // code and message unchanged either way.
            getRecentTalkImp().setDraft(wrapperId, wrapperSource, talkId, talkSource, draftType, draft, ext, new Define.ErrorOnlyCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo) {
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
        }
    }

    /**
     * 激活会话
     *
     * @param otherId     会话指定的聊天对方id
     * @param otherSource 聊天对方身份
     */
    @Override
    public void activeTalk(String otherId, int otherSource) {
        activeTalkInner(otherId, otherSource, otherId, otherSource);
    }

    /**
     * Fire-and-forget: when the client is not ready, the request is only logged and the caller
     * gets no failure signal.
     */
    void activeTalkInner(String wrapperId, int wrapperSource, String talkId, int talkSource) {
        if (isClientReady()) {
            getRecentTalkImp().activeTalk(wrapperId, wrapperSource, talkId, talkSource);
        } else {
            GLog.d(TAG, "innerActiveTalk: " + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode()
                           + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /**
     * 关闭会话
     *
     * @param otherId     会话指定的聊天对方id
     * @param otherSource 聊天对方身份
     */
    @Override
    public void deactiveTalk(String otherId, int otherSource) {
        deactiveTalkInner(otherId, otherSource, otherId, otherSource);
    }

    /**
     * When the client is not ready, this behaves like activeTalkInner: the request is only logged
     * and nothing reaches the engine.
     */
    void deactiveTalkInner(String wrapperId, int wrapperSource, String talkId, int talkSource) {
        if (isClientReady()) {
            getRecentTalkImp().deactiveTalk(wrapperId, wrapperSource, talkId, talkSource);
        } else {
            GLog.d(TAG, "innerDeactiveTalk: " + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode()
                           + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /**
     * 获取talk通过otherId
     *
     * @param otherId     会话对应的聊天对象id
     * @param otherSource otherSource
     * @param cb          获取talk的结果回调
     */
    @Override
    public void getTalkByIdAsync(String otherId, int otherSource, GetTalkByIdCb cb) {
        getTalkByIdInner(otherId, otherSource, otherId, otherSource, cb);
    }

    /**
     * On a non-zero engine error the raw talk is not converted and cb receives null, so callers
     * must check errorCode before using the talk. When the client is not ready, cb gets
     * ERROR_CONNECTION_INVALID and null.
     */
    void getTalkByIdInner(String wrapperId, int wrapperSource, String talkId, int talkSource, final GetTalkByIdCb cb) {
        if (isClientReady()) {
            getRecentTalkImp().getTalkById(wrapperId, wrapperSource, talkId, talkSource, new Define.GetTalkByIdCb() {
                @Override
                public void getTalkByIdCb(Define.ErrorInfo errorInfo, Talk talk) {
                    if (cb != null) {
                        com.common.gmacs.parse.talk.Talk doneTalk = null;
                        if (errorInfo.getErrorCode() == 0) {
                            doneTalk = com.common.gmacs.parse.talk.Talk.buildTalk(client, talk);
                        }
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), doneTalk);
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
        }
    }

    /**
     * 获取指定类型的最近会话列表
     *
     * @param msgType 获取的最近会话列表的消息类型
     * @param cb      获取最近会话列表的结果回调
     */
    @Override
    public void getTalkByMsgTypeAsync(int[] msgType, final int size, final GetTalkByMsgTypeCb cb) {
        // The literal 0 passed ahead of size is fixed here; callers of this method cannot change
        // it.
        if (isClientReady()) {
            getRecentTalkImp().getTalkByMsgType(msgType, 0, size, new Define.GetTalkByMsgTypeCb() {
                @Override
                public void getTalkByMsgTypeCb(Define.ErrorInfo errorInfo, List<Talk> list, int i) {
                    GLog.i(TAG, "GetTalkByMsgTypeCb.errorCode=" + errorInfo.getErrorCode() + ",GetTalkByMsgTypeCb.errorMessage="
                                + errorInfo.getErrorMessage() + ",GetTalkByMsgTypeCb.size=" + (list == null ? null : list.size()) + ",GetTalkByMsgTypeCb.unreadCount=" + i);
                    // Conversion and the silence refresh run whatever errorCode is, so the silence
                    // set follows whatever list the engine returned.
                    List<com.common.gmacs.parse.talk.Talk> talks = com.common.gmacs.parse.talk.Talk.buildTalks(client, list);
                    // 拿到最新的会话列表后，更新下免扰当前会话id标识集合
                    refreshSilenceFromTalks(talks);
                    // The count passed on is the engine's unread total minus the unread of talks
                    // marked silent, computed by subtractSilentUnread from the same converted
                    // list.
                    if (cb != null) {
                        // 免扰消息数不计入总消息数
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), talks, subtractSilentUnread(i, talks));
                    }
                }
            });
        } else {
            // null talks and an unread count of -1 mark the not-ready case for callers.
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null, -1);
            }
        }
    }

    /**
     * 根据会话列表，刷新免扰会话id标识集合
     */
    private void refreshSilenceFromTalks(List<com.common.gmacs.parse.talk.Talk> talks) {
        // Talks are applied in list order. If a talk id appears twice, the later entry's silence
        // flag decides the final state.
        Iterator<com.common.gmacs.parse.talk.Talk> it = talks.iterator();
        while (it.hasNext()) {
            com.common.gmacs.parse.talk.Talk talk = it.next();
            updateSilence(talk.mTalkOtherUserInfo, talk.getTalkId());
        }
    }

    /**
     * Package-private so other package code can update one talk. A null userInfo or an empty
     * talkId leaves the set untouched instead of removing an entry.
     */
    void updateSilence(UserInfo userInfo, String talkId) {
        if (userInfo == null || TextUtils.isEmpty(talkId)) {
            return;
        }
        // Adding an id already present and removing an absent id are both no-ops, so refreshing
        // repeatedly from the same list leaves the set unchanged.
        if (userInfo.isSilent()) {
            addSilentTalk(talkId);
        } else {
            removeSilentTalk(talkId);
        }
    }

    /**
     * 获取指定类型已注册的 sourceId 列表的最近会话列表
     *
     * @param size 获取的最近会话列表的结果限制
     * @param msgType 获取的最近会话列表的消息类型
     * @param cb   获取最近会话列表的结果回调
     */
    @Override
    public void getTalkByMsgTypeAndCountAsync(int[] msgType, final int size, int lastMsgId, final GetTalkByMsgTypeCb cb) {
        // Follows the same flow as getTalkByMsgTypeAsync, but lastMsgId also goes to the engine,
        // between the fixed 0 and size. The not-ready path likewise yields null talks and -1.
        if (isClientReady()) {
            getRecentTalkImp().getTalkByMsgTypeAndCount(msgType, 0, lastMsgId, size, new Define.GetTalkByMsgTypeCb() {
                @Override
                public void getTalkByMsgTypeCb(Define.ErrorInfo errorInfo, List<Talk> list, int i) {
                    GLog.i(TAG, "GetTalkByMsgTypeCb.errorCode=" + errorInfo.getErrorCode() + ",GetTalkByMsgTypeCb.errorMessage="
                                + errorInfo.getErrorMessage() + ",GetTalkByMsgTypeCb.size=" + (list == null ? null : list.size()) + ",GetTalkByMsgTypeCb.unreadCount=" + i);
                    List<com.common.gmacs.parse.talk.Talk> talks = com.common.gmacs.parse.talk.Talk.buildTalks(client, list);
                    // 拿到最新的会话列表后，更新下免扰当前会话id标识集合
                    refreshSilenceFromTalks(talks);
                    if (cb != null) {
                        // 免扰消息数不计入总消息数
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), talks, subtractSilentUnread(i, talks));
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null, -1);
            }
        }
    }

    /**
     * Example: unread 10, talk A silent with 3 unread, talk B not silent with 4 unread, returns 10
     * - 3 = 7. Only talks with a positive mNoReadMsgCount and non-null other-user info reporting
     * isSilent are subtracted; silentTalkIds is not consulted. A null list returns unread
     * unchanged.
     */
    private int subtractSilentUnread(int unread, List<com.common.gmacs.parse.talk.Talk> talks) {
        if (talks == null) {
            return unread;
        }
        Iterator<com.common.gmacs.parse.talk.Talk> it = talks.iterator();
        while (it.hasNext()) {
            com.common.gmacs.parse.talk.Talk talk = it.next();
            if (talk.mNoReadMsgCount > 0 && talk.mTalkOtherUserInfo != null && talk.mTalkOtherUserInfo.isSilent()) {
                unread -= talk.mNoReadMsgCount;
            }
        }
        return unread;
    }

    /**
     * 通知服务端会话消息已展示
     *
     * @param talkId     会话对应的聊天对象id
     * @param talkSource otherSource
     */
    @Override
    public void ackTalkShow(String talkId, int talkSource) {
        // Wraps the single id into a one-element pair list, with null as the third pair argument,
        // and reuses the batch path.
        List<TalkOtherPair> otherPairs = new ArrayList<>(1);
        otherPairs.add(new TalkOtherPair(talkId, talkSource, null));
        ackTalksShowAsync(otherPairs);
    }

    @Override
    public void ackTalksShowAsync(List<TalkOtherPair> talksPair) {
        if (isClientReady()) {
            // This goes through the message engine, not the recent-talk engine, after
            // ListUtils.getDoubleStringList flattens the pairs. When the client is not ready, the
            // call is only logged, since there is no callback.
            getMessageImp().ackTalksShow(ListUtils.getDoubleStringList(talksPair));
        } else {
            GLog.d(TAG, "ackTalksShowAsync: " + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode()
                           + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /**
     * 移除会话
     *
     * @param pairId     会话id
     * @param pairSource otherSource
     * @param cb         移除会话的结果回调
     */
    @Override
    public void deleteTalkByIdAsync(String pairId, int pairSource, final ClientManager.CallBack cb) {
        // Wraps the single id into a one-element pair list, with null as the third argument, so
        // one-talk and batch removal share deleteTalksAsync.
        List<TalkOtherPair> otherPairs = new ArrayList<>(1);
        otherPairs.add(new TalkOtherPair(pairId, pairSource, null));
        deleteTalksAsync(otherPairs, cb);
    }

    /**
     * 批量移除会话
     *
     * @param pairs   会话id与otherSource的队列
     * @param cb      移除会话是否成功的返回
     */
    @Override
    public void deleteTalksAsync(List<TalkOtherPair> pairs, final ClientManager.CallBack cb) {
        // pairs is not checked here for null or emptiness before conversion. The engine's result
        // goes to cb as code and message.
        if (isClientReady()) {
            getRecentTalkImp().deleteTalks(ListUtils.getDoubleStringList(pairs), new Define.ErrorOnlyCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo) {
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
        }
    }

    /**
     * 移除指定类型的会话
     *
     * @param msgType 移除会话的消息类型
     * @param cb      移除会话的结果回调
     */
    @Override
    public void deleteTalkByMsgTypeAsync(int[] msgType, final ClientManager.CallBack cb) {
        if (isClientReady()) {
            // This engine callback type differs from the ErrorOnlyCb used elsewhere, but its error
            // info reaches cb the same way.
            getRecentTalkImp().deleteTalkByMsgType(msgType, new Define.DeleteTalkByMsgTypeCb() {
                @Override
                public void deleteTalkByMsgTypeCb(Define.ErrorInfo errorInfo) {
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
        }
    }

    /**
     * 会话列表变化监听事件
     */
    public static interface TalkChangeListener {
        /**
         * Runs on whichever thread delivers the engine's push callback, while the listener-list
         * lock is held. talks is the converted list, already reflected in silentTalkIds.
         */
        public void onTalkListChanged(List<com.common.gmacs.parse.talk.Talk> talks);// 最新的会话列表
    }

    /**
     * 注册会话列表变化监听事件
     *
     * @param listener 会话列表变化监听事件
     */
    @Override
    public void registerTalkListChangeListener(TalkChangeListener listener) {
        // A listener already registered is not added again, so each listener is called at most
        // once per change. A null listener is not rejected here.
        synchronized (talkChangeListeners) {
            if (!talkChangeListeners.contains(listener)) {
                talkChangeListeners.add(listener);
            }
        }
    }

    /**
     * 取消注册会话列表变化监听事件
     *
     * @param listener 会话列表变化监听事件
     */
    @Override
    public void unRegisterTalkListChangeListener(TalkChangeListener listener) {
        synchronized (talkChangeListeners) {
            // Removing a listener that was never registered does nothing.
            talkChangeListeners.remove(listener);
        }
    }

    /**
     * 添加免扰会话Id
     *
     * @param talkId 免扰会话Id
     */
    private void addSilentTalk(String talkId) {
        // The contains check before add keeps ids unique. Both steps scan the list, so cost grows
        // with the number of silenced talks.
        synchronized (silentTalkIds) {
            if (!silentTalkIds.contains(talkId)) {
                silentTalkIds.add(talkId);
            }
        }
    }

    /**
     * 移除免扰会话Id
     *
     * @param talkId 免扰会话Id
     */
    private void removeSilentTalk(String talkId) {
        synchronized (silentTalkIds) {
            silentTalkIds.remove(talkId);
        }
    }

    /**
     * 清空免扰会话列表
     */
    void clearSilentTalks() {
        synchronized (silentTalkIds) {
            // Package-private reset: until the next talk list refreshes the set, every isSilent
            // call returns false.
            silentTalkIds.clear();
        }
    }

    /**
     * 免扰会话判断
     *
     * @param talkId 免扰会话Id
     * @return
     */
    @Override
    public boolean isSilent(String talkId) {
        // Answers only from the local set, so it reflects the last talk list seen, not a
        // setSilenceAsync still in flight.
        synchronized (silentTalkIds) {
            return silentTalkIds.contains(talkId);
        }
    }

    /**
     * 判断用户是否免扰别人
     *
     * @param otherId     会话指定的聊天对方id
     * @param otherSource 聊天对方身份
     * @return
     */
    @Override
    public boolean isSilent(String otherId, int otherSource) {
        synchronized (silentTalkIds) {
            // Maps the pair to a talk id through client.getTalkIdByOtherShop while holding the set
            // lock, then checks membership.
            return silentTalkIds.contains(client.getTalkIdByOtherShop(new TalkOtherPair(otherId, otherSource, null)));
        }
    }

    /**
     * 设置会话的免扰
     *
     * @param otherId
     * @param otherSource
     * @param silent      免扰状态(true:设置免扰，false:取消免扰)
     * @param cb
     */
    @Override
    public void setSilenceAsync(String otherId, int otherSource, boolean silent, final ClientManager.CallBack cb) {
        // Readiness is checked before validation, so invalid input while disconnected reports
        // ERROR_CONNECTION_INVALID. A validation failure reports -1 with the warning text.
        // silentTalkIds is not changed here; only updateSilence and clearSilentTalks change it.
        if (isClientReady()) {
            if (otherSource < 0 || TextUtils.isEmpty(otherId)) {
                GLog.w(TAG, "请检验会话id、source合法性！！！");
                if (cb != null) {
                    cb.done(-1, "请检验会话id、source合法性！！！");
                }
                return;
            }
            getContactsImp().setSilence(otherId, otherSource, silent, new Define.ErrorOnlyCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo) {
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
        }
    }

    /**
     * 设置置顶
     *
     * @param otherId     聊天对方id
     * @param otherSource otherSource
     * @param top         置顶或取消置顶
     * @param cb          结果回调
     */
    @Override
    public void setTopAsync(String otherId, int otherSource, boolean top, final ClientManager.CallBack cb) {
        // Uses the same readiness-then-validation order and the same -1 error as setSilenceAsync.
        // The top state is not kept locally.
        if (isClientReady()) {
            if (otherSource < 0 || TextUtils.isEmpty(otherId)) {
                GLog.w(TAG, "请检验会话id、source合法性！！！");
                if (cb != null) {
                    cb.done(-1, "请检验会话id、source合法性！！！");
                }
                return;
            }
            getContactsImp().setTop(otherId, otherSource, top, new Define.ErrorOnlyCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo) {
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                    }
                }
            });
        } else {
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
        }
    }

    /**
     * Login is checked inside the lock, so a list pushed while logged out reaches no listener.
     * Iterating a snapshot stops a listener that registers or unregisters on the same thread from
     * raising ConcurrentModificationException.
     */
    private void notifyTalkListChanged(List<com.common.gmacs.parse.talk.Talk> talkChange) {
        // Listeners run while holding the list lock. A listener that registers or unregisters from
        // another thread inside the callback blocks until notification ends; doing it on the same
        // thread takes effect from the next notification.
        synchronized (talkChangeListeners) {
            if(!client.getClientManager().isLoggedIn()){
                return;
            }
            Iterator<TalkChangeListener> it = new ArrayList<>(talkChangeListeners).iterator();
            while (it.hasNext()) {
                it.next().onTalkListChanged(talkChange);
            }
        }
    }

    /**
     * 获取会话列表的结果回调
     */
    public interface GetTalkByMsgTypeCb {
        /**
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         * @param talks        会话列表
         * @param unreadCount  未读数
         */
        void done(int errorCode, String errorMessage, List<com.common.gmacs.parse.talk.Talk> talks, int unreadCount);
    }

    /**
     * 获取会话结果回调
     */
    public interface GetTalkByIdCb {
        /**
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         * @param talk         会话
         */
        void done(int errorCode, String errorMessage, com.common.gmacs.parse.talk.Talk talk);
    }
}
