/*
 * Chat-list model for an invitation card: jsonText carries the card fields as JSON, and type, one
 * of the Type constants, picks how the row is drawn. isNeedReSend always returns true.
 */
package com.dortefen.bangjob.common.im.msg.invitation;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class InvitationMsg extends AbstractMessage {

    private String jsonText;
    private int type;

    public interface Type {
        /** 发送的在线沟通文本邀请信息消息*/
        int SEND_INVITATION	= 0;
        /** 面试邀请信息消息*/
        int SEND_INPUTOPTBAR_INVITATION = 1;
    }

    public String getJsonText() {
        return jsonText;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isNeedReSend() {
        return true;
    }
}
