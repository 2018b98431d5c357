/*
 * Backs a chat screen with one friend. setFriendInfo supplies the friend and page info that nearly
 * every other method reads, so it must be called first. Results reach the UI through
 * MutableLiveData fields, filled with postValue from IM SDK callbacks, Rx subscriptions or the
 * networkIO executor. History comes as a first page, then further pages keyed by the local id of
 * the first element of mMessageList. Recommended replies run doCheckMsg, postMsg, doPostMsgs,
 * postReply, caching the asked-about message and the answer in one GuessMsg row per getChatId key,
 * which sendGuessMsg, checkGuessTipShow and updateShown then read and mark. Display limits for
 * dialogs, tips and the unfit reason live as short strings or JSON in SharedPreferences and MMKV.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.UserOnlineInfo;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.common.im.conf.IMMsgType;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.db.Graph;
import com.dortefen.bangjob.common.im.db.GuessMsg;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.tip.IMTipUtils;
import com.dortefen.bangjob.common.im.msg.tip.TipMessage;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.userinfo.GetUserQuickReplyTask;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.vo.ChatOtherUserInfoBean;
import com.dortefen.bangjob.common.im.vo.ChatShowUnfitReason;
import com.dortefen.bangjob.common.im.vo.QuestionVo;
import com.dortefen.bangjob.common.im.vo.QuickReplyResponseVo;
import com.dortefen.bangjob.job.activity.JobChatResumeVo;
import com.dortefen.bangjob.job.model.vo.RecommondReplyVo;
import com.dortefen.bangjob.job.proxy.GetRecommondReplyTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.util.AppExecutors;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.zlog.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds per-screen state for one conversation. Most methods read mFriendInfo without their own
 * null check, so they need setFriendInfo to have run.
 */
public class ChatViewModel extends BaseViewModel {

    private static final String TAG = "ChatViewModel";
    /**
     * Serves two limits: how many counted adapter items doCheckMsg inspects from the end, and how
     * many guess tips checkGuessTipShow shows in total for the user.
     */
    private static final int MAX_TIPS_COUNT = 3;

    /**
     * Null until setFriendInfo; isBossCommunity and clearUnread are the methods here that tolerate
     * null.
     */
    private FriendInfo mFriendInfo = null;
    /**
     * Nothing in this class adds to this list; it is filled through the reference returned by
     * getMessageList, and read here by loadMoreHistoryMsgs and checkVideoInterviewTip.
     */
    private List<UIMessage> mMessageList = new ArrayList<>();
    private PageInfo pageInfo;

    private MutableLiveData<QuickReplyResponseVo> quickReplyLiveData = new MutableLiveData<>();
    /**
     * messageListLiveData gets the first history page; moreMessageListLiveData gets each page from
     * loadMoreHistoryMsgs, so observers can tell a reload from a prepend.
     */
    private MutableLiveData<List<UIMessage>> messageListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<UIMessage>> moreMessageListLiveData = new MutableLiveData<>();
    //talk data
    private MutableLiveData<Talk> talkLiveData = new MutableLiveData<>();
    //获取需要推荐的回复
    private MutableLiveData<RecommondReplyVo> recommondReplyData = new MutableLiveData<>();
    //任务
    private GetRecommondReplyTask recommondReplyTask = new GetRecommondReplyTask();
    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private JobChatResumeVo mJobChatResumeVo;

    //对方在线状态
    private MutableLiveData<UserOnlineInfo> userOnlineInfoLiveData = new MutableLiveData<>();

    public List<UIMessage> getMessageList() {
        return mMessageList;
    }

    public MutableLiveData<UserOnlineInfo> getUserOnlineInfoLiveData() {
        return userOnlineInfoLiveData;
    }

    public MutableLiveData<QuickReplyResponseVo> getQuickReplyLiveData() {
        return quickReplyLiveData;
    }

    public MutableLiveData<List<UIMessage>> getMessageListLiveData() {
        return messageListLiveData;
    }

    public MutableLiveData<List<UIMessage>> getMoreMessageListLiveData() {
        return moreMessageListLiveData;
    }

    public MutableLiveData<Talk> getTalkLiveData() {
        return talkLiveData;
    }

    public MutableLiveData<RecommondReplyVo> getRecommondReplyData() {
        return recommondReplyData;
    }

    public void setFriendInfo(FriendInfo friendInfo, PageInfo pageInfo) {
        this.mFriendInfo = friendInfo;
        this.pageInfo = pageInfo;
    }

    public JobChatResumeVo getJobChatResumeVo() {
        return mJobChatResumeVo;
    }

    public void setJobChatResumeVo(JobChatResumeVo jobChatResumeVo) {
        this.mJobChatResumeVo = jobChatResumeVo;
    }

