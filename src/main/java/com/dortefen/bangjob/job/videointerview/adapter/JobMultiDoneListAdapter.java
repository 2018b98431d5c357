/*
 * Adapts room records to rows inflated from job_multi_done_list_item, each bound by a
 * JobMultiDoneViewHolder. The second constructor also seeds the base adapter with an initial list.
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

public class JobMultiDoneListAdapter extends HeaderAndFooterRecyclerAdapter<JobMultiWaitListRoomVo> {
    /**
     * This Context is kept because each created holder needs one for its nested views and its
     * click navigation.
     */
    private Context context;

    public JobMultiDoneListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    public JobMultiDoneListAdapter(PageInfo pageInfo, Context context, List<JobMultiWaitListRoomVo> list) {
        super(pageInfo, context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.job_multi_done_list_item, parent, false);
        // Each holder builds its own nested avatar adapter in its constructor, so every created
        // row carries one.
        return new JobMultiDoneViewHolder(context, v);
    }
}
