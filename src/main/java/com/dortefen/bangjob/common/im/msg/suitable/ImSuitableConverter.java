/*
 * Maps a raw SuitableMessage to its SuitableMsg view model by passing each field to the
 * constructor. The items list is passed by reference, but mCurrentStatus is copied as an int, so a
 * later status change must be written to both objects. Any other message type yields null.
 */
package com.dortefen.bangjob.common.im.msg.suitable;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class ImSuitableConverter extends BaseMsgToVMsgConverter{

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if(imMessage instanceof SuitableMessage){
            SuitableMessage suitableMessage = (SuitableMessage) imMessage;

            return new SuitableMsg(suitableMessage.items,suitableMessage.title,suitableMessage.bizID,
                    suitableMessage.subTitle,suitableMessage.sendText,suitableMessage.type,suitableMessage.extra,
                    suitableMessage.mCurrentStatus);
        }
        return null;
    }
}
