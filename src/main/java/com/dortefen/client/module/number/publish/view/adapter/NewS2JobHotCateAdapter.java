/*
 * Feeds a list of second-level job categories to a view that takes an Android BaseAdapter, one
 * TextView per category. getView inflates the row, shows cateName and attaches a click handler.
 * That handler reports the click to WmdaAgent and then hands the row's JobCateVo to the
 * NewCateItemListener. A null list is replaced by an empty one, so getCount gives 0 rather than
 * failing.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

public class NewS2JobHotCateAdapter extends BaseAdapter {
	private Context context;
	private List<JobCateVo> mData;

	private NewCateItemListener newCateItemListener;

	public NewS2JobHotCateAdapter(Context context, List<JobCateVo> mList, NewCateItemListener newCateItemListener) {
		this.context = context;
		this.mData = mList;
		if(mList != null) {
			this.mData = mList;
		} else {
			mData = new ArrayList<>();
		}
		this.newCateItemListener = newCateItemListener;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only unique within one list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (context == null) {
			return null;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.cm_number_new_category_adapter_s2, null);
		if (mData != null && mData.size() > 0) {
			TextView mCategoryTV;
			mCategoryTV = (TextView) view.findViewById(R.id.new_cate_second_name);
			// Captured as final so the click handler reports the item of this position, even after
			// other positions are drawn.
			final JobCateVo item = mData.get(position);
			if (null != item) {
				mCategoryTV.setText(item.cateName);
			}

			mCategoryTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WmdaAgent.onViewClick(v);
					//封装用户点击时候的回调
					if (newCateItemListener != null) {
						newCateItemListener.onNewCateClickListener(item);
					}
				}
			});
		}
		return view;
	}

	/**
	 * Callback fired with the tapped category; one instance can be shared by many adapters, as the
	 * first-level adapter does.
	 */
	public interface NewCateItemListener {
		void onNewCateClickListener(JobCateVo item);
	}
}
