package com.dortefen.bangjob.common.userguide.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The user's jobs at the guide's shelf step: those that can be put on the shelf, and those that
 * must be changed first.
 */
public class JobUserGuideJobVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Either list stays null when the reply leaves it out.
     */
    public List<JobUserGuideJob> canShelfUpInfos;
    public List<JobUserGuideJob> canModifiedInfos;

    /**
     * Each job is Serializable, as the enclosing VO is, so a row can go into a Bundle.
     */
    public static class JobUserGuideJob implements Serializable {
        private static final long serialVersionUID = 1L;
        public String jobid;
        public String jobtitle;
        public String workplace;
        public String years;
        public String edu;
        public String sal;
        public String updatetime;
        /** Set on the client: a row of the jobs that must be changed. */
        public boolean isModify;
        /** Set on the client: the title row of a group. */
        public boolean isGroupTitle;
    }
}
