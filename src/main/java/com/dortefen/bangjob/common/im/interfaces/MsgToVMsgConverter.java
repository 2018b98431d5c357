package com.dortefen.bangjob.common.im.interfaces;

import com.common.gmacs.parse.message.Message;

/**
 * Turns an SDK message into the chat's UI message; null when this converter does not know it.
 */
public interface MsgToVMsgConverter {
    /**
     * The message may be of any SDK kind, so check its type before casting it.
     */
    UIMessage convert(Message msg);
}
