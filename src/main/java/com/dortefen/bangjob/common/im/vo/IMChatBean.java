/*
 * Wraps one IM conversation (Talk) for a chat list. It copies the other party's id, source and
 * avatar and builds a token from the id and source. Name, last-message type, formatted time and
 * unread count are worked out from the Talk on each call. getLastHistoryMsgs caches the latest
 * loaded history, newest first, and reuses it while its first message still equals the Talk's last
 * message. Two beans are equal when they share the other party's id and source, whatever Talk they
 * hold, so setTalk can swap in a fresher Talk without changing identity.
 */
package com.dortefen.bangjob.common.im.vo;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.core.TalkDesManager;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.client.core.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class IMChatBean {
    private Talk talk;

    private String otherUserId;
    private int source;
    private String imAvatar;
    private IMUserToken token;
    private List<Message> lastHistoryMsgs;

    /**
     * talk must be non-null, since its fields are read without a check.
     */
    public IMChatBean (Talk talk) {
        this.talk = talk;
        this.otherUserId = talk.mTalkOtherUserId;
        this.source = talk.mTalkOtherUserSource;
        if(talk.mTalkOtherUserInfo != null) {
            this.imAvatar = talk.mTalkOtherUserInfo.avatar;
        }

        this.token = new IMUserToken(otherUserId, source);
        preLoad();
    }

    public IMUserToken getToken() {
        return token;
    }

    public String getMb() {
        return otherUserId;
    }

    public int getSource() {
        return source;
    }

    public String getImAvatar() {
        return imAvatar;
    }

    /**
     * The result is not kept, and setTalk does not repeat this call.
     */
    private void preLoad() {
        getReferBean();
    }

    public Observable<List<Message>> getLastHistoryMsgs() {
        // The cache is reused only when its first element, the newest after sorting, equals the
        // Talk's current last message; otherwise it is dropped and the history is loaded again.
        if(lastHistoryMsgs != null && !lastHistoryMsgs.isEmpty()) {
            if(getLastMsg() != null && getLastMsg().equals(lastHistoryMsgs.get(0))) {
                // not dirty
                return Observable.just(lastHistoryMsgs);
            } else if(getLastMsg() == null) {
                // dirty
                // clear
                lastHistoryMsgs.clear();
                lastHistoryMsgs = null;
            } else {
                // dirty
                // clear
                lastHistoryMsgs.clear();
                lastHistoryMsgs = null;
            }
        }

        // Loads history anchored at the Talk's last message id; the cache fills only when a
        // subscriber consumes this Observable, and an empty or null result leaves it null.
        return IMMsgHelper.getHistorySourceMessages(talk.mTalkOtherUserId, talk.mTalkOtherUserSource, talk.lastMessageMsgId)
                .doOnNext(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messageList) {
                        if(messageList != null && !messageList.isEmpty()) {
                            // A copy is sorted and cached, while subscribers still receive
                            // messageList in the order it was loaded.
                            lastHistoryMsgs = new ArrayList<>(messageList);
                            Collections.sort(lastHistoryMsgs, new Comparator<Message>() {
                                @Override
                                public int compare(Message message, Message t1) {
                                    if(message == null || t1 == null) {
                                        return 0;
                                    }
                                    long current = message.mMsgUpdateTime;
                                    // The arguments are swapped so the sort puts the newest first:
                                    // update times 100 and 200 come out as 200, then 100.
                                    return Long.compare(t1.mMsgUpdateTime, current);
                                }
                            });
                        }
                    }
                });
    }

    public Message getLastMsg() {
        return talk != null ? talk.getLastMessage() : null;
    }

    /**
     * Returns null when there is no last message or when that message has no content.
     */
    public String getLastMsgType() {
        Message message = getLastMsg();
        if(message == null) {
            return null;
        }

        IMMessage msgContent = message.getMsgContent();
        if(msgContent == null) {
            return null;
        }

        return msgContent.getShowType();
    }

    public String getUpdateTimeStr() {
        Long time = getUpdateTime();
        if(time == null) {
            return "";
        }

        return DateUtil.formatConversationDate(time);
    }

    public Long getUpdateTime() {
        if(talk == null) {
            return null;
        }

        return talk.mTalkUpdateTime;
    }

    /**
     * Has three states: null when there is no last message, otherwise whether the current user
     * sent it.
     */
    public Boolean isLastMsgSendBySelf() {
        Message message = getLastMsg();
        if(message == null) {
            return null;
        }

        return message.isSentBySelf;
    }

    public Talk getTalk() {
        return talk;
    }

    /**
     * Unlike the constructor, this does not call preLoad, and a Talk without user info keeps the
     * previous avatar; the token is rebuilt because the id or source may change.
     */
    public void setTalk(Talk talk) {
        this.talk = talk;
        this.otherUserId = talk.mTalkOtherUserId;
        this.source = talk.mTalkOtherUserSource;
        if(talk.mTalkOtherUserInfo != null) {
            this.imAvatar = talk.mTalkOtherUserInfo.avatar;
        }
        this.token = new IMUserToken(otherUserId, source);
    }

    public long getUnReadCount() {
        return talk == null ? 0 : talk.mNoReadMsgCount;
    }

    public IMUserInfoBean getUserInfo() {
        return IMUserInfoPool.INSTANCE.getUserInfo(token);
    }

    public ReferBean getReferBean() {
        Message lastMessage = getLastMsg();
        String referSerialInList = lastMessage != null ? lastMessage.getRefer() : null;
        // Unlike most getters here, this reads talk without a null check; the refer serial is null
        // when there is no last message.
        return IMReferMgr.getInstance().getRefer(talk.mTalkOtherUserId, referSerialInList);
    }

    public String getName() {
        // The name comes from the user-info pool first and falls back to the Talk's own user info
        // when that is empty.
        String name = null;
        IMUserInfoBean userInfoBean = getUserInfo();
        if(userInfoBean != null) {
            name = userInfoBean.getName();
        }

        if(TextUtils.isEmpty(name)) {
            if(talk != null && talk.mTalkOtherUserInfo != null) {
                name = talk.mTalkOtherUserInfo.name;
            }
        }

        // 将"访客"改成"求职者"
        if(!TextUtils.isEmpty(name) && name.indexOf("访客") == 0) {
            int length = name.length();
            // The name is cut to 6 characters before the replacement, so "访客12345678" becomes
            // "访客1234" and then "求职者1234".
            if(length > 6) {
                name = name.substring(0, 6);
            }

            name = name.replaceFirst("访客", "求职者");
        }

        return name;
    }

    public String getContext() {
        return TalkDesManager.getInstance().doDesc(talk);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if(o == null || getClass() != o.getClass()) return false;

        IMChatBean that = (IMChatBean) o;

        if(source != that.source) return false;

        return otherUserId != null ? otherUserId.equals(that.otherUserId) : that.otherUserId == null;
    }

    /**
     * Built from the same two fields as equals, so equal beans get equal hash codes.
     */
    @Override
    public int hashCode() {
        int result = otherUserId != null ? otherUserId.hashCode() : 0;
        result = 31 * result + source;
        return result;
    }
}
