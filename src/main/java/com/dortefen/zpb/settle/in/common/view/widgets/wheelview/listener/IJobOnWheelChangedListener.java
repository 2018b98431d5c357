package com.dortefen.zpb.settle.in.common.view.widgets.wheelview.listener;

import com.dortefen.zpb.settle.in.common.view.widgets.JobWheelView;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface IJobOnWheelChangedListener {

	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(JobWheelView wheel, int oldValue, int newValue);
}
