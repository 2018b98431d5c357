package com.dortefen.zpb.settle.in.common.view.widgets.wheelview.listener;

import com.dortefen.zpb.settle.in.common.view.widgets.JobWheelView;

/**
 * Wheel item click listener interface.
 *
 */
public interface IJobOnWheelClickedListener {

	/**
	 * Callback method to be invoked when a item in this view has been clicked
	 * @param wheel the wheel view whose state has changed
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(JobWheelView wheel, int itemIndex);
}
