package com.common.gmacs.parse.search;

import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.wchat.api.bean.GlobalSearchedMsgs;

/**
 * 说明：全局搜索到的一个会话的消息：会话、命中的消息与全部命中消息的本地id
 */
public class SearchedMessageList {
    public Talk talk;
    public Message message;
    public long[] localIds;

    public SearchedMessageList(WChatClient client, GlobalSearchedMsgs searchedMsgs) {
        talk = Talk.buildTalk(client, searchedMsgs.talk);
        message = Message.buildMessage(client, searchedMsgs.msg);
        // A missing id list becomes an empty array, so localIds can be looped over without a null
        // check.
        localIds = searchedMsgs.local_ids != null ? searchedMsgs.local_ids : new long[0];
    }
}
