/*
 * Result record for one job in a batch publish: job id, job name and result message, with a
 * toString that prints all three.
 */
package com.dortefen.client.module.job.publish.vo;

public class JobBatchPublishResultVo {
    public String jobid;
    public String jobname;
    public String resultmsg;

    @Override
    public String toString() {
        return "JobBatchPublishResultVo{" +
                "jobid='" + jobid + '\'' +
                ", jobname='" + jobname + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                '}';
    }
}
