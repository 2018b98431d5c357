package com.dortefen.bangjob.common.im.msg.aiinterroom;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * The invitation to the AI interview room; the card's fields are those of the SDK body.
 */
public class AIInterRoomInviteMessage extends AbstractMessage {

    /**
     * This stays null until setInviteMsg is called, and bindView then leaves the card's text as it
     * was.
     */
    private IMAIInterRoomInviteMsg inviteMsg;

    public IMAIInterRoomInviteMsg getInviteMsg() {
        return inviteMsg;
    }

    public void setInviteMsg(IMAIInterRoomInviteMsg inviteMsg) {
        this.inviteMsg = inviteMsg;
    }
}
