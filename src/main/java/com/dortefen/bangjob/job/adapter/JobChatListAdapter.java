/*
 * Shows a list of job conversations in one of two row layouts, picked by whether the
 * conversation's info text is empty. getItemViewType makes that choice, and getView uses it both
 * to inflate a new row and to cast the holder tag of a recycled row. getView then fills the name
 * with an online or offline suffix, the date and the content, plus the info line for rows that
 * have info. The adapter keeps the list passed to setListData, not a copy, and appendToList and
 * deleteFromList change that same list. Until setListData is called, getCount reports zero rows.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.job.model.vo.JobConversation;
import com.dortefen.client.core.utils.DateUtil;

import java.util.ArrayList;

public class JobChatListAdapter extends BaseAdapter {
	
	/**
	 * View-type ids returned by getItemViewType; ListView needs them to run from 0 to
	 * getViewTypeCount() - 1.
	 */
	private static final int NO_APPLY_JOB = 0;
	private static final int WITH_APPLY_JOB = 1;
	
	/**
	 * Stays null until setListData; getCount treats null as an empty list.
	 */
	private ArrayList<JobConversation> mArrayList;
	private Context mContext;

	public JobChatListAdapter(Context context)
	{
		mContext = context;
	}
	
	@Override
	public int getCount() {
		return (mArrayList != null)? mArrayList.size() : 0;
	}

	@Override
	public Conversation getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	@Override
	public int getViewTypeCount() {
		// Matches the two type constants; ListView keeps one recycle pool per type, so a recycled
		// view handed to getView has the same layout as the row.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		Conversation convsation = getItem(position);
		String encode = convsation.getInfo();
		// Example: info null or "" gives NO_APPLY_JOB, and any text such as "x" gives
		// WITH_APPLY_JOB.
		if(encode == null || encode.length() <= 0)
		{
			return NO_APPLY_JOB;
		}
		return WITH_APPLY_JOB;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The type is worked out first so that a new row gets the matching layout and a recycled
		// row's tag is cast to the matching holder.
		int viewType = getItemViewType(position);
		ViewNoApplyJobHolder NoApplyViewHolder = null;
		ViewWithApplyJobHolder WithApplyViewHolder = null;
		
		if (view == null)
		{
			if(viewType == WITH_APPLY_JOB)
			{
				view = LayoutInflater.from(mContext).inflate(R.layout.job_chat_list_adapter, null);
				// The holder stores the child views so findViewById runs only once for each
				// inflated row.
				WithApplyViewHolder = new ViewWithApplyJobHolder();
				WithApplyViewHolder.nameView = (IMTextView) view.findViewById(R.id.job_chat_list_name);
				WithApplyViewHolder.timeView = (IMTextView) view.findViewById(R.id.job_chat_list_time);
				WithApplyViewHolder.dateView = (IMTextView) view.findViewById(R.id.job_chat_list_date);
				WithApplyViewHolder.contentView = (IMTextView) view.findViewById(R.id.job_chat_list_job);
				WithApplyViewHolder.infoView = (IMTextView) view.findViewById(R.id.job_chat_list_info);
				view.setTag(WithApplyViewHolder);
			}
			else
			{
				view = LayoutInflater.from(mContext).inflate(R.layout.job_no_resume_adapter, null);
				NoApplyViewHolder = new ViewNoApplyJobHolder();
				NoApplyViewHolder.nameView = (IMTextView) view.findViewById(R.id.job_no_resume_name);
				NoApplyViewHolder.timeView = (IMTextView) view.findViewById(R.id.job_no_resume_time);
				NoApplyViewHolder.dateView = (IMTextView) view.findViewById(R.id.job_no_resume_date);
				NoApplyViewHolder.contentView = (IMTextView) view.findViewById(R.id.job_no_resume_job);
				view.setTag(NoApplyViewHolder);
			}
		}
		else if (viewType == NO_APPLY_JOB){
			NoApplyViewHolder = (ViewNoApplyJobHolder)view.getTag();
		}
		else{
			WithApplyViewHolder = (ViewWithApplyJobHolder)view.getTag();
		}
		
		String status;
		JobConversation job = mArrayList.get(position);
		if(viewType == WITH_APPLY_JOB)
		{
			// A value below 0 adds no suffix. Exactly 1 adds the online suffix, and any other
			// value of 0 or more adds the offline one; for example getOnline() == 0 gives title +
			// "（离线）".
			if (job.getOnline() > -1) {
				if (job.getOnline() == 1)
				{
					status="（在线）";
				} else {
					status="（离线）";
				}
				WithApplyViewHolder.nameView.setText(job.getTitle() + status);
			} else {
				WithApplyViewHolder.nameView.setText(job.getTitle());
			}
			
			// The row shows the conversation time as a day-level date from
			// DateUtil.formatDateToDay.
			WithApplyViewHolder.dateView.setText(DateUtil.formatDateToDay(job.getTime()));
			WithApplyViewHolder.infoView.setText("关注职位：" + job.getInfo());
			WithApplyViewHolder.contentView.setText(job.getContent());
		}
		else
		{
			// Uses the same online rule as the branch above, applied to the layout without the
			// info line.
			if (job.getOnline() > -1) {
				if (job.getOnline() == 1)
				{
					status="（在线）";
				} else {
					status="（离线）";
				}
				NoApplyViewHolder.nameView.setText(job.getTitle() + status);
			} else {
				NoApplyViewHolder.nameView.setText(job.getTitle());
			}
			
			NoApplyViewHolder.dateView.setText(DateUtil.formatDateToDay(job.getTime()));
			NoApplyViewHolder.contentView.setText(job.getContent());
		}
		return view;
	}

	/**
	 * Holder for the layout used when the conversation has no info text.
	 */
	private static final class ViewNoApplyJobHolder {
		public IMTextView nameView;
		public IMTextView timeView;
		public IMTextView dateView;
		public IMTextView contentView;
	}
	
	/**
	 * Holder for the layout with info; it adds infoView.
	 */
	private static final class ViewWithApplyJobHolder {
		public IMTextView nameView;
		public IMTextView timeView;
		public IMTextView dateView;
		public IMTextView contentView;
		public IMTextView infoView;
	}

	/**
	 * Adds to the list held since setListData, which must have been called with a non-null list.
	 * This method does not call notifyDataSetChanged.
	 */
	public void appendToList(ArrayList<JobConversation> list) {
		mArrayList.addAll(list);
	}

	/**
	 * Keeps the caller's list object, so later changes the caller makes to aList show up in this
	 * adapter.
	 */
	public void setListData(ArrayList<JobConversation> aList) {
		mArrayList = aList;
		notifyDataSetChanged();
	}
	
	public void deleteFromList(JobConversation object)
	{
		// Compares by identity (==) and removes only the first match; an equal but distinct
		// object, or one that is not in the list, leaves the list as it is.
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
