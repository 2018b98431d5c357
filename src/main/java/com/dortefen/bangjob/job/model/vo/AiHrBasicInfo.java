package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The AI HR basic page: its function tabs, its questions with answers, and the notify lines
 * that show when isNotifyShow is 1.
 */
public class AiHrBasicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returned through getActionlist; no default list is set, so it stays null until filled.
     */
    private List<AiHrBasicActionListInfo> actionlist;

    private List<QaInfo> qalist;

    /**
     * Plain int flag, 0 when the field is never set.
     */
    public int isNotifyShow;

    public List<String> notifyList;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<AiHrBasicActionListInfo> getActionlist() {
        return actionlist;
    }

    public List<QaInfo> getQalist() {
        return qalist;
    }

    /**
     * A question of the list with its answer.
     */
    public static class QaInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String question;

        public String answer;
    }
}
