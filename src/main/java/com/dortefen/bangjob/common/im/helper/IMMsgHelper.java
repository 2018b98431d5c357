/*
 * Reads chat history from the IM SDK as Rx observables and classifies the messages it gets back.
 * The SDK's callback-based getHistoryAsync is wrapped in an Observable that emits one list per
 * subscription. Convenience overloads default to a count of 10 and a start id of -1. On top of
 * that, history is converted to UIMessage (updating refers along the way), filtered to today,
 * scanned for the interview keyword, or checked for an effective chat, meaning that counted
 * messages were sent by both sides. While the user is not logged in, the fetchers return an empty
 * observable that completes without emitting. The remaining methods are stand-alone predicates
 * over Message, IMMessage and IMChatBean.
 */
package com.dortefen.bangjob.common.im.helper;

import android.text.TextUtils;

import com.common.gmacs.core.MessageManager;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.conf.IMMsgType;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.aiinterroom.IMAIInterRoomMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalMessage;
import com.dortefen.bangjob.common.im.msg.video.VideoMessage;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class IMMsgHelper {

    private static final String TAG = "IMMsgHelper";

    /**
     * 拉取低于 beginMsgId 条之前count条消息
     *
     * @param ruid       聊天用户ID
     * @param userSource
     * @param beginMsgId 开始消息ID
     * @param count      拉取数量
     */
    public static Observable<List<Message>> getHistorySourceMessages(final String ruid,
                                                                     final int userSource,
                                                                     final long beginMsgId, final int count) {
        // Observable.empty completes without calling onNext, so downstream map steps never run and
        // subscribers only see completion.
        if(IMMessageMgr.checkIsNotLogin()){//未登录拦截
            return Observable.empty();
        }

        // Each subscription starts a new SDK request. The callback emits the list once, which may
        // be null, and then completes. If the subscriber has already unsubscribed it emits
        // nothing, and the SDK result is discarded.
        return Observable.create(new Observable.OnSubscribe<List<Message>>() {
            @Override
            public void call(final Subscriber<? super List<Message>> subscriber) {
                MessageManager.GetHistoryMsgCb cb = new MessageManager.GetHistoryMsgCb() {
                    @Override
                    public void done(final int resultCode, final String errorMsg, final List<Message> list) {
                        IMLog.logD(TAG, "MessageManager.GetHistoryMsgCb friendId=" + ruid + "getHistoryMessages size:" + (list != null ? list.size() : 0));
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }
                };
                IMLog.logD(TAG, "getHistorySourceMessages friendId=" + ruid + " ,beginMsgId=" + beginMsgId + " ,userSource=" + userSource);
                getHistorySourceMessages(ruid, userSource, beginMsgId, count, cb);
            }
        });


    }

    /**
     * 异步拉取历史消息
     *
     * @param ruid
     * @param userSource
     * @param beginMsgId
     * @param count
     * @param cb
     */
    public static void getHistorySourceMessages(final String ruid,
                                                final int userSource,
                                                final long beginMsgId, final int count, final MessageManager.GetHistoryMsgCb cb) {
        IMLog.logD(TAG, "getHistorySourceMessages friendId:" + ruid + ",userSource：" + userSource);
        // Results arrive only through cb; this call returns before the history is loaded.
        MessageManager.getInstance().getHistoryAsync(ruid, userSource, beginMsgId, count, cb);

    }

    //拉取今日消息
    public static Observable<List<Message>> fetchCurDayMsgs(final IMUserToken imUserToken, final int count) {
        // Waits for the token to resolve its MB id. The emitted value is not used: the id is read
        // back from the token. The newest count messages are then fetched, and the list is
        // filtered in place.
        return imUserToken.asynFetchMb()
                .flatMap(new Func1<String, Observable<List<Message>>>() {
                    @Override
                    public Observable<List<Message>> call(String mb) {
                        return getHistorySourceMessages(imUserToken.getMb(), imUserToken.getSource(), -1, count);
                    }
                })
                .map(new Func1<List<Message>, List<Message>>() {
                    @Override
                    public List<Message> call(List<Message> list) {
                        // Messages whose mMsgUpdateTime is earlier than the DateUtil.dayBegin
                        // timestamp for the current date are removed. For example, one updated
                        // late the previous evening is dropped, and one updated this morning
                        // stays. Null entries are kept, and a null list passes through as null.
                        long currentStamp = DateUtil.dayBegin(new Date()).getTime();
                        if (list != null) {
                            Iterator<Message> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Message message = iterator.next();
                                if (message == null) {
                                    continue;
                                }
                                if (message.mMsgUpdateTime < currentStamp) {
                                    iterator.remove();
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    public static Observable<List<Message>> getHistorySourceMessages(final String ruid,
                                                                     final int userSource,
                                                                     final long beginMsgId) {
        // Defaults the page size to 10 messages.
        return getHistorySourceMessages(ruid, userSource, beginMsgId, 10);
    }

    public static Observable<List<Message>> getHistorySourceMessages(final String ruid,
                                                                     final int userSource) {
        // Start id -1 is the value the other overloads use to fetch from the newest message.
        return getHistorySourceMessages(ruid, userSource, -1L);
    }


    /**
     * 拉取历史低于历史消息之前count条消息
     *
     * @param ruid       聊天用户ID
     * @param beginMsgId 开始消息ID
     * @param count      拉取数量
     * @return
     */
    public static Observable<List<UIMessage>> getHistoryMessages(final String ruid,
                                                                 final int userSource,
                                                                 final long beginMsgId, final int count) {
        IMLog.logD(TAG, "getHistoryMessages friendId=" + ruid + " ,beginMsgId=" + beginMsgId + " ,userSource=" + userSource);

        if(IMMessageMgr.checkIsNotLogin()){//未登录拦截
            ZCMTrace.traceDevWithContent("dev_zcm_im_info", "not login HistoryMessages null");
            return Observable.empty();
        }

        // Each raw message first updates the refer cache and is then converted. Messages the
        // converter cannot handle (null result) are dropped. A null or empty input gives an empty
        // list rather than null.
        return IMMsgHelper.getHistorySourceMessages(ruid, userSource, beginMsgId, count)
                .map(new Func1<List<Message>, List<UIMessage>>() {
                    @Override
                    public List<UIMessage> call(List<Message> messages) {
                        List<UIMessage> list = new ArrayList<>();
                        if (messages != null && messages.size() > 0) {
                            for (Message message : messages) {
                                IMReferMgr.getInstance().updateIfNot(message);
                                UIMessage uiMessage = IMSDKMgr.INSTANCE.converter(message);
                                if (uiMessage != null) {
                                    list.add(uiMessage);
                                }
                            }
                        }

                        return list;
                    }
                });
    }

    /**
     * 默认拉取10条
     *
     * @param ruid
     * @param userSource
     * @param beginMsgId
     * @return
     */
    public static Observable<List<UIMessage>> getHistoryMessages(final String ruid,
                                                                 final int userSource,
                                                                 final long beginMsgId) {
        return getHistoryMessages(ruid, userSource, beginMsgId, 10);
    }

    /**
     * 默认从最新消息拉取
     *
     * @param ruid
     * @param userSource
     * @return
     */
    public static Observable<List<UIMessage>> getHistoryMessages(final String ruid,
                                                                 final int userSource) {
        IMLog.logD(TAG, "getHistoryMessages friendId:" + ruid + ",userSource：" + userSource);
        return getHistoryMessages(ruid, userSource, -1L);
    }

    /**
     * 判断当日消息是否命中面试沟通
     *
     * @param imUserToken
     * @return
     */
    public static Observable<Boolean> judgeCurDayMsgHitForVideoInterview(IMUserToken imUserToken) {
        // Only today's messages among the newest 20 are checked. The first text message containing
        // "面试" ends the scan with true.
        return fetchCurDayMsgs(imUserToken, 20)
                .map(new Func1<List<Message>, Boolean>() {
                    @Override
                    public Boolean call(List<Message> messages) {
                        boolean hasHitTag = false;
                        if (messages != null && !messages.isEmpty()) {
                            for (Message message : messages) {
                                if (message == null) {
                                    continue;
                                }
                                if (msgHasHitVideoInterview(message)) {
                                    hasHitTag = true;
                                    break;
                                }
                            }
                        }
                        return hasHitTag;
                    }
                });
    }

    public static boolean msgHasHitVideoInterview(UIMessage message) {
        if (message == null) {
            return false;
        }
        return msgHasHitVideoInterview(message.getOriMsg());
    }

    /**
     * Only IMTextMsg content is checked, and only for the substring "面试". Every other message
     * type, and null text, gives false.
     */
    public static boolean msgHasHitVideoInterview(Message message) {
        if (message == null) {
            return false;
        }
        IMMessage msgContent = message.getMsgContent();
        if (msgContent instanceof IMTextMsg) {
            CharSequence charSequence = ((IMTextMsg) msgContent).mMsg;
            if (charSequence == null) {
                return false;
            }
            String contentStr = charSequence.toString();
            if (TextUtils.isEmpty(contentStr) || !contentStr.contains("面试")) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Scans the newest 10 messages and removes nulls, local messages, AI HR auto-replies, messages
     * with no content, and anything that is neither a normal nor a call message. The chat is
     * effective only if what remains includes both a self-sent and a received message. For
     * example, two sent texts plus one received call message gives true, and three sent texts
     * alone give false.
     */
    public static Observable<Boolean> judgeEffectiveChat(final IMUserToken imUserToken) {
        return imUserToken.asynFetchMb()
                .flatMap(new Func1<String, Observable<List<Message>>>() {
                    @Override
                    public Observable<List<Message>> call(String ruid) {
                        return getHistorySourceMessages(imUserToken.getMb(), imUserToken.getSource());
                    }
                })
                .map(new Func1<List<Message>, Boolean>() {
                    @Override
                    public Boolean call(List<Message> imMessages) {
                        boolean isEffectiveChat = false;
                        if (imMessages == null || imMessages.isEmpty()) {
                            return isEffectiveChat;
                        }
                        boolean hasSelfMessage = false;
                        boolean hasOtherMessage = false;
                        Iterator<Message> iterator = imMessages.iterator();
                        while (iterator.hasNext()) {
                            Message message = iterator.next();
                            if (message == null) {
                                iterator.remove();
                                continue;
                            }
                            // 删除本地message
                            if (isLocalMsg(message)) {
                                iterator.remove();
                                continue;
                            }
                            // 剔除AI HR自动回复Message
                            if (isARHRAutoTextMsg(message)) {
                                iterator.remove();
                                continue;
                            }
                            IMMessage imMessage = message.getMsgContent();
                            if (imMessage == null) {
                                iterator.remove();
                                continue;
                            }
                            // 收发视频通话消息也算有效聊天
                            if (!IMMsgType.NormalMsg.isNormalMsg(imMessage)
                                    && !IMMsgType.WRTC.isCallMsg(imMessage)) {
                                iterator.remove();
                                continue;
                            }
                            if (message.isSentBySelf) {
                                hasSelfMessage = true;
                            } else {
                                hasOtherMessage = true;
                            }
                        }
                        if (hasOtherMessage && hasSelfMessage) {
                            isEffectiveChat = true;
                        }
                        return isEffectiveChat;
                    }
                });

    }


    /**
     * Returns a new list in the original order, keeping only non-null NormalMessage or
     * VideoMessage items that did not fail to send. The input list is not changed.
     */
    public static List<UIMessage> getMessageEffectCommunicate(List<UIMessage> messages) {
        List<UIMessage> mmMessages = new ArrayList<UIMessage>();
        if (messages != null && messages.size() > 0) {
            for (UIMessage messageBean : messages) {
                if (null != messageBean && !messageBean.isSendFail()) {
                    if (messageBean instanceof NormalMessage || messageBean instanceof VideoMessage) {
                        mmMessages.add(messageBean);
                    }
                }
            }
        }

        return mmMessages;
    }

    /**
     * 是否是AI HR自动回复的Message
     *
     * @param message
     * @return
     */
    public static boolean isARHRAutoTextMsg(Message message) {
        if (message == null) {
            return false;
        }
        return isARHRAutoTextMsg(message.getMsgContent());
    }

    /**
     * 是否是AI HR自动回复的IMMessage
     *
     * @param imMessage
     * @return
     */
    public static boolean isARHRAutoTextMsg(IMMessage imMessage) {
        // Matches when extra parses as JSON holding a "zcmclient" object that contains the key
        // "isaihrautoack"; that key's value is not checked. Malformed JSON is printed and gives
        // false, as does any non-text message.
        if (imMessage instanceof IMTextMsg) {
            final String extra = imMessage.extra;
            if (!TextUtils.isEmpty(extra)) {
                try {
                    final JSONObject jsonObject = new JSONObject(extra);
                    if (jsonObject.has("zcmclient")) {
                        final JSONObject zcmClient = jsonObject.optJSONObject("zcmclient");
                        // optJSONObject returns null when "zcmclient" is not an object, and that
                        // case does not match.
                        return zcmClient != null && zcmClient.has("isaihrautoack");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 是否是AI面试间Message
     *
     * @param message
     * @return
     */
    public static boolean isAIInterRoomMessage(Message message) {
        // message must not be null; unlike the other predicates, there is no null check here.
        IMMessage imMessage = message.getMsgContent();
        return imMessage instanceof IMAIInterRoomMessage;
    }

    /**
     * 是否是本地消息
     */
    public static boolean isLocalMsg(Message message) {
        if (message == null) {
            return false;
        }
        // Send status 4 or 6 counts as local; every other status, and null, does not.
        return message.getSendStatus() == 4 || message.getSendStatus() == 6;
    }

    public static boolean isBossCircleData(IMChatBean mIMChatBean) {
        if (mIMChatBean == null) {
            return false;
        }
        return IMReferHelper.isBossCommunity(mIMChatBean.getReferBean());
    }

    public static void ackMsgShow(String wrtcUid, int source) {
        // Passes straight through to RecentTalkManager with the same uid and source.
        RecentTalkManager.getInstance().ackTalkShow(wrtcUid, source);
    }

    /**
     * A chat is unfit only when the talk and its other-user info exist, the remark gives status 3
     * under IMChatHelper.isUnfit, and the refer is not a boss-community one. A null bean gives
     * false.
     */
    public static boolean isUnfitData(IMChatBean bean) {
        if (bean == null) {
            return false;
        }
        ReferBean mReferBean = bean.getReferBean();
        Talk talk = bean.getTalk();
        return talk != null && talk.mTalkOtherUserInfo != null
                && IMChatHelper.isUnfit(talk.mTalkOtherUserInfo.remark) && !IMReferHelper.isBossCommunity(mReferBean);
    }
}
