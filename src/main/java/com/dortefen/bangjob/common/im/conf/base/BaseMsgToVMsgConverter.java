/*
 * Turns an SDK Message into a UIMessage for display. convert() returns null when the message, its
 * content or the subclass's imMsgToMsg result is null; otherwise, if the result is an
 * AbstractMessage, it copies ids, time, sender and receiver ids and names, send state and a
 * fallback description from the original message, then runs the afterAssigning hook for any
 * non-null result.
 */
package com.dortefen.bangjob.common.im.conf.base;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.interfaces.MsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.model.orm.IMUserInfo;

public abstract class BaseMsgToVMsgConverter implements MsgToVMsgConverter {

    @Override
    public UIMessage convert(Message msg) {
        if (msg == null) {
            return null;
        }

        IMMessage imMessage = msg.getMsgContent();

        if (imMessage == null) {
            return null;
        }

        UIMessage uiMessage = imMsgToMsg(imMessage);
        if (uiMessage == null) {
            return null;
        }
        if (uiMessage instanceof AbstractMessage) {
            AbstractMessage abstractMessage = (AbstractMessage) uiMessage;
            assigning(abstractMessage, msg);
        }

        afterAssigning(imMessage, uiMessage);
        return uiMessage;
    }


    private void assigning(AbstractMessage desMsg, Message oriMsg) {
        if (desMsg == null || oriMsg == null) {
            throw new NullPointerException("[MsgToVMsgConverterManager.assigning] desMsg 和 oriMsg 不能为空");
        }
        desMsg.setOriMsg(oriMsg);
        desMsg.setLocalId(oriMsg.mLocalId);
        desMsg.setMsgId(oriMsg.mMsgId);


        // A zero update time is replaced by the current time, so every converted message has a
        // time to show.
        long time = oriMsg.mMsgUpdateTime;
        if (time == 0) {
            desMsg.setTime(System.currentTimeMillis());
        } else {
            desMsg.setTime(time);
        }
        // Sender and receiver info are read without null checks.
        desMsg.setTouid(oriMsg.mReceiverInfo.mUserId);
        desMsg.setFromuid(oriMsg.mSenderInfo.mUserId);
        desMsg.setSelfSendMsg(oriMsg.isSentBySelf);
        desMsg.setSendFail(oriMsg.isMsgSendFailed());


        // Names come from IMUserInfoPool keyed by user id and source; when absent, the self side
        // is labelled "me" (我) and the other side "job seeker" (求职者).
        IMUserInfo toUserInfo = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(oriMsg.mReceiverInfo.mUserId, oriMsg.mReceiverInfo.mUserSource));
        if (toUserInfo == null) {
            if (oriMsg.isSentBySelf) {
                desMsg.setToname("求职者");
            } else {
                desMsg.setToname("我");
            }
        } else {
            desMsg.setToname(toUserInfo.getName());
        }

        IMUserInfo fromUserInfo = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(oriMsg.mSenderInfo.mUserId, oriMsg.mSenderInfo.mUserSource));
        if (fromUserInfo == null) {
            if (oriMsg.isSentBySelf) {
                desMsg.setFromname("我");
            } else {
                desMsg.setFromname("求职者");
            }
        } else {
            desMsg.setFromname(fromUserInfo.getName());
        }

        // Keeps a description the subclass already set and falls back to the content's plain text
        // only when it is empty.
        if (TextUtils.isEmpty(desMsg.getDescription())) {
            desMsg.setDescription(oriMsg.getMsgContent().getPlainText());
        }
    }

    /**
     * Runs after assigning for every non-null result, including ones that are not AbstractMessage;
     * it does nothing unless overridden.
     */
    protected void afterAssigning(IMMessage imMessage, UIMessage uiMessage) {

    }

    protected abstract UIMessage imMsgToMsg(IMMessage imMessage);

}
