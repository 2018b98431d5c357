/*
 * Shows first-level job categories as rows, each with its name and a wrapping group of its
 * second-level categories. For every bound row, onBind builds a fresh NewS2JobHotCateAdapter over
 * that row's subCates and gives it to the GroupAutoBreakView. It passes along the one click
 * listener this adapter was built with, so a tap on any second-level name reaches the same
 * callback.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.view.widgets.GroupAutoBreakView;

import java.util.List;

public class NewF1JobHotCateAdapter extends BaseRecyclerAdapter<JobCateVo> {
	private Context mContext;
	/**
	 * Not called here; handed to every second-level adapter so taps in any row report through this
	 * one listener.
	 */
	private NewS2JobHotCateAdapter.NewCateItemListener mClickListener;


	public NewF1JobHotCateAdapter(Context context, List<JobCateVo> data, NewS2JobHotCateAdapter.NewCateItemListener clickListener) {
		super(context, data);
		mContext = context;
		mClickListener = clickListener;
	}
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = getInflater().inflate(R.layout.cm_number_new_category_adapter_f1, parent, false);
		return new NewCategoryFirstViewHolder(view);
	}

	private class NewCategoryFirstViewHolder extends BaseViewHolder<JobCateVo> {

		private TextView firstTV;
		private GroupAutoBreakView secondRV;

		public NewCategoryFirstViewHolder(View itemView) {
			super(itemView);
			firstTV = (TextView) findViewById(R.id.new_category_first_name);
			secondRV = (GroupAutoBreakView) findViewById(R.id.new_category_second_rv);
		}

		@Override
		public void onBind(JobCateVo item, int position) {
			if(item == null) {
				return;
			}
			firstTV.setText(item.cateName);
			// A new adapter on each bind, so a reused row shows only the subCates of the item now
			// bound, never those of an earlier one.
			NewS2JobHotCateAdapter s2Adapter = new NewS2JobHotCateAdapter(mContext,item.subCates,mClickListener);
			secondRV.setAdapter(s2Adapter);
		}
	}
}
