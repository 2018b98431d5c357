/*
 * Wraps a ZPTipMessage as a UI message; bindView in ZPTipItemViewGen reads it through
 * getTipMessage and needs it to be set, as ZPTipUIMessageConverter does.
 */
package com.dortefen.bangjob.common.im.msg.zptip;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class ZPTipUIMessage extends AbstractMessage {

    private ZPTipMessage tipMessage;

    public ZPTipMessage getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(ZPTipMessage tipMessage) {
        this.tipMessage = tipMessage;
    }

    @Override
    public String toString() {
        return "ZPTipUIMessage{" +
                "tipMessage=" + tipMessage +
                '}';
    }
}
