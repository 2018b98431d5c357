/*
 * Maps an IMVideoInterviewMessage to the VideoInterviewMessage shown in the list by passing its
 * three JSON areas and room id to that constructor, which does the field parsing. Any other
 * message type gives null.
 */
package com.dortefen.bangjob.common.im.msg.videointerview;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

import org.json.JSONObject;

public class VideoInterviewConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage message) {
        if (message instanceof IMVideoInterviewMessage) {
            IMVideoInterviewMessage videoMsg = (IMVideoInterviewMessage)message;
            JSONObject topArea = videoMsg.getTopArea();
            JSONObject jobArea = videoMsg.getJobArea();
            JSONObject buttonArea = videoMsg.getButtonArea();
            String roomID = videoMsg.getRoomID();
            return new VideoInterviewMessage(topArea, jobArea, buttonArea, roomID);
        }
        return null;
    }
}
