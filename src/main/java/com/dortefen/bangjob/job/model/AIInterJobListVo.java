package com.dortefen.bangjob.job.model;

import java.util.List;

/**
 * One page of the jobs that can take AI interviews.
 */
public class AIInterJobListVo {

    public List<JobItem> list;

    /**
     * A job of the list with the position (pid, pname) it belongs to and where it came from.
     */
    public static class JobItem {

        public long pid;

        public String pname;

        public long jobid;

        public String jobname;

        public int fromtype;
    }
}
