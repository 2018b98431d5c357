/*
 * Turns an incoming IMTipMessage into a TipMessage by copying its tip text and type; the type
 * later picks the click action in TipItemViewGen.
 */
package com.dortefen.bangjob.common.im.msg.tip;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class TipMessageConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if (imMessage instanceof IMTipMessage) {
            TipMessage tipMessage = new TipMessage();
            IMTipMessage msg = (IMTipMessage) imMessage;
            tipMessage.setTip(msg.getTip());
            tipMessage.setType(msg.getType());
            return tipMessage;
        }
        // Any other kind of message yields null.
        return null;
    }
}
