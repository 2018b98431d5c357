package com.dortefen.bangjob.common.im.msg.tip;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * A tip row of the chat; type is one of IMTipMessage's tip types and decides the tip's click.
 */
public class TipMessage extends AbstractMessage {

    private String tip;

    /**
     * 0 until set, so an unset tip is read as type 0.
     */
    private int type;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
