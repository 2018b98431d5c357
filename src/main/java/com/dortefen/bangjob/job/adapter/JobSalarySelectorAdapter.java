/*
 * ListView adapter that shows salary options as OptionsView rows checked from
 * JobSalaryVo.isSelected. setData swaps the list reference without refreshing, so callers must
 * notify the adapter afterwards.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.other.OptionsView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.constant.JobSalaryVo;

import java.util.ArrayList;

public class JobSalarySelectorAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<JobSalaryVo> mArr = new ArrayList<>();
	private LayoutInflater mInflater;

	public JobSalarySelectorAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mArr.size();
	}

	@Override
	public Object getItem(int position) {
		return mArr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new OptionsView is made only when there is no row to reuse; a reused row is fully
		// rewritten below.
		if (convertView == null) {
			convertView = new OptionsView(mContext, false, false);
		}
		OptionsView v = (OptionsView) convertView;
		v.setTextSizeStyle(R.dimen.normal_text);
		JobSalaryVo vo = getData().get(position);
		String salary = "";
		//"面谈"不加"/月"文案
		if ("面谈".equals(vo.getSalaryStr())) {
			salary = vo.getSalaryStr();
		} else {
			salary = vo.getSalaryStr() + "/月";
		}
		v.setOptionName(salary);
		v.setOptionId(vo.getSalaryId());
		v.setIsChecked(vo.isSelected());
		return convertView;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to it show up after the
	 * next refresh.
	 */
	public void setData(ArrayList<JobSalaryVo> arr) {
		this.mArr = arr;
	}

	public ArrayList<JobSalaryVo> getData() {
		return mArr;
	}

	private static class ViewHolder {
		public IMTextView mTitle;
	}
}
