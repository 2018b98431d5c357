/*
 * Callbacks from the chat view layer to the hosting screen: user info and draft updates, custom
 * MessageWrapper creation, reminder message generation, paging boundaries, load and send results,
 * reminder counts, and a hook that starts the backwards-load animation with an ILoadAnimation.
 */
package com.dortefen.wchat.logic.chat.vv;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.dortefen.wchat.logic.chat.vm.MessageWrapper;

public interface IChatVVCallBack {

    void onTalkOtherUserInfoChanged(final UserInfo userInfo);

    void onGetDraftBoxMsg(String msgContent);

    void onSelfUserInfoChanged(final UserInfo userInfo);

    <T extends MessageWrapper> T extendMessageModel(Message message);

    IMMessage generateReminderMessage();

    void onBoundaryOfMessageChanged(final boolean hasMoreBackWards, final boolean hasMoreForwards);

    void onLoadBackwardsFinished(int failCode, String failReason);

    void onLoadForwardsFinished(int failCode, String failReason);

    void onSendMessageResult(final Message message, int failCode, String failReason);

    void startLoadBackwardsAnimation(ILoadAnimation iLoadAnimation);

    void showReminder(int totalCount);

}
