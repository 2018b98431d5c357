/*
 * Lists jobs the anchor can explain during a live session. Each row shows title, salary and city,
 * plus either an in-progress label or a button to start explaining, chosen by the item's
 * explaining flag. Tapping the button passes the holder's item to the listener set with
 * setOnLiveJobCheckedChangeListener. The adapter itself changes no item state, so the flags only
 * change when the caller updates the items and rebinds.
 */
package com.dortefen.client.module.video.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.listener.OnLiveJobExplainChangeListener;
import com.dortefen.client.module.video.live.vo.JobInfoVo;

/**
 * 讲解职位
 */
public class LiveJobExplainListAdapter extends ClickRecyclerAdapter<JobInfoVo> {

    /**
     * Optional; while it is null, button taps are ignored.
     */
    private OnLiveJobExplainChangeListener mOnLiveJobExplainChangeListener;
    public LiveJobExplainListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public void setOnLiveJobCheckedChangeListener(OnLiveJobExplainChangeListener onLiveJobExplainChangeListener) {
        this.mOnLiveJobExplainChangeListener = onLiveJobExplainChangeListener;
    }

    @Override
    public BaseViewHolder<JobInfoVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHolder(mInflater.inflate(R.layout.item_live_job_explain_list, parent, false));
    }

    class JobViewHolder extends BaseViewHolder<JobInfoVo> {

        private IMTextView mTvTitle;
        private IMTextView mTvSalary;
        private IMTextView mTvCity;
        private IMTextView mTvExplaining;
        private IMTextView mTvReadyExplain;

        public JobViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSalary = itemView.findViewById(R.id.tv_salary);
            mTvCity = itemView.findViewById(R.id.tv_city);
            mTvExplaining = itemView.findViewById(R.id.tv_explaining);
            mTvReadyExplain = itemView.findViewById(R.id.tv_ready_explain);

            // The handler is attached once per holder. It reads the holder's data field when
            // tapped, not a value captured at construction, so it follows whatever item the base
            // holder holds at that moment.
            mTvReadyExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive while no item is held are dropped.
                    if (data == null) {
                        return;
                    }

                    if (mOnLiveJobExplainChangeListener != null) {
                        mOnLiveJobExplainChangeListener.onExplainChanged(data);
                    }
                }
            });
        }

        @Override
        public void onBind(JobInfoVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }

            mTvTitle.setText(data.title);
            mTvSalary.setText(data.salary);
            mTvCity.setText(data.cityName);

            // explaining == 1 shows the label and hides the button, and any other value does the
            // reverse. Each row therefore has exactly one of the two visible.
            if (data.explaining == 1) {
                mTvExplaining.setVisibility(View.VISIBLE);
                mTvReadyExplain.setVisibility(View.GONE);
            } else {
                mTvExplaining.setVisibility(View.GONE);
                mTvReadyExplain.setVisibility(View.VISIBLE);
            }
        }
    }
}
