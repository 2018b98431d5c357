/*
 * Holds the raw JSON content string and delivery id of an AI interview room card; the item view
 * generator parses the content and passes the id to the video player.
 */
package com.dortefen.bangjob.common.im.msg.aiinterroom;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class AIInterRoomMessage extends AbstractMessage {
    private String content;
    private String deliverid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(String deliverid) {
        this.deliverid = deliverid;
    }
}
