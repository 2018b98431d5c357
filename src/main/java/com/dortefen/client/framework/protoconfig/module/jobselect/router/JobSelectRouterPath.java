/*
 * Route path constants for the job selection screen; the activity path is the group prefix plus a
 * segment, giving "/bjob/activity/select_activity".
 */
package com.dortefen.client.framework.protoconfig.module.jobselect.router;

public interface JobSelectRouterPath {

    public static final String BJOB_SELECT = "/bjob/activity";
    public static final String JOB_SELECT_ACTIVITY = BJOB_SELECT + "/select_activity";

}
