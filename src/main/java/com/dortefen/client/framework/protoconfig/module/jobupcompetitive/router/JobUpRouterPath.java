/*
 * Route paths for the job-up screens, each built by appending its own segment to the shared
 * "/jobup" group prefix, so changing the prefix moves both.
 */
package com.dortefen.client.framework.protoconfig.module.jobupcompetitive.router;

public interface JobUpRouterPath {

    public static final String BJOB_UP = "/jobup";
    public static final String BJOB_COMPETITIVE_ANALYSIS_ACT = BJOB_UP + "/job_compatitive_analysis_activity";
    public static final String BJOB_UP_GRADE_ACTIVITY = BJOB_UP + "/job_up_grade_activity";

}
