/*
 * Abstract holder of one Message for display, ordered by the message's mMsgId, with 0 used while
 * no message is set. It also takes part in group-member collection and subscription, and keeps a
 * package-visible set of Pair entries.
 */
package com.dortefen.wchat.logic.chat.vm;

import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.pair.Pair;
import com.dortefen.wchat.logic.user.IGroupMemberCollector;
import com.dortefen.wchat.logic.user.IGroupMemberSubscriber;

import java.util.HashSet;

public abstract class MessageWrapper implements ISortableMessage, IGroupMemberSubscriber, IGroupMemberCollector {

    private Message message;

    HashSet<Pair> membersToFetch;

    @Override
    public long getComparableKey() {
        return message != null ? message.mMsgId : 0;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

}
