/*
 * Shows resume list items in three row layouts: with resume, without resume, and closed resume.
 * getItemViewType picks the layout from the item's type and isClose flag. getView inflates a new
 * row with its holder, or reuses the holder tag of a recycled row, and then fills the fields for
 * that layout. The list given to setListData is kept by reference, and appendToList and
 * deleteFromList change it in place.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.ArrayList;

public class JobCheckPhoneListAdapter extends BaseAdapter {
	
	/**
	 * The three view-type ids cover 0 to 2, matching getViewTypeCount.
	 */
	private final static int WITH_RESUME = 0;
	private final static int NO_RESUME = 1;
	private final static int RESUME_CLOSE = 2;
	
	private ArrayList<JobResumeListItemVo> mArrayList;
	private Context mContext;

	public JobCheckPhoneListAdapter(Context context)
	{
		mContext = context;
	}

	/**
	 * Leaves mContext unset; getView passes mContext to LayoutInflater.from and getString.
	 */
	public JobCheckPhoneListAdapter()
	{
	}
	
	@Override
	public int getCount() {
		return (mArrayList != null)? mArrayList.size() : 0;
	}

	@Override
	public JobResumeListItemVo getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		JobResumeListItemVo item = getItem(position);
		
		// The type check comes before isClose. An item with type 5 and isClose true gives
		// NO_RESUME, and type 3 with isClose false gives WITH_RESUME.
		if (item.type == 5)
		{
			return NO_RESUME;
		}
		
		if (item.isClose)
		{
			return RESUME_CLOSE;
		}
		
		return WITH_RESUME;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		int viewType = getItemViewType(position);
		ViewWithResumeHolder WithResumeViewHolder = null;
		ViewNoResumeHolder NoResumeViewHolder = null;
		ViewResumeCloseHolder ResumeCloseViewHolder = null;
		
		if (view == null)
		{
			// Each case inflates its own layout and tags it with the matching holder, so the cast
			// in the recycled branch below finds that holder type.
			switch(viewType)
			{
			case WITH_RESUME:
				view = LayoutInflater.from(mContext).inflate(R.layout.job_check_phone_with_resume_adapter, null);
				WithResumeViewHolder = new ViewWithResumeHolder();
				WithResumeViewHolder.nameView = (IMTextView) view.findViewById(R.id.job_check_phone_with_resume_name);
				WithResumeViewHolder.timeView = (IMTextView) view.findViewById(R.id.job_check_phone_with_resume_time);
				WithResumeViewHolder.dateView = (IMTextView) view.findViewById(R.id.job_check_phone_with_resume_date);//采用日期替换时间
				WithResumeViewHolder.jobView = (IMTextView) view.findViewById(R.id.job_check_phone_with_resume_job);
				WithResumeViewHolder.infoView = (IMTextView) view.findViewById(R.id.job_check_phone_with_resume_info);
				view.setTag(WithResumeViewHolder);
				break;
			case NO_RESUME:
				view = LayoutInflater.from(mContext).inflate(R.layout.job_no_resume_adapter, null);
				NoResumeViewHolder = new ViewNoResumeHolder();
				NoResumeViewHolder.nameView = (IMTextView) view.findViewById(R.id.job_no_resume_name);
				NoResumeViewHolder.timeView = (IMTextView) view.findViewById(R.id.job_no_resume_time);
				NoResumeViewHolder.dateView = (IMTextView) view.findViewById(R.id.job_no_resume_date);
				NoResumeViewHolder.jobView = (IMTextView) view.findViewById(R.id.job_no_resume_job);
				view.setTag(NoResumeViewHolder);
				break;
			case RESUME_CLOSE:
				view = LayoutInflater.from(mContext).inflate(R.layout.job_resume_close_adapter, null);
				ResumeCloseViewHolder = new ViewResumeCloseHolder();
				ResumeCloseViewHolder.nameView = (IMTextView) view.findViewById(R.id.job_resume_close_name);
				ResumeCloseViewHolder.infoView = (IMTextView) view.findViewById(R.id.job_resume_close_info);
				view.setTag(ResumeCloseViewHolder);
				break;
			}
		}
		else 
		{
			// ListView recycles views per view type, so the tag on a recycled view is the holder
			// for this viewType.
			switch(viewType)
			{
			case WITH_RESUME:
				WithResumeViewHolder = (ViewWithResumeHolder)view.getTag();
				break;
			case NO_RESUME:
				NoResumeViewHolder = (ViewNoResumeHolder)view.getTag();
				break;
			case RESUME_CLOSE:
				ResumeCloseViewHolder = (ViewResumeCloseHolder)view.getTag();
				break;
			}
		}
		
		JobResumeListItemVo job = mArrayList.get(position);
		
		switch(viewType)
		{
		case WITH_RESUME:
			WithResumeViewHolder.nameView.setText(job.name);
			WithResumeViewHolder.dateView.setText(DateUtil.formatDateToDay(job.sortDate));
			// Example: district "A", sex "M", age 25 and educational "B" give "A/M/25岁/B"; a null
			// field is printed as "null" by string concatenation.
			String info = job.district + "/" + job.sex + "/" + job.age + "岁/" + job.educational;
			
			WithResumeViewHolder.infoView.setText(info);
			// The row shows the applied job after a fixed label.
			WithResumeViewHolder.jobView.setText("查看电话：" + job.applyJob);
			break;
		case NO_RESUME:
			NoResumeViewHolder.nameView.setText(job.name);
			NoResumeViewHolder.dateView.setText(DateUtil.formatDateToDay(job.sortDate));
			NoResumeViewHolder.jobView.setText("查看电话：" + job.applyJob);
			break;
		case RESUME_CLOSE:
			ResumeCloseViewHolder.nameView.setText(job.name);
			// A closed row shows only the name and a fixed string resource.
			ResumeCloseViewHolder.infoView.setText(mContext.getString(R.string.job_resume_close));
			break;
		}
		
		return view;
	}

	private static final class ViewNoResumeHolder {
		public IMTextView nameView;
		public IMTextView timeView;
		public IMTextView dateView;
		public IMTextView jobView;
	}
	
	private static final class ViewWithResumeHolder {
		public IMTextView nameView;
		public IMTextView timeView;
		public IMTextView dateView;
		public IMTextView jobView;
		public IMTextView infoView;
	}

	/**
	 * Holder for the closed layout, which has only a name and an info line.
	 */
	private static final class ViewResumeCloseHolder {
		public IMTextView nameView;
		public IMTextView infoView;
	}
	
	/**
	 * Needs setListData to have been called with a non-null list first; it does not call
	 * notifyDataSetChanged.
	 */
	public void appendToList(ArrayList<JobResumeListItemVo> list) {
		mArrayList.addAll(list);
	}

	/**
	 * Keeps the caller's list by reference and redraws the list.
	 */
	public void setListData(ArrayList<JobResumeListItemVo> aList) {
		mArrayList = aList;
		notifyDataSetChanged();
	}
	
	public void deleteFromList(JobResumeListItemVo object)
	{
		// Removes the first element that is the same object (==), if there is one.
		for (int i = 0; i  < mArrayList.size(); i++)
		{
			if (mArrayList.get(i) == object)
			{
				mArrayList.remove(i);
				break;
			}
		}
	}
}
