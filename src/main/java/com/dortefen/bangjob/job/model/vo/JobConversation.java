/*
 * Extends the common conversation record with an online value that stays -1 until setOnline is
 * called.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.model.orm.Conversation;

public class JobConversation extends Conversation {
    private int online = -1;

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
