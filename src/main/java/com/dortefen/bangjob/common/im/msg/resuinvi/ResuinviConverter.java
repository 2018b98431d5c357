/*
 * Turns an IMResuinviMessage into the list-item model by copying its invite string across
 * unparsed.
 */
package com.dortefen.bangjob.common.im.msg.resuinvi;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class ResuinviConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage message) {
        if (message instanceof IMResuinviMessage) {
            ResuinviMessage uiMessage = new ResuinviMessage();
            uiMessage.setJobInviteOrderVoStr(((IMResuinviMessage) message).getInviteInfo());
            return uiMessage;
        }
        // Any other message type yields null.
        return null;
    }
}
