/*
 * Turns an incoming IM message into a ZPTipUIMessage when it is a ZPTipMessage, and returns null
 * for any other message type.
 */
package com.dortefen.bangjob.common.im.msg.zptip;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class ZPTipUIMessageConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage msg) {
        if (msg instanceof ZPTipMessage) {
            ZPTipUIMessage zpTipUIMessage = new ZPTipUIMessage();
            zpTipUIMessage.setTipMessage((ZPTipMessage) msg);
            return zpTipUIMessage;
        }
        return null;
    }
}
