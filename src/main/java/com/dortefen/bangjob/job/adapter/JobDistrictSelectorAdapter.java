/*
 * Supplies the left list of a two-level selector, showing each entry's district name.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleSelectorAdapter;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;

import java.util.ArrayList;

/**
 *
 * 发布职位--城市选择--左联动
 */
public class JobDistrictSelectorAdapter<T> extends DoubleSelectorAdapter{

	public JobDistrictSelectorAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Treats the inherited mData as an ArrayList of JobDistrictVo and returns the name at that
	 * position.
	 */
	public String displayContent(int position){
		return ((ArrayList<JobDistrictVo>)mData).get(position).getDistrictName();
	}
}
