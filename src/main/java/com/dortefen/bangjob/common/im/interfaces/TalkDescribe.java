package com.dortefen.bangjob.common.im.interfaces;

import com.common.gmacs.parse.talk.Talk;

/**
 * The chat list's line for a talk's last message; empty when this describer does not know it.
 */
public interface TalkDescribe {
    /**
     * Return an empty string, not null, for a talk this describer does not know.
     */
    String doDesc(Talk talk);
}
