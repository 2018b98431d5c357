/*
 * Backs a list of valid jobs from a list the caller supplies, drawing each job's title, place,
 * time, type, experience and salary, plus a mark for selected jobs. Selection is read from each
 * job's isSelected; the adapter never changes it, so the selection is set on the data.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.ValidJob;

import java.util.List;

public class JobSelectValidAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater layoutInflater;
	private List<ValidJob> jobSelectList;

	public JobSelectValidAdapter(Context context, List<ValidJob> jobSelectList){
		this.mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
		this.jobSelectList = jobSelectList;
	}
	@Override
	public int getCount() {
		return jobSelectList.size();
	}

	@Override
	public Object getItem(int position) {
		return jobSelectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		ValidJob validJob = jobSelectList.get(position);
		// Views are looked up once per new row and kept in a holder set as the tag, so reused rows
		// skip the lookups.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.job_select_valid_job_item, null);
			holder = new Holder();
			holder.jobNameTv = (TextView) convertView.findViewById(R.id.job_select_list_name);
			holder.jobCityTv = (TextView) convertView.findViewById(R.id.job_select_city);
			holder.jobTimeTv = (TextView) convertView.findViewById(R.id.job_select_date);
			holder.jobTypeTv = (TextView) convertView.findViewById(R.id.job_select_type);
			holder.jobExperienceTv = (TextView) convertView.findViewById(R.id.job_select_experience);
			holder.jobSalaryTv = (TextView) convertView.findViewById(R.id.job_select_salary);
			holder.selectIv = (ImageView) convertView.findViewById(R.id.job_select_icon);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// Every field is set on every call, so a recycled row never keeps text from the job it
		// showed before.
		holder.jobNameTv.setText(validJob.getTitle());
		holder.jobCityTv.setText(validJob.getLocal());
		holder.jobTimeTv.setText(validJob.getTime());
		holder.jobTypeTv.setText(validJob.getType());
		holder.jobExperienceTv.setText(validJob.getExperience());
		holder.jobSalaryTv.setText(validJob.getSalary());
		// The mark shows only for a selected job and is hidden otherwise, which also clears it on
		// reused rows.
		holder.selectIv.setVisibility(validJob.isSelected() ? View.VISIBLE : View.GONE);
		return convertView;
	}
	
	static class Holder{
		TextView jobNameTv;
		TextView jobCityTv;
		TextView jobTimeTv;
		TextView jobTypeTv;
		TextView jobExperienceTv;
		TextView jobSalaryTv;
		ImageView selectIv;
	}

}
