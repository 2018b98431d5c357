/*
 * Turns a raw IM message into its display model: only an IMExchangeWechatMsg is wrapped in a new
 * IMExchangeWechatMessage, and any other message type yields null.
 */
package com.dortefen.bangjob.common.im.msg.exchangewechat;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class IMExchangeWechatConverter extends BaseMsgToVMsgConverter{

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if (imMessage instanceof IMExchangeWechatMsg) {
            IMExchangeWechatMsg msg = (IMExchangeWechatMsg) imMessage;
            return new IMExchangeWechatMessage(msg);
        }
        return null;
    }
}
