/*
 * Single-method callback that hands a finished JobHttpResultVO to its implementer.
 */
package com.dortefen.bangjob.job.utils.JobHttpUtils;

public interface IJobHttpCallback {
    void onResult(JobHttpResultVO statusResultVO);
}