    /**
     * Clears the unread mark while mFriendInfo is still set, then calls onCleared directly instead
     * of waiting for the framework to do it.
     */
    public void onDestroy() {
        clearUnread();
        onCleared();
    }

    /*************************************   dialog 每日展示次数限制     ***********************************/
    public boolean isShowDialogForDailyLimit() {
        try {
            String today = DateUtils.getTodayStr();
            // The key is prefixed with the user id, so each account keeps its own count.
            String dailyShowRecord = SpManager.getSP().getString(User.getInstance().getUid() + "im_chat_close_confirm_daily_count", "");
            if (TextUtils.isEmpty(dailyShowRecord) || TextUtils.isEmpty(today)) {
                //当天首次展示
                return true;
            }
            String[] split = dailyShowRecord.split("#");
            // A record such as "a#b#c" splits into three parts and counts as absent, so the dialog
            // shows.
            if (split.length != 2) {
                return true;
            }
            String date = split[0];
            String count = split[1];
            if (!TextUtils.equals(date, today)) {
                return true;
            }
            if (User.getInstance().isWuba()) {
                JobUserInfo zcmInfo = (JobUserInfo) User.getInstance().getZcmInfo();
                if (zcmInfo == null) {
                    return true;
                }
                // A non-numeric count makes parseInt throw; the catch below turns that into true.
                int countDaily = Integer.parseInt(count);
                int limitCount = zcmInfo.imDialogDailyLimit;
                if (countDaily >= limitCount) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //每个联系人每日仅展示一次
    public boolean isShowDialogForCDailyLimit() {
        try {
            String today = DateUtils.getTodayStr();
            String dailyShowRecord = SpManager.getSP().getString(User.getInstance().getUid() + "im_chat_close_confirm_daily_for_c_count", "");
            if (TextUtils.isEmpty(dailyShowRecord) || TextUtils.isEmpty(today)) {
                //当天首次展示
                return true;
            }
            String[] split = dailyShowRecord.split("#");
            if (split.length != 2) {
                return true;
            }
            String date = split[0];
            String id = split[1];
            if (!TextUtils.equals(date, today)) {
                return true;
            }

            int chatId = mFriendInfo.getFriendMB().hashCode();
            if (User.getInstance().isWuba()) {
                if (id.contains(String.valueOf(chatId))) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Counts one more showing for today, and only for isWuba users. Example: "<today>#2" becomes
     * "<today>#3"; "<yesterday>#5", an empty record or a malformed one becomes "<today>#1". A
     * non-numeric count throws inside the try, so nothing is written.
     */
    public void updateDialogForDailyLimitCount() {
        if (!User.getInstance().isWuba()) {
            return;
        }
        try {
            String newRecord = null;
            String today = DateUtils.getTodayStr();
            String dailyShowRecord = SpManager.getSP().getString(User.getInstance().getUid() + "im_chat_close_confirm_daily_count", "");
            if (!TextUtils.isEmpty(dailyShowRecord)) {
                String[] split = dailyShowRecord.split("#");
                if (split.length != 2) {
                    newRecord = today + "#1";
                } else {
                    String date = split[0];
                    String count = split[1];
                    if (!TextUtils.equals(date, today)) {
                        newRecord = today + "#1";
                    } else {
                        newRecord = today + "#" + (Integer.parseInt(count) + 1);
                    }

                }
            } else {
                newRecord = today + "#1";
            }
            SpManager.getSP().setString(User.getInstance().getUid() + "im_chat_close_confirm_daily_count", newRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds this friend's id to today's list, each id followed by a comma. Empty or malformed
     * records start a new list, "<today>#<id>,". A record from another day is rewritten as
     * "<today>#" with no id. That value splits into one part, so the next call takes the malformed
     * path and writes "<today>#<id>,", and isShowDialogForCDailyLimit returns true for it
     * meanwhile.
     */
    public void updateDialogForCDailyLimitCount() {
        if (!User.getInstance().isWuba()) {
            return;
        }
        try {
            String newRecord = null;
            String today = DateUtils.getTodayStr();
            String dailyShowRecord = SpManager.getSP().getString(User.getInstance().getUid() + "im_chat_close_confirm_daily_for_c_count", "");
            int chatId = mFriendInfo.getFriendMB().hashCode();
            if (!TextUtils.isEmpty(dailyShowRecord)) {
                String[] split = dailyShowRecord.split("#");
                if (split.length != 2) {
                    newRecord = today + "#" + chatId + ",";
                } else {
                    String date = split[0];
                    String id = split[1];
                    if (!TextUtils.equals(date, today)) {
                        newRecord = today + "#";
                    } else {
                        // The same substring match as the read side, so an id found inside a
                        // longer one counts as already recorded and nothing is written.
                        if (id.contains(String.valueOf(chatId))) {
                            //无需操作
                            return;
                        }
                        // The existing list already ends with a comma, so appending "<id>," keeps
                        // the "a,b," form.
                        id += String.valueOf(chatId) + ",";
                        newRecord = today + "#" + id;
                    }

                }
            } else {
                newRecord = today + "#" + chatId + ",";
            }
            if (TextUtils.isEmpty(newRecord)) {
                return;
            }
            SpManager.getSP().setString(User.getInstance().getUid() + "im_chat_close_confirm_daily_for_c_count", newRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*************************************   dialog 每日展示次数限制 结束 ***********************************/

    public boolean isNetOrIMConnect(Context activity) {
        if (!NetworkDetection.getIsConnected(activity)) {
            //网络断开,忽略本次点击
            return false;
        } else if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
            //网络连接后,登录失败
            return false;
        }
        return true;
    }

    /**
     * Fetches quick-reply buttons for this friend and removes any whose id was stored by
     * remarkClickId. Example: toolButton ids [1,2,3] with stored [2] post [1,3]. The response is
     * posted even when filtering empties the list. Skipped for boss-community refers. The error
     * path adds nothing beyond the base subscriber.
     */
    public void reqUserQuickReply() {
        if (isBossCommunity()) {
            return;
        }
        // subscribeOn puts the task's subscription on the main thread; postValue below is valid
        // from any thread.
        new GetUserQuickReplyTask(mFriendInfo.getFriendMB(), mFriendInfo.sessionInfo).exeForObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<QuickReplyResponseVo>() {
                    @Override
                    public void onNext(QuickReplyResponseVo quickReplyResponseVo) {
                        if (quickReplyResponseVo == null) {
                            return;
                        }
                        List<QuestionVo> questionVoList = quickReplyResponseVo.toolButton;
                        if (CollectionUtils.isNotEmpty(questionVoList)) {
                            List<Integer> hasRemarkId = getHasRemarkId(mFriendInfo.getFriendMB());
                            if (CollectionUtils.isNotEmpty(hasRemarkId)) {
                                for (int itemJZH : hasRemarkId) {
                                    // Walks the list backwards so that removing index i does not
                                    // shift an entry that has not been checked yet.
                                    for (int i = questionVoList.size() - 1; i >= 0; i--) {
                                        if (questionVoList.get(i).getId() == itemJZH) {
                                            questionVoList.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                        quickReplyLiveData.postValue(quickReplyResponseVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Acts only when from is 1 and the message list is non-empty. Only the last TipMessage in the
     * list decides: when its type is not 4, or there is no tip at all, the video interview tip is
     * inserted. Example: tips of types 4 then 2 leave the flag false, so a tip is inserted.
     */
    public void checkVideoInterviewTip(int from) {
        if (isBossCommunity()) {
            return;
        }
        if (from == 1) {
            if (mMessageList != null && mMessageList.size() > 0) {
                boolean isVideoInterviewTipExist = false;
                for (UIMessage message : mMessageList) {
                    if (message instanceof TipMessage) {
                        //以最后一条提示消息为准
                        isVideoInterviewTipExist = ((TipMessage) message).getType() == 4;
                    }
                }
                if (!isVideoInterviewTipExist && mFriendInfo != null) {
                    IMUserToken token = new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource());
                    IMTipUtils.insertVideoInterviewTipByFeedbackType(token, mFriendInfo.getRefer());
                }
            }
        }
    }

    /**
     * Reacts only to messages from the other side, outside boss-circle refers. isBossCircleRefer
     * dereferences mFriendInfo, unlike isBossCommunity, which returns false when it is null.
     */
    public void checkUnfitMessage(UIMessage uiMessage) {
        if (uiMessage.isSelfSendMsg()) {
            //自己发的
            return;
        }
        if (isBossCircleRefer()) {
            return;
        }
        // The whole description must match exactly; any other wording inserts no unfit tip.
        if (TextUtils.equals(uiMessage.getDescription(), "不好意思，该职位不适合我，暂不考虑，多谢")) {
            //不好意思，该职位不适合我，暂不考虑，多谢
            IMTipUtils.insertUnfitTip(mFriendInfo);
        }
    }

    public boolean isBossCircleRefer() {
        return IMReferHelper.isBossCommunity(mFriendInfo.getRefer());
    }

    /**
     * Requests the first page with no cursor and posts it to messageListLiveData on the main
     * thread.
     */
    public void getFirstPageHistoryMsgs() {
        IMLog.logD(TAG, String.format("getFirstPageHistoryMsgs friendId:%s,userSource：%s", mFriendInfo.getFriendMB(), mFriendInfo.getSource()));
        IMMsgHelper.getHistoryMessages(mFriendInfo.getFriendMB(), mFriendInfo.getSource())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UIMessage>>() {
                    @Override
                    public void onNext(List<UIMessage> messages) {
                        messageListLiveData.postValue(messages);
                    }
                });
    }

    public void loadMoreHistoryMsgs() {
        // The local id of the first element in mMessageList is the paging cursor; -1 is passed
        // when the list is empty.
        long msgId = -1;
        if (mMessageList.size() > 0) {
            msgId = mMessageList.get(0).getLocalId();
        }
        IMLog.logD(TAG, String.format("loadMoreHistoryMsgs:%s,messageList.size():%s", mFriendInfo.getFriendMB(), mMessageList.size()));
        IMMsgHelper.getHistoryMessages(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), msgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UIMessage>>() {
                    @Override
                    public void onNext(List<UIMessage> messages) {
                        moreMessageListLiveData.postValue(messages);
                    }
                });
    }

    /**
     * Does nothing before setFriendInfo; otherwise clears the unread state for this friend and
     * source.
     */
    public void clearUnread() {
        if (mFriendInfo != null) {
            IMChatMgr.INSTANCE.clearUnreadIdent(mFriendInfo.getFriendMB(), mFriendInfo.getSource());
        }
    }

    public void checkShowGuideMask() {
        if (isBossCommunity()) {
            return;
        }
    }

    /**
     * Clears the history list shared through mIMTipUtils, then, unless the survey tip is already
     * shown for this friend, chains three fetch-and-filter rounds. In Rx, an item a filter rejects
     * never reaches the next flatMap, so up to three fetches happen, each only if the previous
     * filter passed. The subscription is registered with addSubscription.
     */
    public void checkSurveyServiceTipShow(IMTipUtils mIMTipUtils) {
        if (isBossCommunity()) {
            return;
        }
        List<UIMessage> historyMessageList = mIMTipUtils.getHistoryMessageList();
        // The clear resets state that the single-message overload below appends to.
        historyMessageList.clear();

        if (!IMTipUtils.isShowGBSurveyServiceTip(mFriendInfo.getFriendMB())) {
            addSubscription(Observable
                    .just(new ArrayList())
                    .flatMap(new IMTipUtils.IMSourceMessageObtain(mFriendInfo))
                    .filter(new IMTipUtils.SurveyServiceTip(historyMessageList, mFriendInfo))
                    .flatMap(new IMTipUtils.IMSourceMessageObtain(mFriendInfo))
                    .filter(new IMTipUtils.SurveyServiceTip(historyMessageList, mFriendInfo))
                    .flatMap(new IMTipUtils.IMSourceMessageObtain(mFriendInfo))
                    .filter(new IMTipUtils.SurveyServiceTip(historyMessageList, mFriendInfo))
                    .subscribe(new SimpleSubscriber()));
        }
    }

    /**
     * Appends one message that did not fail to send to the same history list and runs the survey
     * filter once over it, with no new fetch.
     */
    public void checkSurveyServiceTipShow(UIMessage message, IMTipUtils mIMTipUtils) {
        if (isBossCommunity()) {
            return;
        }

        if (!IMTipUtils.isShowGBSurveyServiceTip(mFriendInfo.getFriendMB())) {
            if (message != null && !message.isSendFail()) {
                mIMTipUtils.addHistoryMessage(message);
                addSubscription(Observable
                        .just(new ArrayList())
                        .filter(new IMTipUtils.SurveyServiceTip(mIMTipUtils.getHistoryMessageList(), mFriendInfo))
                        .subscribe(new SimpleSubscriber()));
            }
        }
    }

    /**
     * Null-safe refer check that gates most tip and quick-reply features; it returns false before
     * setFriendInfo.
     */
    public boolean isBossCommunity() {
        if (mFriendInfo != null) {
            return IMReferHelper.isBossCommunity(mFriendInfo.getRefer());
        }
        return false;
    }

    /**
     * Looks the talk up asynchronously and posts whatever the callback returns, without checking
     * resultType.
     */
    public void getTalk() {
        RecentTalkManager.getInstance().getTalkByIdAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(),
                (resultType, uid, talk) -> {
                    talkLiveData.postValue(talk);
                });
    }

    /**
     * Runs on the networkIO executor. It walks adapter items from the last one backwards, looking
     * for the other side's latest text message. Items with no original message or empty content
     * are skipped without counting. At most MAX_TIPS_COUNT counted items are examined, and a
     * self-sent non-tip item ends the method with nothing requested. Example with the last item at
     * the end: [friend text, self tip, friend image] yields the friend text after two counted
     * items. Any exception is caught and only printed.
     */
    public void doCheckMsg(ChatAdapter chatAdapter, String sceneType) {
        //1. 判断是否在前三条里有系统消息
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                // An empty adapter does nothing.
                if (chatAdapter.getCount() > 0) {
                    int count = chatAdapter.getCount() - 1;
                    int index = 0;
                    UIMessage firstMessage = null;
                    while (count >= 0) {
                        UIMessage message = (UIMessage) chatAdapter.getItem(count);
                        if (TextUtils.equals(message.getFromuid(), mFriendInfo.getFriendMB())) {
                            //对方
                            Message oriMsg = message.getOriMsg();
                            if (oriMsg == null) {
                                count--;
                                continue;
                            }
                            IMMessage msgContent = oriMsg.getMsgContent();
                            if (msgContent != null && msgContent.message == null) {
                                count--;
                                continue;
                            }
                            // A match ends the scan at once; other friend message types fall
                            // through and use up one of the counted slots.
                            if (TextUtils.equals("text", msgContent.getShowType())) {
                                //对方最后一条文本消息
                                firstMessage = message;
                                break;
                            }
                        } else if (message.isSelfSendMsg()) {
                            //自己发的消息
                            Message oriMsg = message.getOriMsg();
                            if (oriMsg == null) {
                                count--;
                                continue;
                            }
                            IMMessage msgContent = oriMsg.getMsgContent();
                            if (msgContent != null && msgContent.message == null) {
                                count--;
                                continue;
                            }
                            if (!IMMsgType.Tip.isTipMsg(msgContent.getShowType())) {
                                // Returning here skips the lookup and request below, so no
                                // recommendation is shown.
                                return;
                            }

                        }
                        index++;
                        if (index < MAX_TIPS_COUNT) {
                            count--;
                        } else {
                            break;
                        }
                    }
                    IMLog.logD(TAG, String.format("doCheckMsg:%s", firstMessage));
                    if (firstMessage != null) {
                        // One GuessMsg row per chat id caches which message was asked about and
                        // the reply that came back.
                        String chatId = getChatId();
                        GuessMsg guessMsg = Graph.INSTANCE.getDatabase().guessMsgDao().getGuessMsg(chatId);
                        IMLog.logD(TAG, String.format("doCheckMsg.guessMsg:%s", guessMsg));
                        if (guessMsg != null) {
                            // Same message as last time: reuse the cached state instead of calling
                            // the network again.
                            if (TextUtils.equals(guessMsg.getMsgId(), String.valueOf(firstMessage.getMsgId()))) {
                                //已经请求过这个消息
                                if (!guessMsg.getShow()) {
                                    //已经无效
                                    return;
                                }
                                // Posts the cached reply only when it parses and has non-empty
                                // text; in every case it returns without a new request.
                                String json = guessMsg.getMsgJson();
                                RecommondReplyVo recommondReplyVo = JsonUtils.getDataFromJson(json, RecommondReplyVo.class);
                                if (recommondReplyVo != null && !TextUtils.isEmpty(recommondReplyVo.recommendReplyText)) {
                                    recommondReplyData.postValue(recommondReplyVo);
                                }
                                return;
                            } else {
                                // A newer message: move the row to it and drop the cached reply
                                // before asking again. The show flag is left as it was.
                                guessMsg.setMsgId(String.valueOf(firstMessage.getMsgId()));
                                guessMsg.setMsgJson(null);
                                Graph.INSTANCE.getDatabase().guessMsgDao().updateGuessMsg(guessMsg);
                            }
                        } else {
                            // First request in this chat: insert a row tied to the current user
                            // and this message.
                            GuessMsg lastTimeGuessMsg = new GuessMsg();
                            lastTimeGuessMsg.setChatId(chatId);
                            lastTimeGuessMsg.setUid(String.valueOf(UserComponent.INSTANCE.getUser().getUid()));
                            lastTimeGuessMsg.setMsgId(String.valueOf(firstMessage.getMsgId()));
                            lastTimeGuessMsg.setTimestamp(System.currentTimeMillis());
                            Graph.INSTANCE.getDatabase().guessMsgDao().addGuessMsg(lastTimeGuessMsg);
                            IMLog.logD(TAG, String.format("addGuessMsg:%s", lastTimeGuessMsg));
                            // Re-reads the row so postMsg gets the stored copy rather than the
                            // local object.
                            guessMsg = Graph.INSTANCE.getDatabase().guessMsgDao().getGuessMsg(chatId);
                        }
                        postMsg(chatAdapter, guessMsg, sceneType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Key for GuessMsg rows, the MD5 of "friendMB_source_uid". Example: friend "a", source 2 and
     * uid 7 hash "a_2_7". Each user, friend and source pair therefore has its own row.
     */
    String getChatId() {
        return MD5Utils.getMD5(mFriendInfo.getFriendMB() + "_" + mFriendInfo.getSource() + "_" + UserComponent.INSTANCE.getUser().getUid());
    }

    /**
     * Walks from the last item backwards and collects the friend's text messages, newest first, up
     * to 5. Items without content are skipped. The friend's non-text messages and tips are passed
     * over. The walk stops at the first message that is neither the friend's nor a tip. Example:
     * [friend A, self text, friend B, tip, friend C] collects C then B and stops at the self text.
     */
    private void postMsg(ChatAdapter chatAdapter, GuessMsg guessMsg, String sceneType) {
        List<UIMessage> messageList = new ArrayList<>();
        int threeQuestion = 0;
        int count = chatAdapter.getCount() - 1;
        while (count >= 0) {
            UIMessage message = (UIMessage) chatAdapter.getItem(count);
            Message oriMsg = message.getOriMsg();
            if (oriMsg == null) {
                count--;
                continue;
            }
            IMMessage msgContent = oriMsg.getMsgContent();
            if (msgContent == null) {
                count--;
                continue;
            }
            if (msgContent.message == null) {
                count--;
                continue;
            }
            IMLog.logD(TAG, String.format("postMsg:%s->%s->%s", message.getFromname(), msgContent, message));
            if (TextUtils.equals(message.getFromuid(), mFriendInfo.getFriendMB())) {
                //对方
                if (TextUtils.equals("text", msgContent.getShowType())) {
                    threeQuestion++;
                    messageList.add(message);
                    if (threeQuestion >= 5) {
                        break;
                    }
                }
            } else if (!IMMsgType.Tip.isTipMsg(msgContent.getShowType())) {
                //不是系统消息,且不是对方
                break;
            }

            count--;
        }
        doPostMsgs(guessMsg, messageList, sceneType);

    }

    /**
     * An empty list does nothing. Otherwise the row is first set to the newest collected message
     * with an empty reply, so a repeat doCheckMsg on that message takes the cached branch instead
     * of requesting again.
     */
    private void doPostMsgs(GuessMsg guessMsg, List<UIMessage> messageList, String sceneType) {
        if (messageList != null && messageList.size() != 0) {
            UIMessage first = messageList.get(0);
            //update
            guessMsg.setMsgId(String.valueOf(first.getMsgId()));
            guessMsg.setTimestamp(System.currentTimeMillis());
            guessMsg.setMsgJson("");
            Graph.INSTANCE.getDatabase().guessMsgDao().updateGuessMsg(guessMsg);
            IMLog.logD(TAG, String.format("doPostMsgs.update:%s", guessMsg));

            // The task instance is shared, so scene, session info and message list are overwritten
            // on every call.
            recommondReplyTask.setScene(sceneType);
            recommondReplyTask.setSessioninfo(mFriendInfo.sessionInfo);
            JsonArray jsonArray = new JsonArray();
            // Each message becomes {msgId, msgContent, sendTime}; one whose content throws is left
            // out of the array instead of failing the request.
            for (UIMessage message : messageList) {
                JsonObject obj = new JsonObject();
                try {
                    obj.addProperty("msgId", message.getMsgId());
                    obj.addProperty("msgContent", message.getOriMsg().getMsgContent().getPlainText());
                    obj.addProperty("sendTime", message.getTime());
                    jsonArray.add(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recommondReplyTask.setMsgList(jsonArray);
            // The response goes to postReply together with the newest message, so the reply can be
            // matched to the message it was asked for.
            addSubscription(recommondReplyTask.exeForObservable()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<RecommondReplyVo>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(RecommondReplyVo vo) {
                            IMLog.logD(TAG, String.format("recommondReplyTask:%s", vo));
                            super.onNext(vo);
                            postReply(vo, first);
                        }
                    }));
        }
    }

    /**
     * Runs on the networkIO executor. It re-reads the row and writes only if the row still points
     * at the message the request was made for. A later doCheckMsg may have moved it on, and then
     * this reply is dropped. On a match the reply JSON, show flag and timestamps are stored and
     * the reply is posted.
     */
    private void postReply(RecommondReplyVo vo, UIMessage first) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            GuessMsg guessMsg = Graph.INSTANCE.getDatabase().guessMsgDao().getGuessMsg(getChatId());
            IMLog.logD(TAG, String.format("postReply:%s, first:%s", guessMsg, first));
            if (guessMsg != null && vo != null) {
                if (!TextUtils.equals(guessMsg.getMsgId(), String.valueOf(first.getMsgId()))) {
                    return;
                }
                guessMsg.setMsgJson(JsonUtils.toJson(vo));
                guessMsg.setShow(true);
                guessMsg.setMsgTimestamp(first.getTime());
                guessMsg.setTimestamp(System.currentTimeMillis());
                Graph.INSTANCE.getDatabase().guessMsgDao().updateGuessMsg(guessMsg);
                if (vo != null) {
                    recommondReplyData.postValue(vo);
                }
            }
        });
    }

    /**
     * Runs on the networkIO executor. It stores the sent text in this chat's GuessMsg row, so
     * checkGuessTipShow can later find it by text. It then sends the message tagged through extra,
     * whether or not a row exists.
     */
    public void sendGuessMsg(String content) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JSONObject mExtra = new JSONObject();
            try {
                mExtra.put("sendfrom", "zcm_recommend_reply");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String chatId = getChatId();
            GuessMsg guessMsg = Graph.INSTANCE.getDatabase().guessMsgDao().getGuessMsg(chatId);
            if (guessMsg != null) {
                guessMsg.setContent(content);
                Graph.INSTANCE.getDatabase().guessMsgDao().updateGuessMsg(guessMsg);
                IMLog.logD(TAG, String.format("sendGuessMsg:%s", guessMsg));
            }
            IMMessageMgr.sendIMTextMsg(content, mFriendInfo.getFriendMB(), mFriendInfo.getRefer(), mFriendInfo.getSource(), mExtra.toString());
        });
    }

    public void checkGuessTipShow(UIMessage message) {
        // Total number of guess tips shown to this user; once it reaches MAX_TIPS_COUNT, no more
        // checks are made.
        int tipsCount = MMKVHelper.getUserKV().decodeInt("chat_user_common_tips", 0);
        IMLog.logD(TAG, String.format("checkGuessTipShow:%s, message:%s", tipsCount, message));
        if (tipsCount >= MAX_TIPS_COUNT) {
            //不再提示
            return;
        }
        if (message == null) {
            return;
        }
        if (message.getOriMsg() == null || message.getOriMsg().getMsgContent() == null) {
            return;
        }
        if (!TextUtils.equals("text", message.getOriMsg().getMsgContent().getShowType())) {
            //非普通文本消息
            return;
        }
        // The row lookup and preference writes run on the networkIO executor; the checks above run
        // on the caller's thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            String tipsCountStr = MMKVHelper.getUserKV().decodeString("chat_common_tips", null);
            String plainText = message.getOriMsg().getMsgContent().getPlainText();
            // Finds this chat's row by the message's plain text, so only a text sent through
            // sendGuessMsg matches.
            GuessMsg guessMsg = Graph.INSTANCE.getDatabase().guessMsgDao().getGuessMsgBySendMsg(getChatId(), plainText);
            IMLog.logD(TAG, String.format("checkGuessTipShow.guessMsg:%s, tipsCountStr:%s", guessMsg, tipsCountStr));
            if (guessMsg == null) {
                return;
            }
            if (guessMsg.getShownFlag()) {
                //已经显示过
                return;
            }
            // The daily record is "count#millis". With no record the tip shows with count 1. With
            // a record, the tip shows only when its time is today and its count is at most
            // MAX_TIPS_COUNT. Example: "1#<today millis>" shows the tip, while a record from
            // yesterday shows nothing.
            if (!TextUtils.isEmpty(tipsCountStr)) {
                try {
                    String[] split = tipsCountStr.split("#");

                    // A record without "#" makes split[1] throw; the catch means no tip is shown.
                    int theTipsCountOfToday = Integer.parseInt(split[0]);
                    long time = Long.parseLong(split[1]);
                    if (theTipsCountOfToday <= MAX_TIPS_COUNT) {
                        if (DateUtil.isToday(time)) {
                            //同一天的
                            saveAndSend(guessMsg, theTipsCountOfToday);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //第一次赋值
                saveAndSend(guessMsg, 1);
            }
        });
    }

    /**
     * Sets shownFlag so this row never produces another tip. It writes the daily record with the
     * given count and the current time, raises the total counter, and inserts the tip. Example: a
     * total of 2 becomes 3, after which checkGuessTipShow returns early.
     */
    private void saveAndSend(GuessMsg guessMsg, int theTipsCountOfToday) {
        guessMsg.setShownFlag(true);
        Graph.INSTANCE.getDatabase().guessMsgDao().updateGuessMsg(guessMsg);
        String newTipsRecord = theTipsCountOfToday + "#" + System.currentTimeMillis();
        MMKVHelper.getUserKV().encode("chat_common_tips", newTipsRecord);
        int tipsCount = MMKVHelper.getUserKV().decodeInt("chat_user_common_tips", 0);
        MMKVHelper.getUserKV().encode("chat_user_common_tips", tipsCount + 1);
        sendGuessMsgTip();
    }

    // send success！You can add frequently used messages to tips.
    private void sendGuessMsgTip() {
        // Logs the show event against the pageInfo passed to setFriendInfo before inserting the
        // tip into this chat.
        IMTrace.trace(pageInfo, "zcm_im_add_reply_tip_message_show");
        IMMessageMgr.insertLocalTipMessage("发送成功！您可以长按消息添加至常用语", mFriendInfo.getFriendMB(), mFriendInfo.getRefer(), mFriendInfo.getSource());
    }

    /**
     * Runs on the networkIO executor. When the stored reply text equals the given one, it clears
     * the show flag, so doCheckMsg's cached branch stops posting it for the same message. A
     * different text or an empty stored JSON leaves the row unchanged.
     */
    public void updateShown(RecommondReplyVo recommondReplyVo) {
        if (recommondReplyVo == null) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            GuessMsg guessMsg = Graph.INSTANCE.getDatabase().guessMsgDao().getGuessMsg(getChatId());
            IMLog.logD(TAG, String.format("updateShown.guessMsg:%s, recommondReplyVo:%s", guessMsg, recommondReplyVo));
            if (guessMsg != null) {
                String oldJson = guessMsg.getMsgJson();
                if (!TextUtils.isEmpty(oldJson)) {
                    RecommondReplyVo old = JsonUtils.getDataFromJson(oldJson, RecommondReplyVo.class);
                    if (TextUtils.equals(recommondReplyVo.recommendReplyText, old.recommendReplyText)) {
                        guessMsg.setShow(false);
                        Graph.INSTANCE.getDatabase().guessMsgDao().updateGuessMsg(guessMsg);
                    }
                }
            }
        });
    }

    /**
     * Always adds one to the stored frequency and moves the date to now only when the stored date
     * is not today. Example: {frequency 1, date yesterday} becomes {frequency 2, date now}. With
     * nothing stored, it starts a new record with frequency raised once and today's date.
     */
    public void recodeUnfit() {
        String unfit = MMKVHelper.getUserKV().decodeString("chat_unfit_reason", "");
        ChatShowUnfitReason reason;
        if (!TextUtils.isEmpty(unfit)) {
            reason = JsonUtils.getDataFromJson(unfit, ChatShowUnfitReason.class);
            reason.frequency++;
            if (!DateUtil.isToday(reason.date)) {
                reason.date = System.currentTimeMillis();
            }
        } else {
            reason = new ChatShowUnfitReason();
            reason.frequency++;
            reason.date = System.currentTimeMillis();
        }
        MMKVHelper.getUserKV().encode("chat_unfit_reason", JsonUtils.toJson(reason));

    }

    /**
     * True when there is no record, it does not parse, or its date is not today. For a record
     * dated today it is true only while frequency is below 2. Example: today with 1 gives true;
     * today with 2 gives false.
     */
    public boolean shouldShowUnfitReason() {
        String unfit = MMKVHelper.getUserKV().decodeString("chat_unfit_reason", "");
        if (TextUtils.isEmpty(unfit)) {
            return true;
        }
        ChatShowUnfitReason reason = JsonUtils.getDataFromJson(unfit, ChatShowUnfitReason.class);
        if (reason == null) {
            //没有
            return true;
        }
        if (DateUtil.isToday(reason.date)) {
            //2次以下
            if (reason.frequency < 2) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * An empty id sends no request. The query goes through client index 0, and results are posted
     * only on error code 0 with non-null info; everything else is only logged.
     */
    public void getUserIsOnlineState(String zpUserId, int source) {
        if (TextUtils.isEmpty(zpUserId)) {
            return;
        }
        WChatClient.at(0).getClientManager().getUserOnlineInfo(zpUserId, source, new ClientManager.GetUserOnlineInfoCb() {
            @Override
            public void onGetUserOnlineInfo(int errorCode, String errorMsg, UserOnlineInfo userOnlineInfo) {
                if (errorCode == 0 && userOnlineInfo != null) {
                    userOnlineInfoLiveData.postValue(userOnlineInfo);
                    return;
                }
                Logger.e(TAG, "errorCode= " + errorCode + " errorMsg: " + errorMsg);
            }
        });
    }

    /**
     * Keeps, per friend uid, the quick-reply ids already clicked. The ids live in the
     * "chat_other_userinfo" MMKV instance as a Parcelable bean. An id is added once, and the bean
     * is written back only when the list changed.
     */
    public void remarkClickId(String friendUid, int jzhId) {
        MMKV mmkv = MMKVHelper.getKV("chat_other_userinfo");
        ChatOtherUserInfoBean otherUserInfoBean = mmkv.decodeParcelable(friendUid, ChatOtherUserInfoBean.class, new ChatOtherUserInfoBean());
        if (!otherUserInfoBean.clickFastBtn.contains(jzhId)) {
            otherUserInfoBean.clickFastBtn.add(jzhId);
            mmkv.encode(friendUid, otherUserInfoBean);
        }
    }

    /**
     * Returns the stored clicked ids, or the list of a new default bean when nothing is stored;
     * reqUserQuickReply removes buttons with these ids.
     */
    public List<Integer> getHasRemarkId(String friendUid) {
        MMKV mmkv = MMKVHelper.getKV("chat_other_userinfo");
        ChatOtherUserInfoBean otherUserInfoBean = mmkv.decodeParcelable(friendUid, ChatOtherUserInfoBean.class, new ChatOtherUserInfoBean());
        return otherUserInfoBean.clickFastBtn;
    }
}
