package com.dortefen.bangjob.common.im.msg.aiinterroom;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

/**
 * The AI interview room cards: the candidate's interview video (job_card_4) and the invitation
 * to the room (job_card_6).
 */
public class AIInterRoomConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        // Only the two AI room kinds are handled; any other IMMessage gives null.
        if (imMessage instanceof IMAIInterRoomMessage) {
            IMAIInterRoomMessage msg = (IMAIInterRoomMessage) imMessage;
            AIInterRoomMessage roomMessage = new AIInterRoomMessage();
            // Only content and deliverid are copied here; the shared fields come from the base
            // converter.
            roomMessage.setContent(msg.getContent());
            roomMessage.setDeliverid(msg.getDeliverid());
            return roomMessage;
        }
        if (imMessage instanceof IMAIInterRoomInviteMsg) {
            AIInterRoomInviteMessage inviteMessage = new AIInterRoomInviteMessage();
            // The invite keeps the whole SDK body, which the card reads only when it binds.
            inviteMessage.setInviteMsg((IMAIInterRoomInviteMsg) imMessage);
            return inviteMessage;
        }
        return null;
    }
}
