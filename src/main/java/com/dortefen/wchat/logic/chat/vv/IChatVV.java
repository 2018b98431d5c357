/*
 * Declares what the view layer of a chat exposes: scrolling and focusing the list, indexed access
 * to displayed MessageWrapper items and their count, and the identities and sources of self and
 * the other party. It also exposes the talk type, role, shop and draft data, the WChatClient in
 * use, temporary message insertion and the wrapped ChatVM.
 */
package com.dortefen.wchat.logic.chat.vv;

import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.GroupMember;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.dortefen.wchat.logic.chat.vm.ChatVM;
import com.dortefen.wchat.logic.chat.vm.MessageWrapper;

public interface IChatVV {
    void scrollToLastShowedMessage();

    void focusToLatestMessage();

    <T extends MessageWrapper> T getItem(int position);

    int getCount();

    UserInfo getOtherUserInfo();

    Contact getSelfUserInfo();

    ShopParams getShopParams();

    String getOtherId();

    int getTalkType();

    int getOtherSource();

    String getSelfId();

    int getSelfSource();

    long getOtherShowedLastMsgId();

    String getDraftBoxMsg();

    int getRole();

    WChatClient getWChatClient();

    void insertTempMessage(Message.MessageUserInfo contact, Message.MessageUserInfo other, String cid, IMMessage imMessage);

    @SuppressWarnings("unused")
    GroupMember getGroupMember(String uid, int source);

    ChatVM getChatVM();
}
