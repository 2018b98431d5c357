/*
 * Fills the rows of a refresh tip list with the job title, a slash-joined summary of workplace,
 * job type, experience and salary, and a free refresh count drawn larger and in color. Rows are
 * recycled through a Holder kept in the view's tag, and every row except the last shows a divider
 * line. The adapter only reads the list handed to its constructor and clears any click listener on
 * the row itself.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobRefreshListVO;
import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;

public class JobRefreshTipAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<JobRefreshListVO> joblist = new ArrayList<JobRefreshListVO>();

	public JobRefreshTipAdapter(Context mContext, ArrayList<JobRefreshListVO> joblist) {
		this.mContext = mContext;
		this.joblist = joblist;
	}

	@Override
	public int getCount() {

		return joblist.size();
	}

	@Override
	public Object getItem(int position) {
		return joblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		// A new row is inflated and its four views are found once; recycled rows take the Holder
		// back from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_job_refresh_tip_item, null);
			
			mHolder = new Holder();
			mHolder.job_name = (IMTextView) convertView.findViewById(R.id.job_name);
			mHolder.job_desc = (IMTextView) convertView.findViewById(R.id.job_desc);
			mHolder.refresh_num = (IMTextView) convertView.findViewById(R.id.refresh_num);
			mHolder.divder_line = (IMView) convertView.findViewById(R.id.divder_line);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();

		}
		
		// Both branches set visibility because a recycled row may come from another position; only
		// the last row drops the divider.
		if (position == joblist.size() - 1) {
			mHolder.divder_line.setVisibility(View.GONE);
		}else {
			mHolder.divder_line.setVisibility(View.VISIBLE);
		}
		JobRefreshListVO mVo = joblist.get(position);
		mHolder.job_name.setText(mVo.getJobTitle());

		// Empty fields are skipped and each kept field except salary gets a trailing slash, so an
		// empty salary leaves the text ending in a slash.
		String mString = "";
		if (!"".equals(mVo.getWorkPlace())) {
			mString += mVo.getWorkPlace();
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

		mHolder.job_desc.setText(mString);
		
		// The count is followed by a line break and one trailing character, and the spans run from
		// 0 to length minus one; for a count of 3 the text has length 3, so indices 0 and 1 (the
		// digit and the line break) are enlarged 2.4 times and colored while the last character
		// keeps the default style.
		String num = mVo.getFreeRefreshNum()+"\n次";
		Logger.td("num---="+num);
		SpannableString ss = new SpannableString(num);
		ss.setSpan(new RelativeSizeSpan(2.4f), 0, num.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.filter_content_common_color)), 0, num.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字颜色
		mHolder.refresh_num.setText(ss);
		
		// The row itself gets no click listener, so a recycled row keeps none.
		convertView.setOnClickListener(null);
		return convertView;
	}

	private static  class Holder {
		 public   IMTextView job_name;
		 public   IMTextView job_desc;
		 public   IMTextView refresh_num;
		 public   IMView divder_line;
	}

}
