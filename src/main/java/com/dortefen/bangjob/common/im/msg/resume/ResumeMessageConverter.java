/*
 * Turns an incoming IMResumeMessage into a ResumeMessage by copying its resume JSON string; any
 * other message type yields null.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class ResumeMessageConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage msg) {
        if (msg instanceof IMResumeMessage) {
            ResumeMessage resumeMessage = new ResumeMessage();
            // Only the JSON is copied, so action keeps its default of 0.
            resumeMessage.setJobInviteOrderVoStr(((IMResumeMessage) msg).getResumeInfo());
            return resumeMessage;
        }
        return null;
    }
}
