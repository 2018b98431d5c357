/*
 * Lists jobs for selection in the live room, one row per JobInfoVo showing title, salary, city and
 * a checkbox. The click listener given to the constructor goes straight to the base adapter.
 * onBind sets the checkbox from the item's selected flag, so after each rebind the box shows that
 * flag rather than any earlier tap.
 */
package com.dortefen.client.module.video.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.vo.JobInfoVo;

/**
 * 直播间职位选择
 */
public class LiveJobCheckListAdapter extends ClickRecyclerAdapter<JobInfoVo> {
    /**
     * The listener is handed to the base adapter, which dispatches row clicks.
     */
    public LiveJobCheckListAdapter(PageInfo pageInfo, Context context, OnItemClickListener<JobInfoVo> listener) {
        super(pageInfo, context, listener);
    }

    @Override
    public BaseViewHolder<JobInfoVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHolder(mInflater.inflate(R.layout.item_live_job_check_list, parent, false));
    }

    class JobViewHolder extends BaseViewHolder<JobInfoVo> {

        private IMTextView mTvTitle;
        private IMTextView mTvSalary;
        private IMTextView mTvCity;
        private IMCheckBox mCheckBox;

        public JobViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSalary = itemView.findViewById(R.id.tv_salary);
            mTvCity = itemView.findViewById(R.id.tv_city);
            mCheckBox = itemView.findViewById(R.id.cb_add);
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

            // Only selected == 1 checks the box; 0 or any other value clears it, which also resets
            // a recycled row.
            mCheckBox.setChecked(data.selected == 1);
        }
    }
}
