/*
 * Shows a list of report options as rows of text, each with an image that is visible only when
 * that option's isselect flag is true. getView reuses the row view it is given or builds one
 * through createView, which stores a ViewReportHolder in the tag. setViewData then reads that tag
 * to fill in the text and the image. The list can be read or replaced through the getter and
 * setter.
 */
package com.dortefen.bangjob.job.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobReporStateVo;
import com.dortefen.client.framework.base.BaseActivity;

import java.util.ArrayList;

public class JobReportStateAdapter extends BaseAdapter {

	public ArrayList<JobReporStateVo> getmArrayList() {
		return mArrayList;
	}

	/**
	 * Only the reference changes here; the list view redraws with the new data after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void setmArrayList(ArrayList<JobReporStateVo> mArrayList) {
		this.mArrayList = mArrayList;
	}

	private static final class ViewReportHolder {

		public IMRelativeLayout item;
		public IMTextView name;
		public IMImageView image;
	}

	private BaseActivity mContext;
	private ArrayList<JobReporStateVo> mArrayList;

	public JobReportStateAdapter(BaseActivity activity,
			ArrayList<JobReporStateVo> arrayList) {
		mContext = activity;
		mArrayList = arrayList;
	}

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public JobReporStateVo getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobReporStateVo resumeListJobVo = mArrayList.get(position);
		if (convertView == null) {
			convertView = createView();
		}
		setViewData(convertView, resumeListJobVo, position);
		// The row's view id is set to its position, so code holding the row view can read its
		// index from getId.
		convertView.setId(position);
		return convertView;
	}

	private View createView() {

		View itemView = LayoutInflater.from(mContext).inflate(
				R.layout.job_report_state_adapter_item, null);

		ViewReportHolder viewHola = new ViewReportHolder();
		viewHola.item = (IMRelativeLayout) itemView
				.findViewById(R.id.job_report_item);
		viewHola.name = (IMTextView) itemView.findViewById(R.id.job_report_name);
		viewHola.image = (IMImageView) itemView.findViewById(R.id.job_report_image);
		itemView.setTag(viewHola);
		return itemView;
	}

	/**
	 * The tag cast holds because every row view passed here was built by createView or recycled
	 * from one.
	 */
	private void setViewData(View itemView, JobReporStateVo mVo, int position) {
		ViewReportHolder viewHold = (ViewReportHolder) itemView.getTag();
		viewHold.name.setText(mVo.reportstr);
		// Both visibility branches are needed because recycled rows carry the previous item's
		// state.
		if (mVo.isselect) {
			viewHold.image.setVisibility(View.VISIBLE);
		}else {
			viewHold.image.setVisibility(View.GONE);
		}

	}

}
