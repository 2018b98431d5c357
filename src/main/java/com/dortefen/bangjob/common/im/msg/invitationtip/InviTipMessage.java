package com.dortefen.bangjob.common.im.msg.invitationtip;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * The tip row shown about an invitation (zcm_invite_tip); tip is html text.
 */
public class InviTipMessage extends AbstractMessage {

    /**
     * Html markup, parsed when the row is bound; null until set.
     */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
