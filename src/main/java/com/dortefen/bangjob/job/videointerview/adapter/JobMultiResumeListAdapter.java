/*
 * Adapts resume records to rows inflated from job_multi_resume_list_item, each bound by a
 * JobMultiResumeViewHolder. The second constructor also seeds the base adapter with an initial
 * list.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobMultiResumeListAdapter extends HeaderAndFooterRecyclerAdapter<JobMultiResumeItemVo> {
    /**
     * This Context is kept because each created holder needs one to start the web or resume detail
     * screens on click.
     */
    private Context context;


    public JobMultiResumeListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    public JobMultiResumeListAdapter(PageInfo pageInfo, Context context, List<JobMultiResumeItemVo> list) {
        super(pageInfo, context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.job_multi_resume_list_item, parent, false);
        // No listener is passed in, because the holder sets its own row click handler during each
        // bind.
        return new JobMultiResumeViewHolder(context, v);
    }
}
