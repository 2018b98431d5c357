/*
 * Holds one string key that names a subscription action.
 */
package com.dortefen.bangjob.mvp.job;

public interface SubscribeAction {
	public static final String SUB_JOB_CIRCLE_MYASSESS_NAME_CHANGE = "sub_job_circle_myassess_name_change";
}
