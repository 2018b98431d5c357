/*
 * Maps an IMDownTipMessage to a DownTipMessage by copying its tip text and resume item; any other
 * message type yields null.
 */
package com.dortefen.bangjob.common.im.msg.downloadtip;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class DownTipMessageConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if (imMessage instanceof IMDownTipMessage){
            DownTipMessage promptVMessage = new DownTipMessage();
            IMDownTipMessage downTipMessage = (IMDownTipMessage)imMessage;
            promptVMessage.setTip(downTipMessage.getTip());
            // Only the reference is passed, so both messages point at the same resume item.
            promptVMessage.setVo(downTipMessage.getVo());
            return promptVMessage;
        }
        return null;
    }

}
