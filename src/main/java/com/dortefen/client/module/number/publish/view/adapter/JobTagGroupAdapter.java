/*
 * Recycler adapter that renders one row per tag group: a title plus a wrapping tag layout. Each
 * bind builds a new JobTagAdapter over that group's tag list. Every tag adapter receives the
 * single click listener given to this adapter, so taps from every group reach one callback.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTagRespVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.view.widgets.GroupAutoBreakView;

import java.util.List;

public class JobTagGroupAdapter extends BaseRecyclerAdapter<JobPublishTagRespVo.InfoTagVo> {
    private Context mContext;
    private JobTagAdapter.TagClickListener mClickListener;

    public JobTagGroupAdapter(Context context, List<JobPublishTagRespVo.InfoTagVo> data, JobTagAdapter.TagClickListener clickListener) {
        super(context, data);
        this.mContext = context;
        this.mClickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewCategoryFirstViewHolder(getInflater().inflate(R.layout.cm_number_job_tag_group_adapter, parent, false));
    }

    private class NewCategoryFirstViewHolder extends BaseViewHolder<JobPublishTagRespVo.InfoTagVo> {
        private TextView  tvGroupTitle;
        private GroupAutoBreakView tagAutoRv;

        public NewCategoryFirstViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = (TextView) findViewById(R.id.new_category_first_name);
            tagAutoRv = (GroupAutoBreakView) findViewById(R.id.new_category_second_rv);

        }

        @Override
        public void onBind(JobPublishTagRespVo.InfoTagVo item, int position) {
            // A null item is skipped, and the holder keeps showing whatever it last bound.
            if (null == item) {
                return;
            }
            tvGroupTitle.setText(item.groupTitle);
            // Existing tag views are cleared before the new adapter is attached, because the
            // holder is reused for different groups.
            tagAutoRv.clearAllViews();
            // The tag adapter wraps item.tags directly, so enabled flags toggled in it change this
            // group's data.
            JobTagAdapter jobTagAdapter = new JobTagAdapter(item.tags, mContext);
            jobTagAdapter.setTagClickListener(mClickListener);
            tagAutoRv.setAdapter(jobTagAdapter);
        }
    }
}
