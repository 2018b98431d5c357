/*
 * Supplies salary options to a list widget, with each row an OptionsView filled from the
 * JobSalaryVo at that position and reused through convertView. The backing list can be swapped
 * with setmArrayList, which only replaces the reference and does not notify the widget.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.other.OptionsView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.constant.JobSalaryVo;

import java.util.ArrayList;

public class JobJiJianPublishMoneyListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<JobSalaryVo> mArrayList;
	public JobJiJianPublishMoneyListAdapter(Context context, ArrayList<JobSalaryVo> arrayList){
		mContext = context;
		mArrayList = arrayList;
	}
	public ArrayList<JobSalaryVo> getmArrayList() {
		return mArrayList;
	}
	public void setmArrayList(ArrayList<JobSalaryVo> mArrayList) {
		this.mArrayList = mArrayList;
	}
	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// A new OptionsView is built only when no recycled view is given; otherwise the old
			// one is refilled below.
			convertView = new OptionsView(
					mContext, false,false);
		}
		(((OptionsView) convertView)).setTextSizeStyle(R.dimen.normal_text);
		JobSalaryVo salaryVo = mArrayList.get(position);
		(((OptionsView) convertView)).setOptionName("面议".equals(salaryVo.getSalaryStr())?salaryVo.getSalaryStr():salaryVo.getSalaryStr() +"/月");
		(((OptionsView) convertView)).setOptionId(salaryVo.getSalaryId());
		(((OptionsView) convertView)).setIsChecked(salaryVo.isSelected());
		return convertView;
	}

}
