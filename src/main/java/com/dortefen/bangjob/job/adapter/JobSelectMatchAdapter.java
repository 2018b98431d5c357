/*
 * Backs a list of match time options from a list the caller supplies, highlighting at most one
 * row: the position given to setSeclectPosition. Rows are recycled through a holder stored as the
 * view tag.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobMatchTimeVo;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

public class JobSelectMatchAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater layoutInflater;
	private List<JobMatchTimeVo.JobSelectMatchVo> jobSelectMatchList;
	/**
	 * Stays false until a position is chosen, so the default clickTemp of 0 does not highlight the
	 * first row on its own.
	 */
	private boolean isClick = false;
	private int clickTemp;

	public JobSelectMatchAdapter(Context context, List<JobMatchTimeVo.JobSelectMatchVo> jobSelectMatchList){
		this.mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
		this.jobSelectMatchList = jobSelectMatchList;
	}
	@Override
	public int getCount() {
		return jobSelectMatchList.size();
	}

	@Override
	public Object getItem(int position) {
		return jobSelectMatchList.get(position);
	}
	
	/**
	 * Only records the position; this method requests no redraw, so the highlight appears when
	 * rows are next drawn.
	 */
	public void setSeclectPosition(int position) {
		this.clickTemp = position;
		isClick = true;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		JobMatchTimeVo.JobSelectMatchVo jobMatchTime = jobSelectMatchList.get(position);
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.job_select_match_time_item, null);
			holder = new Holder();
			holder.jobMatchTimeView = convertView.findViewById(R.id.job_select_match_time_container);
			holder.jobMatchTimeTv = (TextView) convertView.findViewById(R.id.job_select_match_time_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		 // Both branches set the background and the text color, so a recycled row that was
		 // highlighted is restored. For example, after setSeclectPosition(2), only row 2 gets the
		 // selected background and color.
		 if (true == isClick && clickTemp == position) {
			 holder.jobMatchTimeView.setBackgroundResource(R.drawable.job_select_match_item_select_bg);
			 holder.jobMatchTimeTv.setTextColor(mContext.getResources().getColor(R.color.job_resume_juice_color));
		} else {
			holder.jobMatchTimeView.setBackgroundResource(R.drawable.job_select_match_item_bg);
			holder.jobMatchTimeTv.setTextColor(mContext.getResources().getColor(R.color.job_shangdun_btn));
		}

		if(!StringUtils.isEmpty(jobMatchTime.name)){
			holder.jobMatchTimeTv.setText(jobMatchTime.name);
		}
		return convertView;
	}
	
	static class Holder{
		TextView jobMatchTimeTv;
		View jobMatchTimeView;
	}

}
