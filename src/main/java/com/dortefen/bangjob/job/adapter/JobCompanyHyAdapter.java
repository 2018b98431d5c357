/*
 * Shows company item data as OptionsView rows, built in code rather than inflated from a layout.
 * mType decides which OptionsView constructor is used. Each getView call sets the text size, name,
 * id and checked state again from the item.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.other.OptionsView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;

import java.util.ArrayList;

public class JobCompanyHyAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<JobCompanyItemDataVo> mArrayList;
	/**
	 * Holds a string resource id; getView compares it with R.string.setting_job_company_sshy.
	 */
	private int mType;
	
	
	public ArrayList<JobCompanyItemDataVo> getmArrayList() {
		return mArrayList;
	}


	public void setmArrayList(ArrayList<JobCompanyItemDataVo> mArrayList) {
		// Only replaces the reference; this method does not redraw the list.
		this.mArrayList = mArrayList;
	}


	public JobCompanyHyAdapter(Context mContext,ArrayList<JobCompanyItemDataVo> mArrayList,
			int type) {
		super();
		this.mContext = mContext;
		this.mArrayList = mArrayList;
		this.mType = type;
	}


	@Override
	public int getCount() {
		// Assumes a non-null list; there is no null check here.
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			if(convertView == null){
				// mType matters only when a new view is created; a recycled view keeps the form it
				// was built with.
				if(mType == R.string.setting_job_company_sshy){
					convertView = new OptionsView(mContext,true);
				}
				else{
					convertView = new OptionsView(mContext, false,false);
				}
	         }
			OptionsView oView =(OptionsView)convertView;
			oView.setTextSizeStyle(R.dimen.normal_text);
			JobCompanyItemDataVo  data       = mArrayList.get(position);
			oView.setOptionName(data.getData());
			oView.setOptionId(data.getId());
			// The checked state is set on every call because a recycled view still holds the state
			// of the row it showed before.
			oView.setIsChecked(data.getSelected());
			return convertView;
	}

}
