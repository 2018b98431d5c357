/*
 * Inserts local tip messages into a chat and decides when the background-check tip should appear.
 * The static insert methods go through IMMessageMgr.insertLocalTipMessage with one of the
 * IMTipMessage type codes. Whether the background-check tip was shown is stored per contact in a
 * per-user preference store from SpManager. The nested Func1 classes are Rx steps:
 * IMSourceMessageObtain loads history from an anchor message, and SurveyServiceTip merges fetched
 * messages into a shared list and shows the tip once the chat qualifies. An instance also keeps a
 * newest-first list of viewed messages.
 */
package com.dortefen.bangjob.common.im.msg.tip;

import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.sp.SPUtils;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class IMTipUtils {

    public static final String GB_SURVEY_SERVICE = "gb_survey_service";
    public static final String SP_NAME_KEY = "zcm_chat_tip";

    /**
     * Created lazily on the first add.
     */
    private List<UIMessage> historyMessageList;

    /**
     * 记录查看历史
     */
    public void addHistoryMessage(UIMessage message) {
        if (historyMessageList == null)
            historyMessageList = new ArrayList<UIMessage>();
        // Inserted at index 0, so the list runs newest first.
        historyMessageList.add(0, message);
    }

    public List<UIMessage> getHistoryMessageList() {
        // With no record, a fresh empty list is returned and not kept, so adding to it records
        // nothing.
        if (historyMessageList == null)
            return new ArrayList<UIMessage>();
        return historyMessageList;
    }

    public static SPUtils getSPUtils() {
        // The store name includes the current uid, so the flags are kept per logged-in user.
        return SpManager.getSP(SP_NAME_KEY + User.getInstance().getUid());
    }

    /**
     * 是否显示过查背景提示
     */
    public static boolean isShowGBSurveyServiceTip(String moble) {
        // The key joins the uid, the gb_survey_service marker and moble, so uid 42 with moble abc
        // gives 42gb_survey_serviceabc. showGBSurveyServiceTip sets the same key.
        String key = User.getInstance().getUid() + GB_SURVEY_SERVICE + moble;
        return getSPUtils().getBoolean(key, false);
    }

    /**
     * 加入查背景tip
     */
    public static void showGBSurveyServiceTip(FriendInfo friendInfo) {
        // Inserts the tip first, then marks it as shown under the key that
        // isShowGBSurveyServiceTip reads.
        IMMessageMgr.insertLocalTipMessage("觉得他不错，可以使用 <font color=\"#ff704f\">查背景服务</font> 全方位了解他",
                IMTipMessage.GB_SURVEY_SERVICE_TYPE, friendInfo.getFriendMB(), friendInfo.getSource());
        String key = User.getInstance().getUid() + GB_SURVEY_SERVICE + friendInfo.getFriendMB();
        getSPUtils().setBoolean(key, true);
    }

    public static void insertUnfitTip(FriendInfo friendInfo) {
        // No unfit tip is inserted when CommTools.isNumbers accepts the friend's id.
        if (CommTools.isNumbers(friendInfo.getFriendMB())) {
            return;
        }
        IMMessageMgr.insertLocalTipMessage("该求职者对此职位表示没有意向，将Ta<font color=\"#ff704f\">标记为不合适</font>",
                IMTipMessage.UNFIT_TYPE, friendInfo.getFriendMB(), friendInfo.getSource());
    }


    /**
     * 加入视频面试tip
     */
    public static void insertVideoInterviewTip(IMUserToken user) {
        if (user == null)
            return;
        // The tip is inserted only after asynFetchMb emits. The inserted tip is addressed with the
        // token's getMb and getSource.
        user.asynFetchMb().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String mb) {
                super.onNext(mb);
                IMMessageMgr.insertLocalTipMessage("试试<font color=\"#ff704f\">视频/语音</font>沟通，招聘快人一步！",
                        IMTipMessage.VIDEO_INTERVIEW_TYPE, user.getMb(), user.getSource());
            }
        });
    }

    /**
     * 面试意愿反馈时发起视频面试
     */
    public static void insertVideoInterviewTipByFeedbackType(IMUserToken user) {
        if (user == null)
            return;
        // Same flow as insertVideoInterviewTip, with the feedback tip text and type code.
        user.asynFetchMb().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String mb) {
                super.onNext(mb);
                IMMessageMgr.insertLocalTipMessage("可直接发起 <u><font color=\"#ff704f\">视频面试</font></u> 哦~",
                        IMTipMessage.VIDEO_INTERVIEW_FEEDBACK_TYPE, user.getMb(), user.getSource());
            }
        });
    }

    /**
     * 判断是否有足够资格添加 查背景tip
     */
    public static class SurveyServiceTip implements Func1<List<Message>, Boolean> { // 查背景提示
        /**
         * Shared list that call grows across invocations; messages already present are matched by
         * local id.
         */
        private List<UIMessage> sourceMessageList;
        private FriendInfo mFriendInfo;

        public SurveyServiceTip(List<UIMessage> list, FriendInfo friendInfo) {
            sourceMessageList = list;
            mFriendInfo = friendInfo;
        }

        @Override
        public Boolean call(List<Message> list) {
            if (list != null && list.size() > 0) {
                // Reverses the caller's list in place, so the element at index 0 checked below is
                // the one that was last.
                Collections.reverse(list);
                for (com.common.gmacs.parse.message.Message message : list) {
                    boolean exitFlag = false;
                    for (UIMessage uiMessage : sourceMessageList) {
                        if (uiMessage != null && uiMessage.getLocalId() == message.mLocalId) {
                            exitFlag = true;
                            break;
                        }
                    }
                    // send status 4 and 5 are skipped
                    if (!exitFlag && message.getSendStatus() != 4
                            && message.getSendStatus() != 5)
                        sourceMessageList.add(IMSDKMgr.INSTANCE.converter(message));
                }
                // Unless that element's mLinkMsgId is -3, call returns true here without
                // evaluating the tip.
                if (list.get(0).mLinkMsgId != -3) {
                    return true;
                }
            }

            // Needs at least 6 messages from IMMsgHelper.getMessageEffectCommunicate; with only 5,
            // the result is false.
            List<UIMessage> msgList = IMMsgHelper.getMessageEffectCommunicate(sourceMessageList);
            if (msgList == null || msgList.size() < 6) {
                return false;
            }

            boolean hasSelfMsg = false;
            boolean hasOtherMsg = false;
            // The scan stops as soon as both a self-sent and a received message have been seen.
            for (int i = 0; i < msgList.size() && !(hasSelfMsg && hasOtherMsg); i++) {
                UIMessage m = msgList.get(i);
                if (m.isSelfSendMsg()) {
                    hasSelfMsg = true;
                } else {
                    hasOtherMsg = true;
                }
            }

            // Showing the tip returns false, while a one-sided conversation returns true.
            if (hasOtherMsg && hasSelfMsg) {
                showGBSurveyServiceTip(mFriendInfo);
                return false;
            }
            return true;
        }
    }

    /**
     * 来源IM取出首次沟通消息
     */
    public static class IMSourceMessageObtain implements Func1<List<Message>, Observable<List<Message>>> {
        private FriendInfo mFriendInfo;

        public IMSourceMessageObtain(FriendInfo friendInfo) {
            super();
            mFriendInfo = friendInfo;
        }

        @Override
        public Observable<List<Message>> call(List<Message> localMessageLists) {
            long msgLocalId = -1;
            if (localMessageLists != null && localMessageLists.size() > 0) {
                UIMessage uiMessage = IMSDKMgr.INSTANCE.converter(localMessageLists.get(0));
                if (uiMessage != null) {
                    msgLocalId = uiMessage.getLocalId();
                }
            }
            return IMMsgHelper.getHistorySourceMessages(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), msgLocalId);
        }
    }

}
