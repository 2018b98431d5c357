/*
 * Gives the display text for each row of a double-list selector whose data holds JobClassVo items.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleSelectorAdapter;
import com.dortefen.client.framework.constant.JobClassVo;

import java.util.ArrayList;

public class JobClassSelectorAdapter extends DoubleSelectorAdapter {

	public JobClassSelectorAdapter(Context context) {
		super(context);
	}
	@Override
	public String displayContent(int position) {
		// Casts the inherited mData, so the data given to this adapter must be a list of
		// JobClassVo.
		return ((ArrayList<JobClassVo>) mData).get(position).getJobTypeContent();
	}

}
