/*
 * Plain holder of a job id and a tips string, both public and mutable.
 */
package com.dortefen.bangjob.ganji.publish.vo;

public class GanjiPublishSuccessVO {
    public String jobId;
    public String tips;
}
