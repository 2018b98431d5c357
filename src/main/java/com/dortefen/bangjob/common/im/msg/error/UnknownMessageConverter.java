/*
 * Turns an IMUnknownMessage from the IM layer into the UnknownUIMessage shown in the chat list and
 * logs its show type; any other message type yields null.
 */
package com.dortefen.bangjob.common.im.msg.error;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.utils.IMLog;

public class UnknownMessageConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage msg) {
        if (msg instanceof IMUnknownMessage) {
            IMLog.log("不支持的类型: " + msg.getShowType());
            return new UnknownUIMessage();
        }
        return null;
    }

}
