/*
 * Bridges a ChatVM and a list-style IView: the view model reports new message lists through the
 * inner callback object, and each report becomes a refresh task that copies the list into
 * messageList, redraws the view and adjusts the scroll position. Refresh tasks are serialized by
 * RefreshQueue, which runs a before-layout step on the main looper, waits for the real view's next
 * layout change through the layout listener, then runs an after-layout step followed by the next
 * queued task. Scroll callbacks start backward or forward history loads, guarded by flags that are
 * cleared when that load's refresh or failure arrives. init must run first; the same callback
 * object also observes the owner's lifecycle, toggling the talking state on start and stop and
 * tearing everything down on destroy.
 */
package com.dortefen.wchat.logic.chat.vv;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.utils.GLog;
import com.dortefen.wchat.logic.IView;
import com.dortefen.wchat.logic.chat.ChatParam;
import com.dortefen.wchat.logic.chat.vm.ChatVM;
import com.dortefen.wchat.logic.chat.vm.IChatVMCallBack;
import com.dortefen.wchat.logic.chat.vm.MessageWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChatVV implements IChatVV {
    private static final String TAG = ChatVV.class.getSimpleName();

    /**
     * The list the view currently shows; getItem and getCount read it, and apart from reset it
     * changes only through replaceAndRefresh, which swaps in a whole list from the view model.
     */
    @NonNull
    private final List<MessageWrapper> messageList = new ArrayList<>();
    /**
     * One instance serves as both the ChatVM callback and the lifecycle observer, so the same
     * reference can later be passed to removeObserver.
     */
    private final IChatVMCallBackImpl delegate = new IChatVMCallBackImpl();
    public ChatVM chatVM;
    private IView view;
    /**
     * Set when onScroll starts a forward load and cleared by onLoadForwardsFinished or reset, so
     * scroll events during a load don't request the same page again.
     */
    private boolean isLoadingForwards;
    /**
     * Same guard for backward loads: set just before the load animation starts, cleared by
     * onLoadBackwardsFinished (after a list refresh or a failure) or by reset.
     */
    private boolean isLoadingBackwards;
    private ChatParam chatParam;
    private Lifecycle lifecycle;
    /**
     * True once the list was found away from the top while the view model had no reminder messages
     * yet; onMessageReminderFetched then shows the reminder when they arrive. Only reset clears
     * it.
     */
    private boolean readyToShowReminder;
    private final RefreshQueue refreshQueue = new RefreshQueue();
    /**
     * Forwards every layout change of the real view to the pending refresh step, if any; this is
     * what lets RefreshQueue move on once the view has laid out the new list.
     */
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (layoutCallback != null) {
                layoutCallback.onLayout();
            }
        }
    };
    /**
     * Non-null only while a refresh task has run its before-layout step and is waiting for the
     * next layout; RefreshQueue queues new tasks instead of posting them while it is set.
     */
    private ILayoutCallback layoutCallback;
    private IChatVVCallBack chatVVCallBack;

    /**
     * Uses the client at index 0; otherwise identical to the overload below.
     */
    protected void init(@NonNull LifecycleOwner owner, @NonNull IView realView, @NonNull ChatParam param, @NonNull IChatVVCallBack callBack) {
        createParams(WChatClient.at(0), owner, realView, param, callBack);
    }

    protected void init(@NonNull WChatClient wChatClient, @NonNull LifecycleOwner owner, @NonNull IView realView, @NonNull ChatParam param, @NonNull IChatVVCallBack callBack) {
        createParams(wChatClient, owner, realView, param, callBack);
    }

    /**
     * Any null argument or an already destroyed owner makes this a silent no-op that leaves
     * earlier state as it was.
     */
    private void createParams(@NonNull WChatClient wChatClient, @NonNull LifecycleOwner owner, @NonNull IView realView, @NonNull ChatParam param, @NonNull IChatVVCallBack callBack) {
        if (wChatClient == null || owner == null || realView == null || param == null || callBack == null) {
            return;
        }
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (chatVVCallBack != callBack) {
            chatVVCallBack = callBack;
        }
        // The listener moves only when the underlying ViewGroup changes, so calling init again
        // with the same view doesn't register it twice.
        if (view == null || view.getRealView() != realView.getRealView()) {
            if (view != null) {
                view.getRealView().removeOnLayoutChangeListener(layoutListener);
            }
            realView.getRealView().addOnLayoutChangeListener(layoutListener);
        }
        view = realView;
        // A non-null lifecycle means init ran before: detach the old observer and reset, which
        // destroys the previous view model, drops queued refreshes and empties the shown list.
        if (lifecycle != null) {
            lifecycle.removeObserver(delegate);
            reset();
        }
        chatParam = param;
        chatVM = new ChatVM(wChatClient, chatParam, delegate);
        chatVM.init();
        // The observer is added after the view model exists because LifecycleRegistry replays
        // events up to the current state to a new observer, so an owner that is already started
        // immediately triggers setTalking(true).
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(delegate);
    }

    /**
     * Before a view model exists this falls back to chatParam; the other getters return an empty
     * string, -1, null or OTHER_ROLE instead, with getOtherId and getOtherSource also reading
     * chatParam's mTalkOtherPair.
     */
    @Override
    public int getTalkType() {
        if (chatVM == null) {
            return chatParam != null ? chatParam.talkType : 0;
        }
        return chatVM.getTalkType();
    }

    @Override
    public UserInfo getOtherUserInfo() {
        if (chatVM == null) {
            return null;
        }
        return chatVM.getOtherUserInfo();
    }

    @Override
    public String getSelfId() {
        if (chatVM != null && chatVM.getWChatClient() != null) {
            return chatVM.getWChatClient().getUserId();
        }

        return "";
    }

    @Override
    public int getSelfSource() {
        if (chatVM != null && chatVM.getWChatClient() != null) {
            return chatVM.getWChatClient().getSource();
        }

        return -1;
    }

    @Override
    public Contact getSelfUserInfo() {
        if (chatVM == null) {
            return null;
        }
        return chatVM.getSelfUserInfo();
    }

    @Override
    public long getOtherShowedLastMsgId() {
        if (chatVM == null) {
            return -1;
        }
        return chatVM.getOtherShowedLastMsgId();
    }

    @Override
    public String getDraftBoxMsg() {
        if (chatVM == null) {
            return "";
        }
        return chatVM.getDraftBoxMsg();
    }

    @Override
    public String getOtherId() {
        if (chatVM == null) {
            if (chatParam != null) {
                if (chatParam.mTalkOtherPair == null) {
                    return "";
                }
                return chatParam.mTalkOtherPair.getOtherId();
            }
            return "";
        }
        return chatVM.getOtherId();
    }

    @Override
    public int getOtherSource() {
        if (chatVM == null) {
            if (chatParam != null) {
                if (chatParam.mTalkOtherPair == null) {
                    return -1;
                }
                return chatParam.mTalkOtherPair.getOtherSource();
            }
            return -1;
        }
        return chatVM.getOtherSource();
    }

    @Override
    public GroupMember getGroupMember(String userId, int source) {
        if (chatVM == null) {
            return null;
        }
        return chatVM.getGroupMember(userId, source);
    }

    /**
     * Positions outside messageList give null; the cast is unchecked, so a caller asking for the
     * wrong MessageWrapper subtype gets a ClassCastException at its own assignment.
     */
    @Nullable
    @Override
    public <T extends MessageWrapper> T getItem(int position) {
        if (position >= 0 && position < messageList.size()) {
            return (T) messageList.get(position);
        }
        return null;
    }

    @Override
    public void scrollToLastShowedMessage() {
        if (chatVM == null) {
            return;
        }
        chatVM.scrollToLastShowedMessage();
    }

    @Override
    public void focusToLatestMessage() {
        if (chatVM != null) {
            chatVM.focusToLatestMessage();
        }
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public void insertTempMessage(Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String msgContent, IMMessage originMsg) {
        if (chatVM != null) {
            chatVM.insertTempMessage(sender, receiver, msgContent, originMsg);
        }
    }

    @Override
    public ChatVM getChatVM() {
        return chatVM;
    }

    @Override
    public WChatClient getWChatClient() {
        if (chatVM == null) {
            return null;
        }
        return chatVM.getWChatClient();
    }

    @Override
    public ShopParams getShopParams() {
        if (chatVM == null) {
            return null;
        }
        return chatVM.getShopParams();
    }

    @Override
    public int getRole() {
        if (chatVM == null) {
            return Gmacs.RoleType.OTHER_ROLE.getRoleType();
        }
        return chatVM.getRole();
    }

    /**
     * Copies the wrappers into this class's own list, so the view keeps showing the old contents
     * until this runs, and later additions or removals in the passed list are not seen.
     */
    private void replaceAndRefresh(List<MessageWrapper> messageList) {
        this.messageList.clear();
        this.messageList.addAll(messageList);
        if (view != null) {
            this.view.refresh();
        }
    }

    /**
     * Called with the list's scroll state; 0 is treated as idle.
     */
    protected void onScrollStateChanged(int scrollState) {
        if (chatVM == null || view == null) {
            return;
        }
        // 空闲状态
        if (!isLoadingBackwards && chatVM.moreBackwards() && scrollState == 0) {
            // 已经拉到顶了
            if (view.getFirstVisiblePosition() <= view.getHeaderViewsCount()) {
                // Backward loading starts only when idle, more history exists, no load is running
                // and the first visible position is within the headers; with one header, positions
                // 0 and 1 qualify. Without a callback nothing happens and the flag stays clear.
                if (chatVVCallBack != null) {
                    isLoadingBackwards = true;
                    GLog.d(TAG, "startLoadBackwardsAnimation");
                    // The history request is left to the callback's animation, which calls
                    // onLoadMore when ready; the flag stays set until the refreshed list or a
                    // failure arrives.
                    chatVVCallBack.startLoadBackwardsAnimation(new ILoadAnimation() {
                        @Override
                        public void onLoadMore() {
                            if (chatVM == null) {
                                return;
                            }
                            GLog.d(TAG, "onLoadMore");
                            chatVM.loadHistoryBackwards();
                        }
                    });
                }
            }
        }
    }

    protected void onScroll() {
        if (view == null) {
            return;
        }

        // Loads the next page once the rows below the last visible one fit within a request: with
        // 100 messages, last visible position 85 and one header, 100 - 85 + 1 = 16, which is
        // within a page of 20, so loading starts.
        if (!isLoadingForwards && chatVM.moreForwards()
                && messageList.size() > 0 && messageList.size() - view.getLastVisiblePosition() + view.getHeaderViewsCount() <= chatParam.msgCountPerRequest) {
            if (chatVVCallBack != null) {
                isLoadingForwards = true;
                chatVM.loadHistoryForwards();
            }
        }
    }

    /**
     * Each change type picks how the new list is shown and where the scroll ends up; every branch
     * goes through refreshQueue so one refresh never overlaps the layout of the previous one.
     * Changes arriving with no view are dropped.
     */
    private void onMessageListChanged(List<MessageWrapper> messageList, int changeType) {
        if (view == null) {
            return;
        }

        GLog.d(TAG, "onMessageListChanged changeType: " + changeType);
        switch (changeType) {
            case 0:
                // Type 0 shows the list at its end and ends any backward load; after layout it
                // either keeps loading backwards if the top is still visible, or prepares the
                // unread reminder.
                refreshQueue.queueRefresh(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        // The selection then goes to size plus header count, one past the last
                        // message row, which puts the list at its bottom.
                        replaceAndRefresh(messageList);
                        // 显示到底
                        view.setSelectionFromTop(ChatVV.this.messageList.size() + view.getHeaderViewsCount(), 0);
                        // 可能在前一页
                        onLoadBackwardsFinished(0, "");
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (view == null || chatVM == null) {
                            return;
                        }
                        // 滚动到最顶部了尝试拉取很多消息
                        if (view.getFirstVisiblePosition() <= view.getHeaderViewsCount()) {
                            // If the laid-out list still shows its top, another backward page is
                            // requested at once, under the same flag guard as
                            // onScrollStateChanged.
                            if (chatVVCallBack != null && !isLoadingBackwards && chatVM.moreBackwards()) {
                                isLoadingBackwards = true;
                                chatVVCallBack.startLoadBackwardsAnimation(new ILoadAnimation() {
                                    @Override
                                    public void onLoadMore() {
                                        chatVM.loadHistoryBackwards();
                                    }
                                });
                            }
                        } else {
                            // Otherwise the reminder is evaluated once: with no reminder messages
                            // yet the flag defers it to onMessageReminderFetched; with messages it
                            // is checked now.
                            if (!readyToShowReminder) {
                                if (chatVM.getReminderNearByMessages() == null) {
                                    readyToShowReminder = true;
                                } else {
                                    readyToShowReminder(chatVM.getReminderNearByMessages(), chatVM.getUnReadMsgCount());
                                }
                            }
                        }
                    }
                });
                break;
            case 1:
                // Type 1 keeps the first visible message at the same pixel offset after the list
                // is replaced.
                refreshQueue.queueRefresh(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        int msgListIndex = -1;
                        // offset is the first visible message index and is negative while header
                        // rows are visible, in which case message 0 is the anchor and its row is
                        // child -offset. One header and first visible position 3 give offset 2,
                        // anchor messageList[2], child 0.
                        int offset = view.getFirstVisiblePosition() - view.getHeaderViewsCount();
                        int i = offset < 0 ? 0 : offset;
                        // MIN_VALUE marks that no top was measured, which skips the restore below.
                        int top = Integer.MIN_VALUE;
                        if (i < ChatVV.this.messageList.size()) {
                            Message message = ChatVV.this.messageList.get(i).getMessage();
                            if (message != null) {
                                // The anchor is matched by mLocalId, searching from the front of
                                // the new list.
                                for (int i1 = 0; i1 < messageList.size(); i1++) {
                                    if (message.mLocalId == messageList.get(i1).getMessage().mLocalId) {
                                        msgListIndex = i1;
                                        break;
                                    }
                                }
                                if (msgListIndex >= 0) {
                                    // 原来的Top
                                    ViewGroup listChild = view.getRealView();
                                    if (listChild != null) {
                                        // Child indexes count from the first visible row, so this
                                        // is the anchor message's row.
                                        View view = listChild.getChildAt(offset < 0 ? -offset : 0);
                                        if (view != null) {
                                            top = view.getTop();
                                        }
                                    }
                                }
                            }
                        }
                        // 1、滚动到顶部加载前一页
                        // 2、进入会话后滚到中间位置 拉取后一页
                        // 应该保持和第一个非header索引的偏移高度
                        replaceAndRefresh(messageList);
                        // If the anchor moved from index 2 to 22 with one header, selecting 23 at
                        // the saved top leaves it where it was on screen.
                        if (msgListIndex >= 0 && top != Integer.MIN_VALUE) {
                            view.setSelectionFromTop(msgListIndex + view.getHeaderViewsCount(), top);
                        }
                        // 可能在前一页
                        onLoadBackwardsFinished(0, "");
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only until the reminder has been marked ready; when the list is
                        // scrolled past its headers, the reminder is shown now or deferred as in
                        // type 0.
                        if (readyToShowReminder || view == null || chatVM == null) {
                            return;
                        }
                        // 未在顶部时准备显示提醒
                        if (view.getFirstVisiblePosition() > view.getHeaderViewsCount()) {
                            if (chatVM.getReminderNearByMessages() == null) {
                                readyToShowReminder = true;
                            } else {
                                readyToShowReminder(chatVM.getReminderNearByMessages(), chatVM.getUnReadMsgCount());
                            }
                        }
                    }
                });
                break;
            case 2:
                // Type 2 ends a forward load. The anchor is restored only when the new list size
                // equals maxMsgCountOnUI; otherwise the list is swapped and the position left to
                // the view.
                refreshQueue.queueRefresh(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        if (messageList.size() == chatParam.maxMsgCountOnUI) {
                            int msgListIndex = -1;
                            int offset = view.getFirstVisiblePosition() - view.getHeaderViewsCount();
                            int i = offset < 0 ? 0 : offset;
                            int top = Integer.MIN_VALUE;
                            if (i < ChatVV.this.messageList.size()) {
                                Message message = ChatVV.this.messageList.get(i).getMessage();
                                if (message != null) {
                                    // Unlike type 1, the anchor search runs from the end of the
                                    // new list.
                                    for (int i1 = messageList.size() - 1; i1 >= 0; i1--) {
                                        if (message.mLocalId == messageList.get(i1).getMessage().mLocalId) {
                                            msgListIndex = i1;
                                            break;
                                        }
                                    }
                                    if (msgListIndex >= 0) {
                                        // 原来的Top
                                        ViewGroup listChild = view.getRealView();
                                        if (listChild != null) {
                                            View view = listChild.getChildAt(offset < 0 ? -offset : 0);
                                            if (view != null) {
                                                top = view.getTop();
                                            }
                                        }
                                    }
                                }
                            }

                            replaceAndRefresh(messageList);
                            if (msgListIndex >= 0 && top != Integer.MIN_VALUE) {
                                view.setSelectionFromTop(msgListIndex + view.getHeaderViewsCount(), top);
                            }
                        } else {
                            replaceAndRefresh(messageList);
                        }
                        // 可能未到底
                        onLoadForwardsFinished(0, "");
                    }
                }, null);
                break;
            case 3:
                // Type 3 follows the bottom only when the last message was visible before the
                // swap: with one header and 30 messages, a last visible position of 30 or more
                // counts as at the bottom.
                refreshQueue.queueRefresh(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        // 当前显示的是不是最后一条消息
                        if (view.getLastVisiblePosition() >= view.getHeaderViewsCount() + ChatVV.this.messageList.size() - 1) {
                            replaceAndRefresh(messageList);
                            view.setSelectionFromTop(ChatVV.this.messageList.size() + view.getHeaderViewsCount(), 0);
                        } else {
                            replaceAndRefresh(messageList);
                        }
                    }
                }, null);
                break;
            case 4:
                // Type 4 always jumps to the end after the swap.
                refreshQueue.queueRefresh(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        replaceAndRefresh(messageList);
                        // 显示到底
                        view.setSelectionFromTop(ChatVV.this.messageList.size() + view.getHeaderViewsCount(), 0);
                    }
                }, null);
                break;
            default:
                // Other types only swap the list; replaceAndRefresh checks the view itself.
                refreshQueue.queueRefresh(new Runnable() {
                    @Override
                    public void run() {
                        replaceAndRefresh(messageList);
                    }
                }, null);
                break;

        }
    }

    private void onMessageFocusChanged(@NonNull List<MessageWrapper> messageList, int focusIndex, boolean smoothly) {
        if (view == null) {
            return;
        }

        GLog.d(TAG, "onMessageFocusChanged focusIndex: " + focusIndex);
        refreshQueue.queueRefresh(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                replaceAndRefresh(messageList);
                // Adapter positions include the header rows, so with two headers focusIndex 5
                // becomes position 7.
                int target = focusIndex + view.getHeaderViewsCount();
                if (smoothly) {
                    view.smoothScrollToPosition(target);
                } else {
                    // A focusIndex equal to the list size is the slot just past the last message;
                    // stopScroll is called before jumping there.
                    if (focusIndex == messageList.size()) {
                        view.stopScroll();
                    }
                    view.setSelectionFromTop(target, 0);
                }
            }
        }, null);
    }

    private void onMessageReminderFetched(List<MessageWrapper> messageList, int count) {
        // Shows the reminder only if an earlier list change marked it ready because reminder
        // messages were missing at that time.
        if (readyToShowReminder) {
            readyToShowReminder(messageList, count);
        }
    }

    /**
     * Shows the reminder only when the first visible message is newer, by mMsgId, than the
     * third-to-last reminder message. With five reminder messages index 2 is used; if it has
     * mMsgId 100 and the first shown message 120, showReminder(count) runs. Fewer than three
     * reminder messages, a header at the top, or a missing message shows nothing.
     */
    private void readyToShowReminder(List<MessageWrapper> messageList, int count) {
        if (view == null || chatVVCallBack == null || messageList == null || messageList.isEmpty()) {
            return;
        }
        // 显示的第一条
        int i = view.getFirstVisiblePosition() - view.getHeaderViewsCount();
        if (i >= 0 && i < this.messageList.size()) {
            // 显示的第一条消息
            Message displayFirstMessage = this.messageList.get(i).getMessage();
            // 倒数第3条消息，显示的第一条比它新时才提示
            i = messageList.size() - 3;
            if (i >= 0 && i < messageList.size()) {
                Message last3Message = messageList.get(i).getMessage();
                if (last3Message != null && displayFirstMessage != null && displayFirstMessage.mMsgId > last3Message.mMsgId) {
                    chatVVCallBack.showReminder(count);
                }
            }
        }
    }

    /**
     * Called with 0 and an empty message after a successful refresh and with the view model's
     * error on failure; either way the guard is cleared before the callback, so a later scroll can
     * start another load.
     */
    private void onLoadBackwardsFinished(int errorCode, String errorMsg) {
        isLoadingBackwards = false;
        if (chatVVCallBack != null) {
            chatVVCallBack.onLoadBackwardsFinished(errorCode, errorMsg);
        }
    }

    /**
     * Forward counterpart of onLoadBackwardsFinished.
     */
    private void onLoadForwardsFinished(int errorCode, String errorMsg) {
        isLoadingForwards = false;
        if (chatVVCallBack != null) {
            chatVVCallBack.onLoadForwardsFinished(errorCode, errorMsg);
        }
    }

    private void onBoundaryOfMessageChanged(boolean canScrollTop, boolean canScrollBottom) {
        if (chatVVCallBack != null) {
            chatVVCallBack.onBoundaryOfMessageChanged(canScrollTop, canScrollBottom);
        }
    }

    private void onTalkOtherUserInfoChanged(UserInfo otherUserInfo) {
        if (chatVVCallBack != null) {
            chatVVCallBack.onTalkOtherUserInfoChanged(otherUserInfo);
        }
    }

    private void onSelfUserInfoChanged(UserInfo selfUserInfo) {
        if (chatVVCallBack != null) {
            chatVVCallBack.onSelfUserInfoChanged(selfUserInfo);
        }
    }

    private void onSendMessageResult(Message message, int errorCode, String errorMsg) {
        // Refreshes directly only when no queued refresh is between its before-layout and
        // after-layout steps.
        if (view != null && layoutCallback == null) {
            view.refresh();
        }
        if (chatVVCallBack != null) {
            chatVVCallBack.onSendMessageResult(message, errorCode, errorMsg);
        }
    }

    private void onOtherShowedStatusChanged() {
        if (view != null && layoutCallback == null) {
            view.refresh();
        }
    }

    private void onDraftBoxMsgChanged(String draftBoxMsg) {
        if (chatVVCallBack != null) {
            chatVVCallBack.onGetDraftBoxMsg(draftBoxMsg);
        }
    }

    /**
     * Destroys the current view model and drops queued refreshes that have not started; the shown
     * list is cleared and the view refreshed only if it held messages. Observers and the layout
     * listener stay attached.
     */
    private void reset() {
        readyToShowReminder = false;
        isLoadingForwards = false;
        isLoadingBackwards = false;
        if (chatVM != null) {
            chatVM.destroy();
        }
        refreshQueue.clear();
        if (!messageList.isEmpty()) {
            messageList.clear();
            if (view != null) {
                view.refresh();
            }
        }
    }

    /**
     * Serializes list refreshes around layout passes, so the scroll position for one list is set
     * before the next list replaces it.
     */
    private class RefreshQueue {
        private LinkedList<Runnable> queue = new LinkedList<>();
        final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * With no task waiting for layout, the wrapped task is posted to the main looper;
         * otherwise it is appended and later run directly from the previous task's after-layout
         * step, in arrival order. beforeLayout must be non-null; afterLayout may be null.
         */
        private void queueRefresh(final Runnable beforeLayout, final Runnable afterLayout) {
            Runnable layout = new Runnable() {
                @Override
                public void run() {
                    beforeLayout.run();
                    // Setting layoutCallback marks this task as in progress; the next layout
                    // change of the real view calls onLayout.
                    layoutCallback = new ILayoutCallback() {
                        @Override
                        public void onLayout() {
                            // Posting makes the after-layout step run after the layout callback
                            // returns rather than inside it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (afterLayout != null) {
                                        afterLayout.run();
                                    }
                                    // Clearing it before running the next task matters: that task
                                    // sets its own layoutCallback, which a later clear would
                                    // erase.
                                    layoutCallback = null;
                                    Runnable task = queue.pollFirst();
                                    if (task != null) {
                                        task.run();
                                        GLog.d(TAG, "RefreshQueue dequeue, current size:" + queue.size());
                                    }
                                }
                            });
                        }
                    };
                }
            };
            // A task waits until the view reports a layout change, and every later task waits
            // behind it.
            if (layoutCallback == null) {
                handler.post(layout);
            } else {
                queue.addLast(layout);
                GLog.d(TAG, "RefreshQueue enqueue, current size:" + queue.size());
            }
        }

        void clear() {
            queue.clear();
        }
    }

    /**
     * Forwards view-model events to ChatVV's private handlers; the two failure callbacks reuse the
     * finished handlers, so a failed load also clears its guard flag.
     */
    private class IChatVMCallBackImpl implements IChatVMCallBack, LifecycleObserver {

        @Override
        public void onMessageListChanged(List<MessageWrapper> messageList, int changeType) {
            ChatVV.this.onMessageListChanged(messageList, changeType);
        }

        @Override
        public void onMessageListFocusChanged(List<MessageWrapper> messageList, int focusIndex, boolean smoothly) {
            ChatVV.this.onMessageFocusChanged(messageList, focusIndex, smoothly);
        }

        @Override
        public void onSendMessageResult(Message message, int errorCode, String errorMsg) {
            ChatVV.this.onSendMessageResult(message, errorCode, errorMsg);
        }

        @Override
        public void onOtherShowedStatusChanged() {
            ChatVV.this.onOtherShowedStatusChanged();
        }

        @Override
        public void onMessageReminderFetched(List<MessageWrapper> messageList, int unReadMsgCount) {
            ChatVV.this.onMessageReminderFetched(messageList, unReadMsgCount);
        }

        @Override
        public void onLoadBackwardsFailed(int errorCode, String errorMsg) {
            ChatVV.this.onLoadBackwardsFinished(errorCode, errorMsg);
        }

        @Override
        public void onLoadForwardsFailed(int errorCode, String errorMsg) {
            ChatVV.this.onLoadForwardsFinished(errorCode, errorMsg);
        }

        @Override
        public void onBoundaryOfMessageChanged(boolean canScrollTop, boolean canScrollBottom) {
            ChatVV.this.onBoundaryOfMessageChanged(canScrollTop, canScrollBottom);
        }

        @Override
        public void onTalkOtherUserInfoChanged(UserInfo otherUserInfo) {
            ChatVV.this.onTalkOtherUserInfoChanged(otherUserInfo);
        }

        @Override
        public void onSelfUserInfoChanged(UserInfo selfUserInfo) {
            ChatVV.this.onSelfUserInfoChanged(selfUserInfo);
        }

        @Override
        public void onDraftBoxMsgChanged(String draftBoxMsg) {
            ChatVV.this.onDraftBoxMsgChanged(draftBoxMsg);
        }

        /**
         * True when the given message index range doesn't overlap the visible message rows, or
         * when no view is attached. With one header and visible positions 5 to 12, messages 4 to
         * 11 are on screen: range 10 to 15 gives false, range 12 to 15 gives true.
         */
        @Override
        public boolean areTheseMessageNotShowing(int firstPosition, int lastPosition) {
            if (view == null) {
                return true;
            }
            // 区间与屏幕上可见的消息范围有交集时视为正在显示
            int i = view.getFirstVisiblePosition() - view.getHeaderViewsCount();
            return !(firstPosition <= view.getLastVisiblePosition() - view.getHeaderViewsCount() && lastPosition >= i);
        }

        @Override
        public IMMessage generateReminderMessage() {
            if (chatVVCallBack != null) {
                return chatVVCallBack.generateReminderMessage();
            }
            return null;
        }

        @Override
        public MessageWrapper extendMessageModel(Message message) {
            if (chatVVCallBack != null) {
                return chatVVCallBack.extendMessageModel(message);
            }
            return null;
        }

        /**
         * Receives every lifecycle event; start and stop toggle the view model's talking state,
         * and destroy tears down what createParams set up.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
            switch (event) {
                case ON_START:
                    if (chatVM != null) {
                        chatVM.setTalking(true);
                    }
                    break;
                case ON_STOP:
                    if (chatVM != null) {
                        chatVM.setTalking(false);
                    }
                    break;
                case ON_DESTROY:
                    // reset runs before view is cleared so it can still refresh the emptied list.
                    reset();
                    if (lifecycle != null) {
                        lifecycle.removeObserver(this);
                    }
                    if (view != null) {
                        view.getRealView().removeOnLayoutChangeListener(layoutListener);
                        view = null;
                    }
                    chatVVCallBack = null;
                    lifecycle = null;
                    break;
                default:
                    break;
            }
        }
    }
}
