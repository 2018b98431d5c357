/*
 * Shows a pickable list of jobs and marks one row as selected with a highlight text color and a
 * visible marker image. The selection is held as a job id: setIsSelectedJobId stores it and asks
 * the list to redraw, and getView compares each row's job id against it. An empty id means no
 * explicit pick, and then the first row is shown as selected.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;

import java.util.List;

public class JobInviteJobListAdapter extends BaseAdapter {
	
	private final LayoutInflater mInflater;
	private final List<JobInviteJobListVO> mData;
	/**
	 * Starts empty, so before any call to setIsSelectedJobId the row at position 0 renders as
	 * selected.
	 */
	private String isSelectedJobId = "";
	private final Context mContext;
	
	public JobInviteJobListAdapter(Context context, List<JobInviteJobListVO> data) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mData = data;
	}
	
	/**
	 * notifyDataSetChanged makes the list rebind its visible rows, so the old and new selected
	 * rows both repaint.
	 */
	public void setIsSelectedJobId(String jobId) {
		this.isSelectedJobId = jobId;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.mData.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its Holder in the tag, so findViewById runs only once per
		// inflated row.
		Holder holder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.job_invite_job_list_layout, null);
			holder = new Holder();
			holder.job_invite_name = (IMTextView) convertView.findViewById(R.id.job_invite_name);
			holder.job_invite_selected = (IMImageView) convertView.findViewById(R.id.job_invite_selected);
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		JobInviteJobListVO itemData = this.mData.get(position);
		
		// With no pick, only position 0 is highlighted; for example, selection "" and position 0
		// takes this branch whatever that row's job id is.
		if ("".equals(this.isSelectedJobId) && position == 0) {
			holder.job_invite_name.setTextColor(mContext.getResources().getColor(R.color.yellow_background));
			holder.job_invite_selected.setVisibility(View.VISIBLE);
		} else if (this.isSelectedJobId.equals(itemData.getJobId()) && !"".equals(this.isSelectedJobId)) {
			holder.job_invite_name.setTextColor(mContext.getResources().getColor(R.color.yellow_background));
			holder.job_invite_selected.setVisibility(View.VISIBLE);
		} else {
			holder.job_invite_name.setTextColor(mContext.getResources().getColor(R.color.filter_content_common_color));
			holder.job_invite_selected.setVisibility(View.GONE);
		}
		
		holder.job_invite_name.setText(itemData.getJobName());
		return convertView;
	}
	
	static class Holder {
		public IMTextView job_invite_name;
		public IMImageView job_invite_selected;
	}

}
