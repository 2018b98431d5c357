/*
 * Backs a one-to-one chat screen. It keeps an in-memory message list for the friend given through
 * setFriendInfo, fills it from local history in pages, and publishes it through LiveData together
 * with UI signals for redraws, network errors, dialogs, the read marker and the counterpart's user
 * info. History loading and the counterpart lookup feed each other: each loaded page is scanned
 * for a message from the other side that carries a kfId, and while none is found and no profile
 * has arrived, another older page is loaded. After initListenerEvent, RxBus events append sent,
 * received and locally inserted messages to the same list. Send results, downloads, audio and
 * friend-info changes request redraws.
 */
package com.dortefen.bangjob.common.im.chat;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.model.orm.IMUserInfo;
import com.dortefen.bangjob.job.mainmsg.BaseLiveData;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.MultiEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class ImMessageVm extends BaseViewModel implements
        ChatListChangeCallback, RecentTalkManager.GetTalkByIdCb, ContactsManager.GetUserInfoCb {
    /**
     * Observers get the chat list here; after the first page, each post carries the same
     * mMessageList object, because later pages and bus events change that list in place.
     */
    private MutableLiveData<List<UIMessage>> mChatListLiveData = new BaseLiveData<>();
    private MutableLiveData<Boolean> showNetWorkErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshListLiveData = new MutableLiveData<>();
    private MutableLiveData<ChatDialogBean> showDialogLiveData = new MutableLiveData<>();
    private MutableLiveData<Long> otherShowedLastMsgIdLiveData = new MutableLiveData<>();
    private MutableLiveData<UserInfo> mUserInfoMutableLiveData = new MutableLiveData<>();

    /**
     * Becomes true only when the counterpart's profile arrives in done(..., UserInfo) and is never
     * reset; until then every loaded page is scanned for a counterpart kfId.
     */
    private boolean hasGetUserInfo;

    /**
     * Kept with the earliest message at index 0: older pages are prepended and new messages
     * appended. The first-page load replaces it.
     */
    private List<UIMessage> mMessageList = new ArrayList<>();
    /**
     * Must be set before getFirstPageHistoryMsgs, loadMoreHistoryMsgs or initListenerEvent, which
     * all read its ids without a null check; clearUnread is the only reader that checks for null.
     */
    private FriendInfo mFriendInfo;

    public MutableLiveData<UserInfo> getUserInfoMutableLiveData() {
        return mUserInfoMutableLiveData;
    }

    public MutableLiveData<ChatDialogBean> getShowDialogLiveData() {
        return showDialogLiveData;
    }

    public MutableLiveData<Boolean> getRefreshListLiveData() {
        return refreshListLiveData;
    }

    public MutableLiveData<Boolean> getShowNetWorkErrorLiveData() {
        return showNetWorkErrorLiveData;
    }

    public MutableLiveData<Long> getOtherShowedLastMsgIdLiveData() {
        return otherShowedLastMsgIdLiveData;
    }

    public MutableLiveData<List<UIMessage>> getChatListLiveData() {
        return mChatListLiveData;
    }

    public ImMessageVm() {

    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.mFriendInfo = friendInfo;
    }

    /**
     * 获取本地第一页历史消息
     */
    public void getFirstPageHistoryMsgs() {
        // Requests the friend's local history by MB id and source with no anchor id, unlike
        // loadMoreHistoryMsgs.
        addSubscription(IMMsgHelper.getHistoryMessages(mFriendInfo.getFriendMB(),
                mFriendInfo.getSource()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<List<UIMessage>>() {
                    @Override
                    public void onNext(List<UIMessage> list) {
                        // Reversed before it is stored, so index 0 holds the first message, which
                        // loadMoreHistoryMsgs uses as its anchor.
                        Collections.reverse(list);
                        mMessageList = list;

                        // This can itself call loadMoreHistoryMsgs when no message carries a
                        // counterpart id; the short-page load below is then skipped.
                        boolean loadStarted = !hasGetUserInfo && !hasKfMessage(list);
                        getUserInfo(list);
                        mChatListLiveData.postValue(mMessageList);

                        //本地不够五条数据，自动加载更多历史消息
                        if ((mMessageList == null || mMessageList.size() < 5) && !loadStarted) {
                            loadMoreHistoryMsgs();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    /**
     * 触发加载本地更多历史消息
     * 加载当前第一条history之前的消息
     */
    public void loadMoreHistoryMsgs() {
        // With an empty list the anchor passed on is -1 rather than a message's local id.
        long firstlocalid = -1L;
        if (mMessageList.size() > 0)
            firstlocalid = mMessageList.get(0).getLocalId();

        addSubscription(IMMsgHelper.getHistoryMessages(mFriendInfo.getFriendMB(),
                mFriendInfo.getSource(), firstlocalid).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<List<UIMessage>>() {
                    @Override
                    public void onNext(final List<UIMessage> list) {

                        // Only the new page is scanned by getUserInfo, so an empty page ends the
                        // chain of automatic loads that getUserInfo starts. The list is posted in
                        // both branches, so observers get a value even when no older messages came
                        // back.
                        if (list != null && list.size() > 0) {
                            Collections.reverse(list);
                            mMessageList.addAll(0, list);
                            getUserInfo(list);
                            mChatListLiveData.postValue(mMessageList);
                        } else {
                            mChatListLiveData.postValue(mMessageList);
                        }

                    }
                }));
    }

    /**
     * Finds the first message from the other side that carries a kfId and asks ContactsManager for
     * that user asynchronously, with this ViewModel as the callback. If the page has no such
     * message, it loads the next older page, whose onNext calls back here. Loading therefore goes
     * on page by page until a match is found, the profile arrives or a page comes back empty.
     */
    private void getUserInfo(List<UIMessage> list) {
        if (hasGetUserInfo) {
            return;
        }

        for (UIMessage iMessage : list) {
            if (!iMessage.getOriMsg().isSentBySelf
                    && iMessage.getOriMsg().mKfRoleParams != null
                    && !TextUtils.isEmpty(iMessage.getOriMsg().mKfRoleParams.getKfId())) {
                String kfId = iMessage.getOriMsg().mKfRoleParams.getKfId();
                int kfSouce = iMessage.getOriMsg().mKfRoleParams.getKfSource();
                ContactsManager.getInstance().getUserInfoAsync(kfId, kfSouce, this);
                // Stops at the first match, so each call issues at most one lookup.
                return;
            }
        }
        loadMoreHistoryMsgs();
        return;
    }

    /**
     * Applies the same test as getUserInfo but has no side effects; getFirstPageHistoryMsgs uses
     * it to predict whether getUserInfo will start a load.
     */
    private boolean hasKfMessage(List<UIMessage> list) {
        for (UIMessage iMessage : list) {
            if (!iMessage.getOriMsg().isSentBySelf
                    && iMessage.getOriMsg().mKfRoleParams != null
                    && !TextUtils.isEmpty(iMessage.getOriMsg().mKfRoleParams.getKfId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if setFriendInfo was never called.
     */
    public void clearUnread() {
        if (mFriendInfo != null) {
            IMChatMgr.INSTANCE.clearUnreadIdent(mFriendInfo.getFriendMB(), mFriendInfo.getSource());
        }
    }

    /**
     * Call after setFriendInfo. It registers for chat-list changes and the bus events, then
     * fetches the talk's read marker, applies the cached friend icon and name, and resolves a
     * missing EB id. Each call adds a new set of bus subscriptions.
     */
    public void initListenerEvent() {
        initReceiveNewMsgRxEvent();
        initSendMsgRxEvent();
        initLocalMessageRxEvent();
        initDownloadSuccessEvent();
        initAudioPlayerStatusChange();
        initSocketStateChangedRxBus();
        initFriendInfoUpdateEvent();
        initMessageSendStatusEvent();
        IMChatMgr.getInstance().registerChatListChangeCallback(this);
        getTalk();
        notifyFriendIcon();
        initGetForEb();
    }

    /**
     * The result arrives in done(..., Talk), which posts the other side's last shown message id.
     */
    private void getTalk() {
        RecentTalkManager.getInstance().getTalkByIdAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), this);
    }


    /**
     * 收到新的消息事件注册
     */
    private void initReceiveNewMsgRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_receive_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Clears this friend's unread mark, then appends the attached message to the end
                // of the list.
                clearUnread();
                // This handler and the other two that append messages expect a SimpleEvent whose
                // attached object is a UIMessage; any other type fails the cast.
                SimpleEvent simpleEvent = (SimpleEvent) event;
                mMessageList.add((UIMessage) simpleEvent.getAttachObj());
                mChatListLiveData.postValue(mMessageList);
            }
        }));
    }

    private void initSendMsgRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_send_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                SimpleEvent simpleEvent = (SimpleEvent) event;
                // The sent message goes to the end of the list; the send-result handler later
                // updates its failed flag by matching its local id.
                mMessageList.add((UIMessage) simpleEvent.getAttachObj());
                mChatListLiveData.postValue(mMessageList);
            }
        }));
    }

    private void initLocalMessageRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_insert_local_message")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        SimpleEvent simpleEvent = (SimpleEvent) event;
                        mMessageList.add((UIMessage) simpleEvent.getAttachObj());
                        mChatListLiveData.postValue(mMessageList);
                    }
                }));
    }

    private void initDownloadSuccessEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_download_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Only signals a redraw; the message list itself is not changed.
                        refreshListLiveData.postValue(true);
                    }
                }));
    }

    /**
     * 音频播放状态变化时重绘页面
     */
    private void initAudioPlayerStatusChange() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_from_audio_player_status_change")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        reDrawPage();
                    }
                }));
    }

    private void initSocketStateChangedRxBus() {
        // On every connection status change, re-evaluates the online state and posts the result to
        // showNetWorkErrorLiveData.
        addSubscription(RxBus.getInstance().toObservableOnMain("IM_CONNECT_STATUS_CHANGED").subscribe((event) -> {
            checkOnline();
        }));
    }

    /**
     * Posts false when online. When offline it posts true and, if User.isWuba() holds, runs
     * LoginHelper.checkPPU; it posts a "show_ppu" dialog request only when that check returns
     * false.
     */
    public void checkOnline() {
        if (User.getInstance().isOnline()) {
            showNetWorkErrorLiveData.postValue(false);
        } else {
            showNetWorkErrorLiveData.postValue(true);
            if (User.getInstance().isWuba()) {
                addSubscription(LoginHelper.checkPPU()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean isSessionAvailable) {
                                super.onNext(isSessionAvailable);
                                if (!isSessionAvailable) {
                                    showDialogLiveData.postValue(new ChatDialogBean<>("show_ppu"));
                                }
                            }
                        }));
            }

        }
    }

    private void initFriendInfoUpdateEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Re-reads the profile cache, so the icon and name follow the latest
                        // cached profile.
                        notifyFriendIcon();
                    }
                }));
    }

    private void initMessageSendStatusEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_send_message_result_call_back")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // The event must be a MultiEvent whose map holds an Integer "errorCode"
                        // and a non-null "message": a missing errorCode fails on unboxing, and a
                        // missing message fails at message.mLocalId.
                        MultiEvent multiEvent = (MultiEvent) event;
                        Map<String, Object> map = multiEvent.getMap();
                        int errorCode = (Integer) map.get("errorCode");
                        String errorMessage = (String) map.get("errorMessage");
                        Message message = (Message) map.get("message");

                        //errorCode=40021是验证码类型
                        if (40021 == errorCode) {
                            try {
                                showDialogLiveData.postValue(new ChatDialogBean<>(message, "validate_image_dg"));
                            } catch (Exception e) {

                            }
                        } else if (41103 == errorCode) {
                            // For 41103, a local tip saying the user is blocked and can no longer
                            // receive messages is inserted into this chat.
                            IMMessageMgr.insertLocalTipMessage("该用户已被屏蔽，无法再接受消息", mFriendInfo.getFriendMB(), mFriendInfo.getSource());
                        }

                        // Matches by local id and stops at the first match. Only AbstractMessage
                        // items carry a send-fail flag, and the refresh below is posted even when
                        // no item matched.
                        long localId = message.mLocalId;
                        for (UIMessage item : mMessageList) {
                            if (localId == item.getLocalId()) {
                                if (item instanceof AbstractMessage) {
                                    ((AbstractMessage) item).setSendFail(message.isMsgSendFailed());
                                }
                                break;
                            }
                        }

                        refreshListLiveData.postValue(true);
                    }
                }));
    }

    /**
     * Skips the lookup when the friend already has an EB id. Otherwise it maps the MB id to an EB
     * id and stores a non-empty result on mFriendInfo, so onChatListChanged can match talks keyed
     * by either id.
     */
    private void initGetForEb() {
        if (!CommTools.isUidEmpty(mFriendInfo.getFriendEB())) {
            return;
        }

        String mbId = mFriendInfo.getFriendMB();
        addSubscription(EbMbHelper.requestSingleMapping(mbId, EbMbHelper.TYPE_MB_2_EB)
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        // The result map is keyed by the requested MB id; an absent or empty entry
                        // leaves mFriendInfo unchanged.
                        String ebId = stringStringMap.get(mbId);
                        if (CommTools.isUidEmpty(ebId)) {
                            return;
                        }
                        mFriendInfo.setFriendEB(ebId);

                    }
                }));

    }

    private void notifyFriendIcon() {
        IMLog.log("[ChatActivity.notifyFriendIcon]");
        // Looks up the cached profile by the friend's MB id and source; on a cache miss
        // updateFriendInfo changes nothing.
        IMUserInfo info = IMUserInfoPool.INSTANCE.getUserInfo(
                new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource()));
        updateFriendInfo(info);
    }

    private void updateFriendInfo(IMUserInfo info) {
        if (info == null)
            return;
        String icon = info.getIcon();
        String name = info.getName();
        // Only a non-empty icon triggers a redraw. A non-empty name is stored without one, and
        // empty values never overwrite what is already set.
        if (!TextUtils.isEmpty(icon)) {
            mFriendInfo.setFriendIcon(icon);
            reDrawPage();
        }
        if (!TextUtils.isEmpty(name)) {
            mFriendInfo.setFriendName(name);
        }
    }

    public void reDrawPage(){
        refreshListLiveData.postValue(true);
    }

    @Override
    public void onChatListChanged(List<IMChatBean> adds) {
        // Null or empty batches are ignored. A bean belongs to this chat when its talk's other
        // user id equals the friend's EB or MB id, and for each match a positive
        // otherShowedLastMsgId is posted, so with several matches the last one wins. Each bean
        // must have a non-null talk.
        if (adds != null && adds.size() != 0) {
            for (IMChatBean bean : adds) {
                boolean isCurrentTalk = false;
                Talk talk = bean.getTalk();
                if (TextUtils.equals(talk.mTalkOtherUserId, mFriendInfo.getFriendEB())
                        || TextUtils.equals(talk.mTalkOtherUserId, mFriendInfo.getFriendMB())
                ) {
                    isCurrentTalk = true;
                }

                if (isCurrentTalk) {
                    if (talk.otherShowedLastMsgId > 0) {
                        otherShowedLastMsgIdLiveData.postValue(talk.otherShowedLastMsgId);
                    }
                }
            }

        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Undoes the callback registration made in initListenerEvent and clears the friend's
        // unread mark once more.
        IMChatMgr.getInstance().unRegisterChatListChangeCallback(this);
        clearUnread();
    }

    @Override
    public void done(int errorCode, String errorMessage, Talk talk) {
        // The error code is ignored. Unlike onChatListChanged, any non-null talk posts its
        // otherShowedLastMsgId, including zero or negative values.
        if (talk != null) {
            otherShowedLastMsgIdLiveData.postValue(talk.otherShowedLastMsgId);
        }

    }

    /**
     * 获取到对方用户信息
     */
    @Override
    public void done(int errorCode, String errorMessage, UserInfo userInfo) {
        // The error code is ignored. Setting the flag stops getUserInfo from scanning pages or
        // loading more of them on its own; explicit loadMoreHistoryMsgs calls still work.
        if (userInfo != null) {
            hasGetUserInfo = true;
            mUserInfoMutableLiveData.postValue(userInfo);
        }
    }
}
