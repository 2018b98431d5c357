/*
 * Maps an IMPostCardMsg to an IMPostCardMessage by copying title, salary, bizID, tags and company.
 * Any other message, and null, yields null.
 */
package com.dortefen.bangjob.common.im.msg.positioncard;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

import java.util.List;

public class IMPostCardConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if(imMessage instanceof IMPostCardMsg){
            IMPostCardMsg imPostCardMsg = (IMPostCardMsg)imMessage;
            String title = imPostCardMsg.getTitle();
            String salary = imPostCardMsg.getSalary();
            String bizID = imPostCardMsg.getBizID();
            // This is the same list object as in the source message, so both share it. It is null
            // when the parsed JSON carried no tags.
            List<IMPostCardTagVo> tags = imPostCardMsg.getTags();
            String company = imPostCardMsg.getCompany();
            return new IMPostCardMessage(title, salary, bizID, tags, company);
        }
        return null;
    }

}
