/*
 * Adapts user records to avatar cells inflated from job_multi_list_icon_item, each a
 * JobMultiWaitUserViewHolder. It keeps an add listener and an item click listener and hands each
 * non-null one to a holder when that holder is created. Callers such as JobMultiDoneViewHolder
 * therefore set the listeners right after building the adapter and before any data is bound.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListUserVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobMultiWaitUserListAdapter extends HeaderAndFooterRecyclerAdapter<JobMultiWaitListUserVo> {
    private Context context;
    /**
     * This field is read only in doCreateViewHolder, so changing it later reaches only holders
     * created afterwards.
     */
    JobMultiWaitUserViewHolder.OnAddClickListener onAddClickListener;
    JobMultiWaitUserViewHolder.OnViewItemClickListener onViewItemClickListener;

    public JobMultiWaitUserListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    public void setOnAddClickListener(JobMultiWaitUserViewHolder.OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnViewItemClickListener(JobMultiWaitUserViewHolder.OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    /**
     * This constructor also seeds the base adapter with an initial list.
     */
    public JobMultiWaitUserListAdapter(PageInfo pageInfo, Context context, List<JobMultiWaitListUserVo> list) {
        super(pageInfo, context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.job_multi_list_icon_item, parent, false);
        JobMultiWaitUserViewHolder jobMultiWaitListViewHolder = new JobMultiWaitUserViewHolder(context, v);
        if (onAddClickListener != null) {
            jobMultiWaitListViewHolder.setOnAddClickListener(onAddClickListener);
        }
        if (onViewItemClickListener != null) {
            // The adapter's onViewItemClickListener goes to the holder's setOnItemClickListener,
            // and a null listener is skipped.
            jobMultiWaitListViewHolder.setOnItemClickListener(onViewItemClickListener);
        }
        return jobMultiWaitListViewHolder;
    }
}
