package com.dortefen.zpb.settle.in.common.view.widgets.wheelview.listener;

import com.dortefen.zpb.settle.in.common.view.widgets.JobWheelView;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the wheel view is being scrolled.
 * <p>The onScrollingFinished() method is called after wheel view was stopped scrolling.
 * <p>The onScrollingUnChanged() method is called when the wheel doesn't scroll
 */
public interface IJobOnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when the wheel view is being scrolled
	 * @param wheel the wheel view being scrolled
	 */
	void onScrollingStarted(JobWheelView wheel);
	
	/**
	 * Callback method to be invoked after the wheel view was stopped scrolling
	 * @param wheel the wheel view that was stopped scrolling
	 */
	void onScrollingFinished(JobWheelView wheel);

	/**
	 * Callback method to be invoked after the wheel view is doing nothing
	 * @param wheel the wheel view that is doing nothing
	 */
	void onScrollingUnChanged(JobWheelView wheel);
}
