/*
 * Declares a single no-argument refresh callback for implementers.
 */
package com.dortefen.bangjob.job.fragment;

public interface IJobRefreshAble {

	public void refresh();
	
}
