/*
 * Holds the shared-preferences key name for the job view's share position.
 */
package com.dortefen.client.module.ganji.job.utils;

public interface GanjiJobSharedPreferencesKey {

	public static final String JOB_VIEW_SHARE_POSITION_SET = "share_position_set";
}
