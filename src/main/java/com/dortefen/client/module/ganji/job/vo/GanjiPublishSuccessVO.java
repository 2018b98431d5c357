/*
 * Result of a successful publish: the job id and a tips message, both strings.
 */
package com.dortefen.client.module.ganji.job.vo;

public class GanjiPublishSuccessVO {
    public String jobId;
    public String tips;
}
