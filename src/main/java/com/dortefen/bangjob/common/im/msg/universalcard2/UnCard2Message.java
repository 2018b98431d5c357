package com.dortefen.bangjob.common.im.msg.universalcard2;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * A universal card 2 row: type 0 is a job card, 1 an AI video card.
 */
public class UnCard2Message extends AbstractMessage {

    /**
     * Null until set; the row reads the card from here.
     */
    private UniversalCard2Vo vo;

    /**
     * 0 until set, so an unset card counts as a job card.
     */
    private int type;

    public UniversalCard2Vo getVo() {
        return vo;
    }

    public void setVo(UniversalCard2Vo vo) {
        this.vo = vo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
