/*
 * Maps an IMExchangeWXMsg from the IM layer to the IMExchangeWXMessage the chat list renders. It
 * copies the title, desc, bizID, wechatID, the exchanged state and both raw button JSON objects;
 * other message types give null.
 */
package com.dortefen.bangjob.common.im.msg.exchangewx;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

import org.json.JSONObject;

public class IMExchangeWXConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage msg) {
        if (msg instanceof IMExchangeWXMsg) {
            IMExchangeWXMsg cmpMsg = (IMExchangeWXMsg) msg;
            JSONObject firstObj = cmpMsg.getFirstButton();
            JSONObject secondObj = cmpMsg.getSecondButton();
            String title = cmpMsg.getTitle();
            String desc = cmpMsg.getDesc();
            String bizID = cmpMsg.getBizID();
            String wechatID = cmpMsg.getWechatID();
            boolean state = cmpMsg.isState();

            // The button JSON is parsed into BottomButton objects inside the IMExchangeWXMessage
            // constructor, not here.
            return new IMExchangeWXMessage(title, desc, bizID, wechatID, state, firstObj, secondObj);
        }
        return null;
    }
}
