/*
 * Backs a list of jobs that can be refreshed, where each row shows the job title, a slash-joined
 * summary of the job's other fields, and a refresh button. getView recycles rows through a Holder
 * kept in the row's tag and fills them from the list the caller supplied. Every refresh button
 * gets the one click listener set through setRefreshOnClickListener, with the row position stored
 * as the button's tag.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobChooseRefreshJobVo;

import java.util.ArrayList;

public class JobRefreshJobListAdapter extends BaseAdapter {
	private Context mContext;
	private View.OnClickListener refreshOnClickListener;
	
	/**
	 * The constructor replaces this empty list with the caller's list reference, so later changes
	 * to that list show up once the adapter is notified.
	 */
	private ArrayList<JobChooseRefreshJobVo> mArrayList = new ArrayList<JobChooseRefreshJobVo>();
	
	
	public JobRefreshJobListAdapter(Context context,ArrayList<JobChooseRefreshJobVo> arrayList) {
		mContext = context;
		mArrayList = arrayList;
	}
	
	
	
	
	/**
	 * The listener is attached to refresh buttons only inside getView, so rows already drawn keep
	 * the previous listener until they are rebound.
	 */
	public void setRefreshOnClickListener(
			View.OnClickListener refreshOnClickListener) {
		this.refreshOnClickListener = refreshOnClickListener;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		// A fresh row is inflated and its three text views are looked up once; recycled rows reuse
		// the Holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.refresh_job_list_item, null);
			mHolder = new Holder();
			mHolder.job_name = (IMTextView) convertView.findViewById(R.id.job_name);
			mHolder.job_info = (IMTextView) convertView.findViewById(R.id.job_info);
			mHolder.refresh = (IMTextView) convertView.findViewById(R.id.refresh);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		
		JobChooseRefreshJobVo mVo = mArrayList.get(position);

		mHolder.job_name.setText(mVo.getJobTitle());

		// Each non-empty field is appended with a trailing slash and the salary without one, so
		// workplace "A", empty job type, experience "B" and empty salary give "A/B/".
		String mString = "";
		if (!"".equals(mVo.getWorkplace())) {
			mString += mVo.getWorkplace();
			mString += "/";
		}
		if (!"".equals(mVo.getJobType())) {
			mString += mVo.getJobType();
			mString += "/";
		}
		if (!"".equals(mVo.getExperience())) {
			mString += mVo.getExperience();
			mString += "/";
		}
		if (!"".equals(mVo.getSal())) {
			if ("面议".equals(mVo.getSal())) {
				mString += mVo.getSal();
			} else {
				mString += mVo.getSal();
			}

		}
		
		 mHolder.job_info.setText(mString);
		 
		 // The position tag lets the single shared listener tell which row's button was tapped.
		 mHolder.refresh.setTag(position);
		 mHolder.refresh.setOnClickListener(refreshOnClickListener);
		 // Clearing the row's own click listener leaves only the refresh button responding to
		 // taps.
		 convertView.setOnClickListener(null);
		return convertView;
	}

	private static  class Holder {
		 public   IMTextView job_name;
		 public   IMTextView job_info;
		 public   IMTextView refresh;
		
	}

}
