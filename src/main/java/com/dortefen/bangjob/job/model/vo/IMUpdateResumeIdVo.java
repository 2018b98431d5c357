/*
 * Holds a single resume id, which starts as an empty string rather than null.
 */
package com.dortefen.bangjob.job.model.vo;

public class IMUpdateResumeIdVo {
    public String resumeId = "";

    public IMUpdateResumeIdVo() {

    }
}
