package com.dortefen.bangjob.common.im.msg.askforresume;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * The ask-for-resume row; infoId is the job the resume is asked for.
 */
public class AskForResumeMessage extends AbstractMessage {

    /**
     * This stays null until set; it is kept as text, not a number.
     */
    private String infoId;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
