package com.dortefen.bangjob.common.im.msg.video;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * A call record row; tip tells how the call ended.
 */
public class VideoMessage extends AbstractMessage {

    /**
     * The text shown on the call row; null until set.
     */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
