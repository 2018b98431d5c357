/*
 * Adapts a list of strings to rows inflated from job_create_multi_str_item. Each row holder gets
 * the adapter's data list so that it can tell whether it is the last row.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobCreateItemStrAdapter extends HeaderAndFooterRecyclerAdapter<String> {
    private Context context;

    public JobCreateItemStrAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false, so the RecyclerView adds it to the
        // parent itself.
        View v = mInflater.inflate(R.layout.job_create_multi_str_item, parent, false);
        // getData() is read once, when the holder is created, and the holder keeps that reference
        // for every later bind.
        return new JobCreateItemStrViewHolder(context, v, getData());
    }
}
