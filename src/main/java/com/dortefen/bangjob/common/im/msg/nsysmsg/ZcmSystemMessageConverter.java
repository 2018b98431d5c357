/*
 * Turns an IMZCMSystemMessage into a ZCMSystemMessageVo holding its tid and content. Any other
 * IMMessage, and null, yields null.
 */
package com.dortefen.bangjob.common.im.msg.nsysmsg;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class ZcmSystemMessageConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if(imMessage instanceof IMZCMSystemMessage){
            IMZCMSystemMessage imMsg = (IMZCMSystemMessage)imMessage;
            return new ZCMSystemMessageVo(imMsg.getTid(), imMsg.getContent());
        }
        return null;
    }

}
