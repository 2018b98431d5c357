/*
 * Builds the conversation-list preview text for a talk whose latest message is an
 * IMUniversalCard2Msg. It returns a fixed bracketed label, or null when the talk has no last
 * message or the content is of another type.
 */
package com.dortefen.bangjob.common.im.conf.talkdes;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMUniversalCard2Msg;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.interfaces.TalkDescribe;

public class UniversalCard2TalkDes implements TalkDescribe {
    /**
     * @param talk
     * @return [职位信息]
     */
    @Override
    public String doDesc(Talk talk) {
        Message lastmsg = talk.getLastMessage();
        if (lastmsg == null) {
            return null;
        }
        IMMessage msgcontent = lastmsg.getMsgContent();
        String placeholder = null;
        if (msgcontent instanceof IMUniversalCard2Msg) {
            placeholder = "[职位信息]";
        }
        return placeholder;
    }
}
