package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A job of the invite page's job filter: its id and name. The "all jobs" entry has an empty id.
 */
public class JobInviteJobListVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults are empty strings, so a fresh object matches the all-jobs entry.
     */
    private String jobId = "";

    private String jobName = "";

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * Returns null when jObject is null, so callers skip the entry.
     */
    public static JobInviteJobListVO parse(JSONObject jObject) {
        if (jObject == null) {
            return null;
        }
        JobInviteJobListVO vo = new JobInviteJobListVO();
        // Missing keys fall back to "", so getters never return null after parse.
        vo.jobId = jObject.optString("jobid", "");
        vo.jobName = jObject.optString("jobname", "");
        return vo;
    }
}
