package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The AI HR entry of the message workbench. unRead is the text of its unread mark; a click
 * clears it.
 */
public class AiHrEntranceWorkBenchVo extends JobMessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;

    public String text;

    public String icon;

    /**
     * Held as text, apart from the unread number the JobMessageVO base keeps; null when unset.
     */
    public String unRead;

    /**
     * Returns the text as held, null when unset.
     */
    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }
}
