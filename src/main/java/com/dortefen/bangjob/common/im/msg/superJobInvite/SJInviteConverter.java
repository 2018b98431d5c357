/*
 * Turns a received ImSJInviteMessage into an SJInviteUIMessage for the chat list by copying its
 * nine fields one to one.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

/**
 * 超级名片
 */
public class SJInviteConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage message) {

        if(message instanceof ImSJInviteMessage) {
            ImSJInviteMessage imSJInviteMessage = (ImSJInviteMessage) message;
            // The button list and the options object are passed by reference, so both messages
            // share the same instances.
            return new SJInviteUIMessage(imSJInviteMessage.type, imSJInviteMessage.infoId, imSJInviteMessage.content,
                    imSJInviteMessage.buttons, imSJInviteMessage.sendCardTime, imSJInviteMessage.cardExpirationTime,
                    imSJInviteMessage.extra, imSJInviteMessage.zpOptions, imSJInviteMessage.mCurrentStatus);
        }

        // Any other message type, and null, yield null.
        return null;
    }



}
