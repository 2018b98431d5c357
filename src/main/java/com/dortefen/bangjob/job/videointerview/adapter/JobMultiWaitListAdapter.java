/*
 * Adapts room records to rows inflated from job_multi_wait_list_item, each a
 * JobMultiWaitViewHolder. It keeps a delete listener and an add listener and passes each non-null
 * one to a holder only when that holder is created. Both setters therefore need to run before the
 * list first creates rows, because holders made earlier are not updated.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListRoomVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobMultiWaitListAdapter extends HeaderAndFooterRecyclerAdapter<JobMultiWaitListRoomVo> {
    private Context context;
    /**
     * These package-private fields are set through the setters below, and a null value means a new
     * holder is given no listener.
     */
    JobMultiWaitViewHolder.OnDeleteClickListener onDeleteClickListener;
    JobMultiWaitUserViewHolder.OnAddClickListener onAddClickListener;

    public JobMultiWaitListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    public void setOnDeleteClickListener(JobMultiWaitViewHolder.OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnAddClickListener(JobMultiWaitUserViewHolder.OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    /**
     * This constructor also seeds the base adapter with an initial list.
     */
    public JobMultiWaitListAdapter(PageInfo pageInfo, Context context, List<JobMultiWaitListRoomVo> list) {
        super(pageInfo, context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.job_multi_wait_list_item, parent, false);
        JobMultiWaitViewHolder jobMultiWaitListViewHolder = new JobMultiWaitViewHolder(context, v);
        // A null listener is skipped rather than passed on to the holder.
        if (onDeleteClickListener != null) {
            jobMultiWaitListViewHolder.setOnDeleteClickListener(onDeleteClickListener);
        }
        if (onAddClickListener != null) {
            jobMultiWaitListViewHolder.setOnAddClickListener(onAddClickListener);
        }
        return jobMultiWaitListViewHolder;
    }
}
