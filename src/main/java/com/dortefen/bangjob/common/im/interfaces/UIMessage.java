package com.dortefen.bangjob.common.im.interfaces;

import com.common.gmacs.parse.message.Message;

/**
 * A chat row's data: the SDK message it came from and the fields the chat list shows.
 */
public interface UIMessage {

    /**
     * This is the SDK message the row was made from; the other getters hold values copied from it.
     */
    Message getOriMsg();

    long getLocalId();

    long getMsgId();

    long getTime();

    String getTouid();

    String getFromuid();

    String getToname();

    String getFromname();

    boolean isSelfSendMsg();

    boolean isSendFail();

    /**
     * This is the text the chat list can show for the row.
     */
    String getDescription();

    /**
     * Whether a failed send of this message may be sent again.
     */
    boolean isNeedReSend();
}
