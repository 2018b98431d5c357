/*
 * Declares the chat view-model contract: an init and destroy lifecycle, paging history in both
 * directions, inserting a temporary message, and read access to the participants, talk type, role,
 * draft, shop, unread count and talking flag of the session. Messages of the requested types are
 * fetched asynchronously and handed back through CallBack.
 */
package com.dortefen.wchat.logic.chat.vm;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;

import java.util.List;

public interface IChatVM {

    void init();

    void destroy();

    List<MessageWrapper> getReminderNearByMessages();

    void focusToLatestMessage();

    void scrollToLastShowedMessage();

    void loadHistoryBackwards();

    boolean moreBackwards();

    void loadHistoryForwards();

    boolean moreForwards();

    void insertTempMessage(Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String cid, IMMessage imMessage);

    void getSpecificTypeMessagesAsync(final String[] types, final CallBack callBack);

    Contact getSelfUserInfo();

    UserInfo getOtherUserInfo();

    String getOtherId();

    int getOtherSource();

    int getTalkType();

    int getRole();

    long getOtherShowedLastMsgId();

    String getDraftBoxMsg();

    ShopParams getShopParams();

    GroupMember getGroupMember(String uid, int source);

    int getUnReadMsgCount();

    boolean isTalking();

    void setTalking(boolean isTalking);


    /**
     * Receives the message list produced by getSpecificTypeMessagesAsync.
     */
    public interface CallBack {
        void onGetMessages(List<Message> messageList);
    }

}
