/*
 * Declares one callback, apply, taking a flag on whether to hide.
 */
package com.dortefen.bangjob.job.fragment;

public interface IJobHideTopFragment {
	public void apply(boolean isHide);
}
